/*
 * Builds the filter and ordering tail of a query that joins transaction headers (th) with their
 * detail rows (td) for the current store, from a StatisticsFilter. The constructor adds the store
 * clause and then one AND clause for each filled field. getCondition appends ORDER BY td.TransID
 * DESC.
 */
package com.misatec.cs.biz.dao.condition.statisticsdetail;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class TransDetailStatisticsDetailCondition {
    private String where;

    /**
     * Holds only an ORDER BY, with no GROUP BY.
     */
    private String GROUP_ORDER = " ORDER BY td.TransID DESC";
    private String condition;

    public TransDetailStatisticsDetailCondition(StatisticsFilter sf) {

        String Store_ID = String.valueOf(UserManager.getInstance().getCurrentStore()
                .getStore_ID());

        where = "  AND th.Store_ID = " + Store_ID;


        if (sf.getStartTime() != null && !sf.getStartTime().equals("")) {
            setStartTime(sf.getStartTime());
        }
        if (sf.getEndTime() != null && !sf.getEndTime().equals("")) {
            setEndTime(sf.getEndTime());
        }

        // Filters detail rows directly on td.ProductSku_ID rather than through EXISTS, so only the
        // matching lines are returned.
        if (sf.getGoods() != null) {
            setProduct(sf.getGoods().getSkuId());
        }

        if (sf.getAssociate() != null) {
            setAssociate(sf.getAssociate().getAssciate_SupplierID());
        }

        // A null or empty type adds no clause; otherwise the type is compared as a quoted string.
        if (sf.getTransType() != null && !sf.getTransType().equals("")) {
            setTransType(sf.getTransType());
        }

        // Zero means no detail row was chosen, and no clause is added.
        if (sf.getChooseTransDetailID() != 0) {
            setTransDetailID(sf.getChooseTransDetailID());
        }

    }

    public void setStartTime(String startTime) {
        where = where + " AND th.TransDate >= '" + DateTimeUtil.getSimpleTimestampFromString(startTime) + "'";
    }

    /**
     * Appending " 23:59:59.999" makes the bound cover the whole end day.
     */
    public void setEndTime(String endTime) {
        where = where + " AND th.TransDate <= '" + DateTimeUtil.getTimestampFromString(endTime + " 23:59:59.999") + "'";
    }


    public void setProduct(long skuId) {
        where = where + " AND td.ProductSku_ID = " + skuId;
    }

    public void setAssociate(long supplierId) {
        where = where + " AND th.BusinessID = " + supplierId;
    }

    public void setTransType(String typeId) {
        // single quotes are doubled so the type stays inside the SQL literal
        where = where + " AND th.TransType = '" + String.valueOf(typeId).replace("'", "''") + "'";
    }

    public void setTransDetailID(long transDetailID) {
        where = where + " AND td.TransDetailID = " + transDetailID;
    }

    public String getCondition() {
        condition = where + GROUP_ORDER;
        return condition;
    }

}
