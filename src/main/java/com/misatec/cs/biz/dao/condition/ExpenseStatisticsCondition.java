/*
 * Builds a SQL fragment of AND filters plus GROUP BY for expense statistics from a
 * StatisticsFilter. The constructor appends a store filter and each optional filter to one string,
 * and getCondition adds the grouping. The fragment starts with AND, so it must follow an existing
 * WHERE in a query that aliases vd and vh.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

/** 支出统计分析的SQL条件语句 */
public class ExpenseStatisticsCondition {
    private static final String GROUP_BY = " GROUP BY vh.RelatedName";

    private String condition;
    private String where;

    public ExpenseStatisticsCondition (StatisticsFilter itemStatisticsFilter) {
        // The store comes from the current user's current store, so every fragment is limited to
        // that one store.
        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
        where = " AND vd.VH_StoreID = " + Store_ID;

        if (itemStatisticsFilter.getStartTime() != null && !itemStatisticsFilter.getStartTime().equals("")){
            setStartTime(itemStatisticsFilter.getStartTime());
        }

        if (itemStatisticsFilter.getEndTime() != null && !itemStatisticsFilter.getEndTime().equals("")){
            setEndTime(itemStatisticsFilter.getEndTime());
        }

        //按制单人选中
        if (itemStatisticsFilter.getStaff() != null){
            setEmployee(itemStatisticsFilter.getStaff().getStaff_ID());
        }

        // Exactly one of VH_PR 2 or VH_PR 1 is always appended, so results never mix both kinds.
        if (itemStatisticsFilter.isReceiveType()){
            setReceiveType();
        }else{
            setPayType();
        }
    }

    /**
     * The start bound is inclusive (>=) on VH_TransDate.
     */
    public void setStartTime(String startTime){
        where = where + " AND vh.VH_TransDate >= " + "'" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    /**
     * Appending 23:59:59.999 makes the whole end day count: an end date string D becomes the
     * timestamp D 23:59:59.999, compared with <=.
     */
    public void setEndTime(String endTime){
        where = where + " AND vh.VH_TransDate <= " + "'" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
    }

    public void setEmployee(long employeeId){
        where = where + " AND vh.VH_TransStaff = " + employeeId;
    }

    public void setReceiveType() {
        where = where + " AND vh.VH_PR = 2";//应收
    }

    public void setPayType() {
        where = where + " AND vh.VH_PR = 1";//应付
    }

    /**
     * The condition is rebuilt on each call, so a setter called after construction adds its clause
     * to the next result.
     */
    public String getCondition() {
        condition = where + GROUP_BY;
        return condition;
    }
}
