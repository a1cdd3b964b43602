/*
 * Builds a complete SELECT over a receive or pay header view for the current store, from a
 * StatisticsFilter. Unlike the other condition builders, where here starts with its own WHERE.
 * getCondition prefixes the SELECT chosen by the receive flag and appends a newest-first ORDER BY
 * on TransID.
 */
package com.misatec.cs.biz.dao.condition.statisticsdetail;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class OweStatisticsDetailCondition {

    private String where;

    private String FROM_RECEIVE = "SELECT * FROM V_HeaderForAllReceive AS hfa";
    private String FROM_PAY = "SELECT * FROM V_HeaderForAllPay AS hfa";

    private String ORDER_BY = " ORDER BY hfa.TransID DESC";

    /**
     * Set by setReceiveType or setPayType; the constructor always calls one of them, so
     * getCondition never starts with null.
     */
    private String from;
    private String condition;

    public OweStatisticsDetailCondition(StatisticsFilter sf) {
        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore()
                .getStore_ID());

        where = " WHERE hfa.Store_ID = " + Store_ID;

        // Picks only the view. Both views use the hfa alias, so every later clause fits either
        // one.
        if (sf.isReceiveType()) {
            setReceiveType();
        } else {
            setPayType();
        }

        if (sf.getStartTime() != null && !sf.getStartTime().equals("")) {
            setStartTime(sf.getStartTime());
        }
        if (sf.getEndTime() != null && !sf.getEndTime().equals("")) {
            setEndTime(sf.getEndTime());
        }

        // When set, rows whose RemainAmount is exactly zero are dropped.
        if (sf.isRemainNotZero()) {
            setRemainNotZero();
        }

        if (sf.getStaff() != null) {
            setEmployee(sf.getStaff().getStaff_ID());
        }
        if (sf.getAssociate() != null) {
            setAssociate(sf.getAssociate().getCompany());
        }


    }

    public void setStartTime(String startTime) {
        where = where + " AND hfa.TransDate >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    /**
     * Appending " 23:59:59.999" to endTime keeps the whole end day inside the range.
     */
    public void setEndTime(String endTime) {
        where = where + " AND hfa.TransDate <= '" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
    }

    public void setEmployee(long employeeID) {
        where = where + " AND hfa.TransStaff = " + employeeID;
    }

    public void setRemainNotZero() {
        where = where + " AND hfa.RemainAmount <> 0";
    }

    public void setAssociate(String businessName) {
        // single quotes are doubled so the name stays inside the SQL literal
        where = where + " AND hfa.BusinessName = '" + String.valueOf(businessName).replace("'", "''") + "'";
    }

    public void setReceiveType() {
        from = FROM_RECEIVE;
    }

    public void setPayType() {
        from = FROM_PAY;
    }

    public String getCondition() {
        condition = from + where + ORDER_BY;
        return condition;
    }
}
