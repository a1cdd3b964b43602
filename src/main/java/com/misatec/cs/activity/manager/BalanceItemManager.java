/*
 * Fronts income and expense ledger items. The static methods hand a BalanceItem and a callback to
 * BalanceItem_API for remote create, list and delete, and return before the reply arrives. The
 * instance methods call a BalanceItemDao supplied by the caller for local insert, update and the
 * income or payout lists. Those local calls run synchronously on the caller's thread.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.BalanceItem_API;
import com.misatec.cs.biz.dao.BalanceItemDao;
import com.misatec.cs.entities.BalanceItem;

import java.util.List;

/**
 * service层 收支流水
 * 1、创建流水信息
 * 2、获取流水信息
 * 3、删除流水
 */
public class BalanceItemManager {
    public static void createBalanceFromAPI(final BalanceItem balanceItem,
                                            RequestCallBack<String> requestCallBack) {
        BalanceItem_API.createBalance(balanceItem, requestCallBack);
    }

    public static void getBalanceListFromAPI(final BalanceItem balanceItem,
                                             RequestCallBack<String> requestCallBack)
    {
        BalanceItem_API.getBalanceList(balanceItem, requestCallBack);
    }

    public static void deleteBalanceFromAPI(final BalanceItem balanceItem,
                                            RequestCallBack<String> requestCallBack)
    {
        BalanceItem_API.deleteBalance(balanceItem, requestCallBack);
    }

    /**
     * 添加收入流水和支出流水,不在UI线程中
     */
    public boolean InsertBalanceItem(int merchantID,
                                     BalanceItemDao balanceItemDao, BalanceItem balanceItem) {
        // merchantID is not used, and the DAO's success flag is returned as is.
        return balanceItemDao.Insert(balanceItem);
    }

    /**
     * 得到所有的收入列表
     * @param merchantID
     * @param balanceItemDao
     * @return
     */
    public List<BalanceItem> GetAllBalanceItemIncome(int merchantID,
                                                     BalanceItemDao balanceItemDao) {
        // The DAO's list is returned without filtering by merchantID, which is unused.
        List<BalanceItem> balanceItems = balanceItemDao
                .GetListBalanceItemIncome();
        return balanceItems;
    }

    /**
     * 得到所有的支出列表
     * @param merchantID
     * @param balanceItemDao
     * @return
     */
    public List<BalanceItem> GetAllBalanceItemPayOut(int merchantID,
                                                     BalanceItemDao balanceItemDao) {
        // Same as GetAllBalanceItemIncome, using the DAO's payout query.
        List<BalanceItem> balanceItems = balanceItemDao
                .GetListBalanceItemPayOut();
        return balanceItems;
    }

    /**
     * 更新收支流水明细
     */
    public boolean UpdateBalanceItem(int merchantID,
                                     BalanceItemDao balanceItemDao, BalanceItem balanceItem) {
        // Returns the DAO's own success flag for the update.
        return balanceItemDao.Update(balanceItem);
    }

}
