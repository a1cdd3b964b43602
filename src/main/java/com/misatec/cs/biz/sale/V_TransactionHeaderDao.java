/*
 * Declares the lookup of the single header row for one transaction ID.
 */
package com.misatec.cs.biz.sale;

public interface V_TransactionHeaderDao{
    public V_TransactionHeader getV_TransactionHeaderByTransID(long transID);
}
