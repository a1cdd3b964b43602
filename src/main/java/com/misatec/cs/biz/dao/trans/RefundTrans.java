/*
 * Declares deletion of sales and purchase refund history by id, each with a list of TransactionLog
 * entries. It also declares checks for whether a refund voucher exists for an id.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.TransactionLog;

import java.util.ArrayList;

public interface RefundTrans {
    public boolean deleteRefundSalesHistory(long salesID, ArrayList<TransactionLog> logs);

    public boolean deleteRefundPurchaseHistory(long purID, ArrayList<TransactionLog> logs);

    /**
     * 验证是否存在销售退货凭证
     */
    public boolean hasSalesRefundVoucher(long id);

    /**
     * 验证是否存在采购退货凭证
     */
    public boolean hasPurchaseRefundVoucher(long id);

}
