/*
 * Declares paged reads of stock header rows from the v_stockHeader view, plus a header insert.
 * Each read has an SQL template here, and its angle-bracket placeholders must be replaced with
 * numbers before the text is valid SQL.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.Stock_Header;
import com.misatec.cs.ui.entity.V_StockHeader;

import java.util.List;

public interface Stock_HeaderDao {
    /**
     * pageIndex is 1-based because OFFSET is (pageIndex-1)*pageSize. For example, pageIndex 3 with
     * pageSize 20 skips 40 rows and returns rows 41 to 60, newest Stock_ID first.
     */
    public final static String STOCKHEADSELECTNOMALIN="SELECT * FROM v_stockHeader WHERE  Stock_Type = 1 AND Stock_TransType = 13 AND Stock_Status=1 ORDER BY Stock_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
    /**
     * Differs from the NOMAL template above only in Stock_Status, which is 2 instead of 1.
     */
    public final static String STOCKHEADSELECTCANCLEIN="SELECT * FROM v_stockHeader WHERE  Stock_Type = 1 AND Stock_TransType = 13 AND Stock_Status=2 ORDER BY Stock_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
    public final static String STOCKHEADSELECTNOMALOUT="SELECT * FROM v_stockHeader WHERE  Stock_Type = 2 AND Stock_TransType = 14 AND Stock_Status=1 ORDER BY Stock_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
    public final static String STOCKHEADSELECTCANCLEOUT="SELECT * FROM v_stockHeader WHERE  Stock_Type = 2 AND Stock_TransType = 14 AND Stock_Status=2 ORDER BY Stock_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
    /**
     * Same filters as the NOMAL and CANCLE templates but with no Stock_Status test, so rows of
     * every status appear.
     */
    public final static String STOCKHEADSELECTIN="SELECT * FROM v_stockHeader WHERE  Stock_Type = 1 AND Stock_TransType = 13 ORDER BY Stock_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
    public final static String STOCKHEADSELECTOUT="SELECT * FROM v_stockHeader WHERE  Stock_Type = 2 AND Stock_TransType = 14 ORDER BY Stock_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
    //插入单头信息
    boolean InsertStockHead(Stock_Header StockHead);

    //获取全部单据信息
    List<V_StockHeader> GetHeadInList(int pageIndex, int pageSize);
    List<V_StockHeader> GetHeadOutList(int pageIndex, int pageSize);

    List<V_StockHeader> GetNomalHeadInList(int pageIndex, int pageSize);
    List<V_StockHeader> GetNomalHeadOutList(int pageIndex, int pageSize);
    List<V_StockHeader> GetCancleHeadOutList(int pageIndex, int pageSize);
    List<V_StockHeader> GetCancleHeadInList(int pageIndex, int pageSize);
}
