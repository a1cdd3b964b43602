/*
 * Builds the WHERE tail, ORDER BY and LIMIT of a product list query from a GoodsFilter and user
 * settings. The constructor appends store, shelve status, name search, group and barcode filters
 * to one string, takes the sort column and direction from the stored storage-order setting, and
 * sets a 100-row page. getCondition joins filters, order and limit in that fixed order. The
 * fragment starts with AND, so the caller's query must already have a WHERE and alias the product
 * view as vp.
 */
package com.misatec.cs.biz.dao.condition;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.define.Order_Code;
import com.misatec.cs.ui.entity.GoodsFilter;
import com.misatec.cs.ui.entity.Order;

/**
 * 商品查询的SQL条件
 */
public class ProductCondition {
    /**
     * These are the filter type values matched in the constructor, and any other value adds no
     * PSS_Status filter.
     */
    public static final int PRODUCT_FILTER_SHELVE = 0x00;//上架的
    public static final int PRODUCT_FILTER_UNSHELVE = 0x01;//下架的

    private String where = "";
    private String limit;
    private String order;

    private String condition;

    public ProductCondition(GoodsFilter filter) {
        String storeId = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
        where = " AND vp.Store_ID = " + storeId;

        setLimit(filter.getPageIndex());
        switch (filter.getFilterType()) {
            case PRODUCT_FILTER_SHELVE:
                shelve();
                break;
            case PRODUCT_FILTER_UNSHELVE:
                unShelve();
                break;
            default:
                break;
        }

        //有名称搜索的前提下
        if (filter.getSearch() != null && !filter.getSearch().equals("")) {
            setSearch(filter.getSearch());
        }

        // A group of 0 means no group filter.
        if (filter.getGroup() != 0L) {
            setGroup(filter.getGroup());
        }

        // The barcode is an exact match, unlike the LIKE search, and both can apply at once.
        if (filter.getBarCode() != null && !filter.getBarCode().equals("")) {
            setBarCode(filter.getBarCode());
        }

        setOrder();
    }

    /**
     * Appends PSS_Status 3, and the constructor's switch never selects this one.
     */
    public void unShelvePermanent() {
        where = where + " AND vp.PSS_Status = 3";//永久下架
    }


    public void unShelve() {
        where = where + " AND vp.PSS_Status = 2";//下架
    }

    public void shelve() {
        where = where + " AND vp.PSS_Status = 1";//上架的
    }


    //设置商品分组信息
    public void setGroup(long groupId) {
        where = where + " AND vp.PG_ID = " + groupId;
    }

    //根据名称模糊查询
    public void setSearch(String search) {
        // Quotes are escaped once and the result is reused in all four LIKE patterns. For example,
        // O'Ne becomes O''Ne, so the SQL literal stays closed.
        String escaped = escapeQuotes(search);
        where = where + " And (vp.ProductSku_Name like '%" + escaped + "%' " +
                "OR vp.ProductSku_Code LIKE '%" + escaped + "%' " +
                "OR vp.ProductSku_BarCode LIKE '%" + escaped + "%' " +
                "OR vp.ProductSku_NamePY LIKE '%" + escaped + "%')";
    }

    //根据条形码查询
    public void setBarCode(String barCode) {
        where = where + " AND vp.ProductSku_BarCode = '" + escapeQuotes(barCode) + "'";
    }

    //转义SQL字符串中的单引号
    private static String escapeQuotes(String value) {
        // A null value passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    //查询排序方式
    public void setOrder() {
        // The sort column comes from the saved storage-order setting, not from the filter.
        Order storegeOrder = UserManager.getInstance().getSetting().getStorageOrder();
        String orderPro;

        switch (storegeOrder.getOrderPro()) {
            case Onhand_Quantity:
                orderPro = "vp.Onhand_Quantity";
                break;
            case Qty_Order:
                orderPro = "vp.Qty_Order";
                break;
            case Qty_Retail:
                orderPro = "vp.Qty_Retail";
                break;
            case Qty_Wholesale:
                orderPro = "vp.Qty_Wholesale";
                break;
            case ProductSku_Name:
                // Rows without a pinyin name sort by their plain name.
                orderPro = "ifnull(vp.ProductSku_NamePY,vp.ProductSku_Name)";
                break;
            case ProductSku_Code:
                orderPro = "vp.ProductSku_Code";
                break;
            // Unknown order properties fall back to on-hand quantity, and unknown directions fall
            // back to ascending.
            default:
                orderPro = "vp.Onhand_Quantity";
                break;
        }
        order = " ORDER BY " + orderPro;
        switch (storegeOrder.getOrderWay()) {
            case asc:
                order = order + " ASC";
                break;
            case desc:
                order = order + " DESC";
                break;
            default:
                order = order + " ASC";
                break;
        }
    }

    //按页码设置分页，每页100条
    public void setLimit(int pageIndex) {
        // pageIndex is 1-based: page 3 gives limit 100 OFFSET 200, and page 0 would give a
        // negative offset.
        setLimit(100, (pageIndex - 1) * 100);
    }

    //设置LIMIT
    public void setLimit(int limitLenth, int offset) {
        limit = " limit " + limitLenth + " OFFSET " + offset;
    }

    public String getCondition() {
        // setLimit runs first in the constructor, yet the limit always lands last here. Calling
        // setLimit again later replaces the page instead of adding a second one.
        condition = where + order + limit;
        return condition;
    }
}
