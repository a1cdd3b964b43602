/*
 * Builds the FROM, WHERE and GROUP BY tail of a debt statistics query from a StatisticsFilter. The
 * constructor picks the receive or pay view as the source, then appends store, date,
 * nonzero-remaining and staff filters to one WHERE string. getCondition joins the source, the
 * filters and the grouping. Unlike the expense condition, it includes FROM and starts its own
 * WHERE, so the caller supplies only the SELECT part.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

/** 欠款统计分析的SQL条件语句 */
public class OweStatisticsCondition {
    private String FROM_RECEIVE = " FROM V_HeaderForAllReceive AS hfa";
    private String FROM_PAY = " FROM V_HeaderForAllPay AS hfa";
    private String GROUP_BY = " GROUP BY hfa.BusinessName";

    /**
     * This field stays null until setReceiveType or setPayType runs. The constructor always calls
     * one of them, so getCondition has a source.
     */
    private String from;
    private String condition;
    private String where;

    public OweStatisticsCondition (StatisticsFilter itemStatisticsFilter) {
        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
        where = " WHERE hfa.Store_ID = " + Store_ID;

        if (itemStatisticsFilter.isReceiveType()){
            setReceiveType();
        }else{
            setPayType();
        }

        if (itemStatisticsFilter.getStartTime() != null && !itemStatisticsFilter.getStartTime().equals("")){
            setStartTime(itemStatisticsFilter.getStartTime());
        }

        if (itemStatisticsFilter.getEndTime() != null && !itemStatisticsFilter.getEndTime().equals("")){
            setEndTime(itemStatisticsFilter.getEndTime());
        }

        //只统计余额不为0的
        if(itemStatisticsFilter.isRemainNotZero()){
            setRemainNotZero();
        }

        //按制单人选中
        if (itemStatisticsFilter.getStaff() != null){
            setEmployee(itemStatisticsFilter.getStaff().getStaff_ID());
        }
    }

    public void setStartTime(String startTime){
        where = where + " AND hfa.TransDate >= " + "'" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    /**
     * Appending 23:59:59.999 before conversion makes the end day inclusive.
     */
    public void setEndTime(String endTime){
        where = where + " AND hfa.TransDate <= " + "'" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
    }

    public void setEmployee(long employeeId){
        where = where + " AND hfa.TransStaff = " + employeeId;
    }

    /**
     * Rows with a zero remaining amount are dropped only when the filter asks for it.
     */
    public void setRemainNotZero() {
        where = where + " AND hfa.RemainAmount <> 0";
    }

    public void setReceiveType() {
        from = FROM_RECEIVE;
    }

    public void setPayType() {
        from = FROM_PAY;
    }

    /**
     * Every call rebuilds the string. Setters called after construction append further AND
     * clauses, and a repeated setter adds its clause twice.
     */
    public String getCondition() {
        condition = from + where + GROUP_BY;
        return condition;
    }
}
