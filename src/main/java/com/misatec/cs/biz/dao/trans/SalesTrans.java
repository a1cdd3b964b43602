/*
 * Declares sales persistence: listing sales history either all at once or paged, and loading the
 * product lines of one sale. It also covers saving a SalesDocument and getting back its id, and
 * deleting a sale together with its TransactionLog entries. Two SQL constants hold the list and
 * detail queries for implementations to run.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.biz.sale.SalesDocument;
import com.misatec.cs.biz.sale.SalesHistoryItem;
import com.misatec.cs.biz.sale.SalesHistoryItemDetail;
import com.misatec.cs.entities.TransactionLog;

import java.util.ArrayList;
import java.util.List;

/***
 * 销售交易
 *
 */
public interface SalesTrans {
    /**
     * Reads every row and column of the V_SOHeader view, with no filter, ordering or paging.
     */
    public static final String SELECT_SALES_HISTORY_LIST = "SELECT * FROM V_SOHeader";

    /**
     * The literal <销售单ID> placeholder must be replaced with a sale id before this runs. Amount is
     * computed per line as SD_Quantiy times SD_PricePromotional, so 3 units at 5.00 give 15.00,
     * and lines come back in Line_ID order.
     */
    public static final String SELECT_SALES_HISTORY_DETAIL = "SELECT ps.ProductSku_ID, sp.SD_Cost, sp.SD_PriceOrignial, sp.SD_PriceSold, ps.ProductSku_Name, ps.ProductSku_Image, sp.SD_Quantiy, sp.SD_PricePromotional, sp.SD_Quantiy * sp.SD_PricePromotional AS  'Amount' FROM SD_Product AS sp INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = sp.ProductSku_ID WHERE  sp.SO_ID = <销售单ID> ORDER BY sp.Line_ID";

    /***
     * 获取销售历史列表
     */
    public List<SalesHistoryItem> getAllSalesHistoryItem();

    /**
     * 分页获取所有销售历史
     */
    public List<SalesHistoryItem> getAllSalesHistoryItem(int pageSize, int pageIndex);

    /**
     * Takes the same pageSize and pageIndex pair as the paged overload above.
     */
    public List<SalesHistoryItem> getCalAllSalesHistoryItem(int pageSize, int pageIndex);

    /**
     * 根据销售id 获取所有销售的产品列表
     *
     * @param salesID 销售单抬头id
     */
    public List<SalesHistoryItemDetail> getSalesHistoryItemDetailByID(long salesID);

    /***
     * 保存销售单， 保存到数据库
     * @param salesDocument 销售单
     * @return 返回销售单的id
     */
    public long saveSalesProductTransction(SalesDocument salesDocument);


    /***
     * 删除销售历史列表中的一个记录
     * @param salesID 销售单抬头id
     */
    public boolean deleteSalesHistory(long salesID, ArrayList<TransactionLog> alTlog);

}
