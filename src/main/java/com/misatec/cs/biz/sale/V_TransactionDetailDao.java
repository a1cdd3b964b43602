/*
 * Declares the lookup of every detail row for one transaction ID.
 */
package com.misatec.cs.biz.sale;

import java.util.List;

public interface V_TransactionDetailDao{
    public List<V_TransactionDetail> getALlV_TransactionDetailByTransID(long transID);
}
