/*
 * Builds the filter and ordering tail of a sales header query (alias sh) for the current store,
 * from a StatisticsFilter. The constructor adds the store clause, optional date, SKU, VIP and
 * staff clauses, and always one SO_Type clause. getCondition appends ORDER BY sh.SO_ID DESC.
 */
package com.misatec.cs.biz.dao.condition.statisticsdetail;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class SaleStatisticsDetailCondition {
    private String where;

    private String ORDER_BY = " ORDER BY sh.SO_ID DESC";
    private String condition;

    public SaleStatisticsDetailCondition(StatisticsFilter sf) {

        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore()
                .getStore_ID());

        where = "  AND sh.Store_ID = " + Store_ID;


        if (sf.getStartTime() != null && !sf.getStartTime().equals("")) {
            setStartTime(sf.getStartTime());
        }
        if (sf.getEndTime() != null && !sf.getEndTime().equals("")) {
            setEndTime(sf.getEndTime());
        }

        if (sf.getGoods() != null) {
            setProduct(sf.getGoods().getSkuId());
        }

        // The associate's VIP id is used here, not its supplier id, because the sale header is
        // matched on VIP_ID.
        if (sf.getAssociate() != null) {
            setAssociate(sf.getAssociate().getAssciate_VIPID());
        }

        if (sf.getStaff() != null) {
            setEmployee(sf.getStaff().getStaff_ID());
        }

        // Exactly one of the two type sets is always applied: 3 and 5 when the return flag is set,
        // 1 and 2 otherwise, so no result mixes both.
        if (sf.isReturnType()) {
            setSaleReturnType();
        } else {
            setSaleType();
        }

    }

    public void setStartTime(String startTime) {
        where = where + " AND sh.SO_Date >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    public void setEndTime(String endTime) {
        where = where + " AND sh.SO_Date < '" + DateTimeUtil.getSimpleTimestampFromString(endTime) + "'";
    }


    /**
     * EXISTS over SD_Product keeps each sale once, however many of its lines carry the SKU.
     */
    public void setProduct(long skuId) {
        where = where + " AND exists ( SELECT 1 FROM SD_Product AS sp " +
                "WHERE sp.Merchant_ID=sh.Merchant_ID AND sp.SO_ID=sh.SO_ID AND sp.ProductSku_ID=" + skuId + ")";

    }

    public void setAssociate(long vipId) {
        where = where + " AND sh.VIP_ID = " + vipId;
    }

    public void setEmployee(long employeeID) {
        where = where + " AND sh.Staff_ID = " + employeeID;
    }

    public void setSaleType() {
        where = where + " AND sh.SO_Type IN (1,2)";
    }

    public void setSaleReturnType() {
        where = where + " AND sh.SO_Type IN (3,5)";
    }

    public String getCondition() {
        condition = where + ORDER_BY;
        return condition;
    }

}
