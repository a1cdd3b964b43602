/*
 * Builds the filter, ordering and paging tail of a query over V_ProductSkuOnSale for the current
 * store, from a GoodsFilter. The constructor adds the store clause, then calls setters that each
 * append an " AND ..." fragment to where. getCondition joins where, order and limit each time it
 * is called. The fragments begin with AND so they can follow the WHERE in
 * SQL_SELCECT_ALL_SALES_PRODUCTS.
 */
package com.misatec.cs.biz.dao.condition.sales;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.ui.entity.GoodsFilter;

public class V_ProductSkuOnSaleCondition {

    private String DEFAULT_ORDER_BY = " ORDER BY  vp.ProductSku_ID";

    /**
     * Starts empty and is only ever appended to, so calling a setter twice adds its clause twice.
     */
    private String where = "";
    private String order = DEFAULT_ORDER_BY;


    public static final String SQL_SELCECT_ALL_SALES_PRODUCTS =
            "SELECT  * From V_ProductSkuOnSale as vp" +
                    " WHERE vp.Product_Status = 1" +
                    " AND  vp.ProductSku_Status = 1";

    private String limit;
    private String condition;

    public static final int PRODUCT_FILTER_SHELVE = 0;
    public static final int PRODUCT_FILTER_UNSHELVE = 1;
    public static final int PRODUCT_FILTER_UNSHELVE_PERMANENT = 2;
    public static final int PRODUCT_FILTER_ALL = 3;


    /**
     * getCurrentStore() is dereferenced directly, so a current store has to exist; the store
     * clause always comes first.
     */
    public V_ProductSkuOnSaleCondition(GoodsFilter filter) {
        String storeId = String.valueOf(UserManager.getInstance().getCurrentStore()
                .getStore_ID());

        where = where + " AND vp.Store_ID = " +
                storeId;

        setPageSize(filter.getPageIndex());
        // Filter types 0, 1 and 2 add PSS_Status 1, 2 and 3; type 3 and any unknown value add no
        // status clause.
        switch (filter.getFilterType()) {
            case PRODUCT_FILTER_SHELVE:
                shelve();
                break;
            case PRODUCT_FILTER_UNSHELVE:
                unShelve();
                break;
            case PRODUCT_FILTER_UNSHELVE_PERMANENT:
                unShelvePermanent();
                break;
            case PRODUCT_FILTER_ALL:
                break;
            default:
                break;
        }


        if (filter.getSearch() != null && !filter.getSearch().equals("")) {
            setSearch(filter.getSearch());
        }

        if (filter.getGroup() != 0) {
            setGroup(filter.getGroup());
        }


    }

    public void unShelvePermanent() {
        where = where + " AND vp.PSS_Status = 3";
    }

    public void unShelve() {
        where = where + " AND vp.PSS_Status = 2";
    }

    public void shelve() {
        where = where + " AND vp.PSS_Status = 1";
    }

    public void setGroup(long group) {
        where = where + " AND vp.PG_ID = " + group;
    }

    public void setSearch(String search) {
        // single quotes are doubled so the search text stays inside the SQL literal
        where = where + " And vp.ProductSku_Name like '%" + String.valueOf(search).replace("'", "''") + "%'";
    }

    /**
     * Page size is fixed at 100 and the offset is left as an expression for the database, e.g.
     * index 3 gives " limit 100 OFFSET ( 3 - 1 )* 100", an offset of 200 rows.
     */
    public void setPageSize(int index) {
        int pageSize = 100;
        limit = " limit " + pageSize + " OFFSET ( " + index + " - 1 )* " + pageSize;
    }


    public void setPageSize(int pageSize, int index) {
        limit = " limit " + pageSize + " OFFSET ( " + index + " - 1 )* " + pageSize;
    }

    /**
     * ORDER BY is placed before limit, as SQL requires.
     */
    public String getCondition() {
        condition = where + order + limit;
        return condition;
    }

}
