/*
 * Tracks one merchant that a user of another merchant has recommended, together with its approval
 * status, as a plain bean. The APPROVE_STATE constants are bytes, so they can be passed to
 * setRecMerchant_Status without a cast.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;

/**
 * 推荐商家
 */
public class S_RecMerchant extends EntitySync {

    /**
     * Constants 0 to 4 line up with the status codes listed on RecMerchant_Status, and no constant
     * exists for -1.
     */
    public static final byte APPROVE_STATE_INIT = 0;
    public static final byte APPROVE_STATE_READY = 1;
    public static final byte APPROVE_STATE_ON = 2;
    public static final byte APPROVE_STATE_PASS = 3;
    public static final byte APPROVE_STATE_FAIL = 4;

    private static final long serialVersionUID = -6676512926037217340L;
    /**
     * 推荐人的商家ID
     */
    @ID
    private int Merchant_ID;
    /**
     * 推荐人
     */
    @ID
    private int User_ID;
    /**
     * 被推荐商家ID
     */
    @ID
    private int RecMerchant_ID;
    /**
     * 被推荐商家名称
     */
    private String RecMerchant_UserName;
    /**
     * 被推荐商家状态：0初始 1待审批 2审批中 3审批通过 4审批失败-1删除
     */
    private byte RecMerchant_Status;

    public int getMerchant_ID() {
        return Merchant_ID;
    }

    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }

    public int getUser_ID() {
        return User_ID;
    }

    public void setUser_ID(int user_ID) {
        User_ID = user_ID;
    }

    public int getRecMerchant_ID() {
        return RecMerchant_ID;
    }

    public void setRecMerchant_ID(int recMerchant_ID) {
        RecMerchant_ID = recMerchant_ID;
    }

    public String getRecMerchant_UserName() {
        return RecMerchant_UserName;
    }

    public void setRecMerchant_UserName(String recMerchant_UserName) {
        RecMerchant_UserName = recMerchant_UserName;
    }

    public byte getRecMerchant_Status() {
        return RecMerchant_Status;
    }

    public void setRecMerchant_Status(byte recMerchant_Status) {
        RecMerchant_Status = recMerchant_Status;
    }
}
