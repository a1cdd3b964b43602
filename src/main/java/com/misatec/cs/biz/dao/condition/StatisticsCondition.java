/*
 * Builds the SQL fragment that filters and groups sales or returns records for the current store,
 * from the fields of a StatisticsFilter.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class StatisticsCondition {

    /**
     * 销售/进货查询条件
     *
     * @param filter 查询条件
     * @return 条件语句
     */
    public static String getSaleCondition(StatisticsFilter filter) {
        // The store filter is always applied, and it comes from the logged-in user's current store
        // rather than from the filter.
        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());

        // The fragment starts with AND and uses the aliases sh and sp, so the caller's query must
        // already have a WHERE clause and those table aliases.
        String where = "  AND sh.SO_StoreID = " + Store_ID;

        if (filter.getStartTime() != null && !filter.getStartTime().equals(""))
            where += " AND sh.SO_Date >= '" + DateTimeUtil.getSimpleTimestampFromString(filter.getStartTime()) + "'";
        if (filter.getEndTime() != null && !filter.getEndTime().equals(""))
            where += " AND sh.SO_Date <= '" + DateTimeUtil.getTimestampFromString(filter.getEndTime() + " 23:59:59.999") + "'";
        if (filter.getGoods() != null)
            where += " AND sp.ProductSku_ID = " + filter.getGoods().getSkuId();
        if (filter.getAssociate() != null)
            where += " AND sh.SO_VIPID = " + filter.getAssociate().getAssciate_VIPID();
        if (filter.getStaff() != null)
            where += " AND sh.SO_Salesman = " + filter.getStaff().getStaff_ID();
        // The flag picks one of two SO_Type code sets, so returns and sales never appear in the
        // same result.
        if (filter.isReturnType()) {//只显示退货记录
            where += " AND sh.SO_Type IN (3,5)";
        } else {//只显示销售记录
            where += " AND sh.SO_Type IN (1,2)";
        }
        String groupBy ;

        // strftime is SQLite's: daily mode groups by year-month-day, otherwise rows are grouped by
        // year-month.
        if (filter.isShowDaily()) {
            groupBy = "  GROUP BY strftime('%Y-%m-%d',sh.SO_Date)";
        } else {
            groupBy = "  GROUP BY strftime('%Y-%m',sh.SO_Date)";
        }

        // GROUP BY comes last, so a caller cannot append more WHERE terms after this returns.
        return where + groupBy ;
    }
}
