/*
 * Declares a paged CheckHistory query and the creation of an Invent record, which returns a
 * success flag.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.ui.entity.CheckHistory;
import com.misatec.cs.ui.entity.Invent;

import java.util.List;

public interface InventTrans {
    public List<CheckHistory> getCheckHistory(int pageSize,int pageIndex);
    public  boolean createInvent(Invent inventoryHeader);
}
