package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.Transfer_Header;
import com.misatec.cs.ui.entity.Transfer;
import com.misatec.cs.ui.entity.TransferHistory;

import java.util.List;

/***
 * 调拨功能相关数据库操作
 *
 */
public interface TransferTrans {

    /**
     * 创建调拨单，保存到数据库
     */
    public boolean CreateTransfer(Transfer transfer);

    /**
     * 查询所有调拨历史记录
     * @param fromStoreID 调出门店ID
     * @return 调拨历史记录列表
     */
    public List<TransferHistory> GetAllTransferHistory(long fromStoreID);

    /**
     * 更新调拨单抬头
     * @param transferHeader 调拨单抬头
     */
    public boolean UpdateTransferHead(Transfer_Header transferHeader);

    /**
     * 查询转入门店名
     * @return 返回转入门店名
     */
    public String GetStoreName(long storeID);


    /**
     * 根据调拨单ID查询调出门店名
     * @param transferID 调拨单ID
     * @return 返回调出门店名
     */
    public String GetFromStoreName(long transferID);
}
