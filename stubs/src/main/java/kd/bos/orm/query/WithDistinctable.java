/*
 * Stand-in for the kd.bos platform's distinct-count option: the stand-in ORM always counts
 * distinct bills.
 */
package kd.bos.orm.query;

public class WithDistinctable {

    public static WithDistinctable get() {
        return new WithDistinctable();
    }
}
