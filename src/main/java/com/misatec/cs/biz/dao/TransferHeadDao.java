/*
 * Holds paged SQL templates and declarations for reading transfer headers from either the sending
 * or the receiving store's side, plus a header insert. The placeholders <pageSize>, <pageIndex>
 * and <当前门店> must be replaced with numbers, and paging uses a 1-based page index with the newest
 * Transfer_ID first.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.Transfer_Header;

import java.util.List;

/** 库存调拨：调拨单主表Dao接口 */
public interface TransferHeadDao {

    /**
     * Outgoing side: selects rows whose Transfer_FromStoreID equals the substituted store, read
     * from the V_TransferHeader view with no status filter.
     */
    public final static String TRANSFER_HEADER_SELECT = "SELECT * FROM V_TransferHeader AS th WHERE th.Transfer_FromStoreID = <当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";

    /**
     * Incoming side: the same query, keyed on Transfer_ToStoreID instead.
     */
    public final static String TRANSFER_HEADER_SELECTACCEPT = "SELECT * FROM V_TransferHeader AS th WHERE th.Transfer_ToStoreID = <当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";

    /**
     * The status-filtered variants read the Transfer_Header table rather than the view, using
     * status 1 here and 8 in the CANCLE variants below.
     */
    public final static String TRANSFER_HEADER_SELECTNORMAL = "SELECT * FROM Transfer_Header where Transfer_Status=1 AND Transfer_FromStoreID=<当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";


    public final static String TRANSFER_HEADER_SELECTCANCLE = "SELECT * FROM Transfer_Header where Transfer_Status=8 AND Transfer_FromStoreID=<当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";


    public final static String TRANSFER_HEADER_SELECTACCEPTNORMAL = "SELECT * FROM Transfer_Header where Transfer_Status=1 AND Transfer_ToStoreID = <当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";

    public final static String TRANSFER_HEADER_SELECTACCEPTCANCLE = "SELECT * FROM Transfer_Header where Transfer_Status=8 AND Transfer_ToStoreID = <当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";


    //获取所有单据

    List<Transfer_Header> GetAllTransferHeader(int pageIndex, int pageSize);
    //待收货单据
    List<Transfer_Header> GetAllTransferHeaderAccept(int pageIndex, int pageSize);

    List<Transfer_Header> GetAllNormalTransferHeader(int pageIndex, int pageSize);

    List<Transfer_Header> GetAllNormalTransferHeaderAccept(int pageIndex, int pageSize);
    List<Transfer_Header> GetAllCancleTransfer(int pageIndex, int pageSize);
    List<Transfer_Header> GetAllCancleTransferAccept(int pageIndex, int pageSize);
    /**
     * 功能描述：添加调拨单单头信息
     *
     * @param transferHeader
     */
    void InsertTransferHeader(Transfer_Header transferHeader);
}
