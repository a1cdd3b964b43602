/*
 * Declares voucher writes, each returning a success flag: recording an Expense with an isExpense
 * flag, paying or receiving owed amounts from a PayOweEntity, and deleting a voucher by id.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.biz.Expense;
import com.misatec.cs.ui.entity.PayOweEntity;

public interface VoucherTrans {
    public boolean CreateExpenseTransaction(Expense expense, boolean isExpense);

    public boolean payOweTransaction(PayOweEntity p);

    public boolean ReceiveOweTransaction(PayOweEntity p);

    /**
     * 删除交易
     */
    public boolean deleteVouchTransaction(long vh_id);

}
