/*
 * Builds an AND-joined filter fragment for a statistics detail query, scoped to the current store,
 * from a StatisticsFilter. The constructor adds the store clause and then one clause per filled
 * filter field. getCondition returns only that fragment, with no ORDER BY or LIMIT.
 */
package com.misatec.cs.biz.dao.condition.statisticsdetail;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class ExpenseStatisticsDetailCondition {

    private String where;

    private String condition;

    public ExpenseStatisticsDetailCondition(StatisticsFilter sf) {

        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore()
                .getStore_ID());

        where = " AND vd.VH_StoreID = " + Store_ID;
        // A null or empty date string skips the bound and leaves that side of the range open.
        if (sf.getStartTime() != null && !sf.getStartTime().equals("")) {
            setStartTime(sf.getStartTime());
        }
        if (sf.getEndTime() != null && !sf.getEndTime().equals("")) {
            setEndTime(sf.getEndTime());
        }

        if (sf.getStaff() != null) {
            setEmployee(sf.getStaff().getStaff_ID());
        }
        // Exactly one VH_PR clause is always added: 2 when the receive flag is set, 1 otherwise.
        if (sf.isReceiveType()) {
            setReceiveType();
        } else {
            setPayType();
        }
        if (sf.getAssociate() != null) {
            setAssociate(sf.getAssociate().getCompany());
        }

    }

    public void setStartTime(String startTime) {
        where = where + " AND vh.VH_TransDate >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    /**
     * Appending " 23:59:59.999" to the date moves the bound to the last millisecond of the end
     * day, so records on that day are included.
     */
    public void setEndTime(String endTime) {
        where = where + " AND vh.VH_TransDate <= '" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
    }

    public void setEmployee(long employeeID) {
        where = where + " AND vh.VH_TransStaff = " + employeeID;
    }

    public void setReceiveType() {
        where = where + " AND vh.VH_PR = 2";
    }

    public void setPayType() {
        where = where + " AND vh.VH_PR = 1";
    }

    public void setAssociate(String associateName) {
        // single quotes are doubled so the name stays inside the SQL literal
        where = where + " AND vh.RelatedName = '" + String.valueOf(associateName).replace("'", "''") + "'";
    }

    public String getCondition() {
        condition = where;
        return condition;
    }
}
