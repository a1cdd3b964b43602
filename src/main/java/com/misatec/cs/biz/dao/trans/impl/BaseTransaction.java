/*
 * Shared base for transaction implementations that holds a Context and a merchant id, both given
 * by the caller or taken from the running application and the logged-in user. It derives the
 * DbUtils and the SQLiteDatabase from that pair, and subclasses query through getDatabase. Store
 * and user ids are not stored; they are read from UserManager on each call.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.pelvabex.pos.app.StoreApplication;

public class BaseTransaction {
    private Context context ;
    /**
     * Starts at 0 and is overwritten by either constructor; no setter exists, so it is fixed once
     * the object is built.
     */
    private int MerchantID = 0 ;
    /**
     * Reads the context and merchant id from global state, so UserManager must already have a
     * current user when this runs.
     */
    public BaseTransaction(){
        this.init();
    }

    //init params
    public BaseTransaction(Context ctx , int MerchantID){
        // Both values come from the caller, so UserManager is not consulted here.
        this.init(ctx , MerchantID);
    }

    private void init(Context ctx , int MerchantID){
        context = ctx ;
        this.MerchantID = MerchantID ;
    }

    private void init(){

        context = StoreApplication.getContext() ;
        MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();

    }

    public int getMerchantID(){
        return this.MerchantID ;
    }
    public Context getContext() {
        return context;
    }

    /**
     * A new context changes what later getDbUtils calls pass on, while the merchant id stays as it
     * was built.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Asks MyDbUtils for the DbUtils matching this context and merchant id; getDatabase goes
     * through this on every call.
     */
    protected DbUtils getDbUtils(){
        return MyDbUtils.getDbUtils(context,MerchantID);
    }

    protected SQLiteDatabase getDatabase(){
        return getDbUtils().getDatabase();
    }

    /**
     * Reads the current store on each call, so it follows store changes, unlike the merchant id
     * captured at construction.
     */
    public long getStoreID(){
        return UserManager.getInstance().getCurrentStore().getStore_ID();
    }
    public int getUserID(){
        return UserManager.getInstance().getCurrentUser().getUser_ID();
    }
}
