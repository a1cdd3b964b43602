/*
 * Builds the filter and ordering tail of a purchase-return header query (alias rh) for the current
 * store, from a StatisticsFilter. The constructor adds the store clause and then one AND clause
 * for each filled filter field. getCondition appends ORDER BY rh.RTV_ID DESC.
 */
package com.misatec.cs.biz.dao.condition.statisticsdetail;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class PurchaseReturnStatisticsDetailCondition {

    /**
     * The fields below are declared after this constructor, but Java runs their initializers
     * before the constructor body, so ORDER_BY is already set.
     */
    public PurchaseReturnStatisticsDetailCondition(StatisticsFilter sf) {
        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore()
                .getStore_ID());

        where = "  AND rh.RTV_StoreID = " + Store_ID;

        if (sf.getStartTime() != null && !sf.getStartTime().equals("")) {
            setStartTime(sf.getStartTime());
        }
        if (sf.getEndTime() != null && !sf.getEndTime().equals("")) {
            setEndTime(sf.getEndTime());
        }

        if (sf.getGoods() != null) {
            setProduct(sf.getGoods().getSkuId());
        }

        if (sf.getAssociate() != null) {
            setAssociate(sf.getAssociate().getAssciate_SupplierID());
        }

        if (sf.getStaff() != null) {
            setEmployee(sf.getStaff().getStaff_ID());
        }

    }

    private String where;

    private String ORDER_BY = " ORDER BY rh.RTV_ID DESC";
    private String condition;

    public void setStartTime(String startTime) {
        where = where + " AND rh.RTV_Date >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    /**
     * The upper bound is a strict < against the timestamp parsed from endTime itself, with no
     * end-of-day suffix.
     */
    public void setEndTime(String endTime) {
        where = where + " AND rh.RTV_Date < '" + DateTimeUtil.getSimpleTimestampFromString(endTime) + "'";
    }

    /**
     * Matches on both Merchant_ID and RTV_ID, so a return is kept if any of its detail rows
     * carries the SKU, without a join that would repeat headers.
     */
    public void setProduct(long skuId) {
        where = where + " AND exists ( SELECT 1 FROM RTV_Detail AS rd " +
                "WHERE rh.Merchant_ID=rd.Merchant_ID AND rh.RTV_ID=rd.RTV_ID AND rd.ProductSku_ID="+skuId+")";
    }

    public void setAssociate(long supplierID) {
        where = where + " AND RTV_SupplierID = " + supplierID;
    }

    public void setEmployee(long employeeID) {
        where = where + " AND rh.RTV_Staff = " + employeeID;
    }

    public String getCondition() {
        condition = where + ORDER_BY;
        return condition;
    }
}
