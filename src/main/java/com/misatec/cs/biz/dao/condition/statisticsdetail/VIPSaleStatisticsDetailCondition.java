/*
 * Builds the filter and ordering tail of a query over a sales view (alias vs) for the current
 * store, from a StatisticsFilter. The constructor adds the store clause, then optional date,
 * staff, SKU and VIP clauses. getCondition appends ORDER BY vs.SO_ID DESC.
 */
package com.misatec.cs.biz.dao.condition.statisticsdetail;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class VIPSaleStatisticsDetailCondition {
    private String where;

    private String ORDER_BY = " ORDER BY vs.SO_ID DESC";
    private String condition;

    public VIPSaleStatisticsDetailCondition(StatisticsFilter sf) {

        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore()
                .getStore_ID());

        where = "  AND vs.Store_ID = " + Store_ID;


        // A null or empty date string skips that bound.
        if (sf.getStartTime() != null && !sf.getStartTime().equals("")) {
            setStartTime(sf.getStartTime());
        }
        if (sf.getEndTime() != null && !sf.getEndTime().equals("")) {
            setEndTime(sf.getEndTime());
        }
        if (sf.getStaff() != null) {
            setEmployee(sf.getStaff().getStaff_ID());
        }
        if (sf.getGoods() != null) {
            setProduct(sf.getGoods().getSkuId());
        }

        // Uses the associate's VIP id, which is matched against vs.VIP_ID.
        if (sf.getAssociate() != null) {
            setAssociate(sf.getAssociate().getAssciate_VIPID());
        }

    }

    public void setStartTime(String startTime) {
        where = where + " AND vs.SO_Date >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    /**
     * Appending " 23:59:59.999" to endTime includes the whole end day in the range.
     */
    public void setEndTime(String endTime) {
        where = where + " AND vs.SO_Date <= '" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
    }

    /**
     * EXISTS on SD_Product, matched by Merchant_ID and SO_ID, keeps each sale once even if several
     * of its lines hold the SKU.
     */
    public void setProduct(long skuId) {
        where = where + " AND EXISTS(SELECT 1 FROM SD_Product AS sp " +
                "WHERE sp.Merchant_ID=vs.Merchant_ID AND sp.SO_ID=vs.SO_ID AND sp.ProductSku_ID= " + skuId + ")";
    }

    public void setAssociate(long vipId) {
        where = where + " AND vs.VIP_ID = " + vipId;
    }

    public void setEmployee(long employeeID) {
        where = where + " AND vs.Staff_ID = " + employeeID;
    }

    public String getCondition() {
        condition = where + ORDER_BY;
        return condition;
    }
}
