/*
 * Stand-in for the kd.bos platform's distinct option: the stand-in ORM always counts distinct
 * bills, and a distinct QueryServiceHelper query gives rows of the same values once.
 */
package kd.bos.orm.query;

public class WithDistinctable {

    public static WithDistinctable get() {
        return new WithDistinctable();
    }
}
