/*
 * Declares insert and update of a VIP paired with a Supplier, each returning a success flag.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.VIP;

public interface AssociateTrans {
    boolean insert(VIP vip , Supplier supplier);

    boolean update(VIP vip , Supplier supplier);
}
