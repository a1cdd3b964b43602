/*
 * Declares a single void operation with no inputs.
 */
package com.misatec.cs.biz.dao.trans;

public interface StockTrans {

    /***
     * 计算库存
     */
    public void calStock();
}
