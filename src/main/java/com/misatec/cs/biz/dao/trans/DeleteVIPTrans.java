/*
 * Declares deletion of a VIP tied to an SO_Header, with a second form that also takes a Supplier;
 * both return a success flag.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.SO_Header;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.VIP;

public interface DeleteVIPTrans {
    public boolean doDeleteVIPTransaction(SO_Header sO_Header,VIP vip);

    public boolean doDeleteVIPSupplierTransaction(SO_Header sO_Header,VIP vip,Supplier supplier);
}
