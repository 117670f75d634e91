/*
 * Stand-in for the operator-group share filter of the master-data app: reads the operator groups
 * (bd_operatorgroup, whose entry lines are their operators, each with its user) from the in-memory
 * store.
 */
package kd.mpscmm.msbd.business.helper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class OperatorGroupFilterHelper {

    /**
     * Null when the user belongs to no group of that type (in those orgs, when a list is given);
     * else a filter keeping the rows whose groupField is one of the user's groups.
     */
    public static QFilter getQFilterForShare(String appId, String entityNumber, String paramKey, String groupType,
            String shareType, Long userId, List<Long> orgIds, String groupField, String operatorField) {
        QFilter groupFilter = new QFilter("operatorgrouptype", "=", groupType)
                .and(new QFilter("billentry.user", "=", userId));
        if (orgIds != null) {
            groupFilter.and(new QFilter("org", "in", orgIds));
        }
        Set<Long> groupIds = new HashSet<>();
        for (DynamicObject group : QueryServiceHelper.query("bd_operatorgroup", "id", new QFilter[]{groupFilter})) {
            groupIds.add(group.getLong("id"));
        }
        return groupIds.isEmpty() ? null : new QFilter(groupField, "in", groupIds);
    }
}
