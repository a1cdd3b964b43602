/*
 * Declares reading stock detail by a chpID, either as a list or as a single ParamStockProduct. It
 * also declares updating a V_StockHeader for stock in or stock out, each update returning a
 * success flag.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.ui.entity.ParamStockProduct;
import com.misatec.cs.ui.entity.V_StockHeader;

import java.util.List;

public interface StockInOrOutTrans {
    public  List<ParamStockProduct> GetStockDetailList(long chpID);

    public  boolean UpdateStockHeaderIN(V_StockHeader stockHeader);

    public  boolean UpdateStockHeaderOUT(V_StockHeader stockHeader);

    ParamStockProduct GetStockDetailSingle(long chpID);
}
