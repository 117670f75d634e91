/*
 * Stand-in for the kd.bos platform's ORM: counts the bills of the in-memory store that meet the
 * filters.
 */
package kd.bos.orm;

import kd.bos.orm.query.QFilter;
import kd.bos.orm.query.WithDistinctable;

public class ORM {

    public static ORM create() {
        return new ORM();
    }

    /** The number of distinct bills meeting the filters. */
    public int count(String algoKey, String entityName, String selectFields, QFilter[] filters, WithDistinctable distinct) {
        return MemoryStore.match(entityName, filters, false).size();
    }
}
