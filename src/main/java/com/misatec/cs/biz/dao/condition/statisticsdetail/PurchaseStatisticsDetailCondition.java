/*
 * Builds the filter and ordering tail of a purchase order header query (alias p) for the current
 * store, from a StatisticsFilter. The constructor adds the store clause, then one AND clause for
 * each filled field: date range, SKU, supplier and staff. getCondition appends ORDER BY p.PO_ID
 * DESC.
 */
package com.misatec.cs.biz.dao.condition.statisticsdetail;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class PurchaseStatisticsDetailCondition {
    public PurchaseStatisticsDetailCondition(StatisticsFilter sf) {
        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore()
                .getStore_ID());

        where = "  AND p.Store_ID = " + Store_ID;


        // A null or empty date string leaves that end of the range open.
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

    private String ORDER_BY = " ORDER BY p.PO_ID DESC";
    private String condition;

    public void setStartTime(String startTime) {
        where = where + " AND p.PO_Date >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    /**
     * The upper bound is a strict < on the timestamp parsed from endTime.
     */
    public void setEndTime(String endTime) {
        where = where + " AND p.PO_Date < '" + DateTimeUtil.getSimpleTimestampFromString(endTime) + "'";
    }

    /**
     * EXISTS keeps one row per order even when several detail lines hold the SKU; it matches on
     * both Merchant_ID and PO_ID.
     */
    public void setProduct(long skuId) {
        where = where + " AND exists(SELECT 1 FROM PO_Detail AS pd " +
                "WHERE p.Merchant_ID=pd.Merchant_ID AND p.PO_ID=pd.PO_ID AND pd.ProductSku_ID="+skuId+")";
    }

    public void setAssociate(long supplierID) {
        where = where + " AND p.Supplier_ID = " + supplierID;
    }

    public void setEmployee(long employeeID) {
        where = where + " AND p.Staff_ID = " + employeeID;
    }

    public String getCondition() {
        condition = where + ORDER_BY;
        return condition;
    }
}
