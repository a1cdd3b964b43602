/*
 * Carries a user id, password, mobile number and merchant id. The two String parameters sit next
 * to each other in the constructor, so swapping them would still compile.
 */
package com.misatec.cs.entities.api;

public class BindMobileParam {
    public int UserId;
    public String PassWord;
    public String Mobile;
    public int Merchant_ID;

    
    public BindMobileParam(int userId, String passWord, String mobile, int merchant_ID) {
        UserId= userId;
        PassWord = passWord;
        Mobile = mobile;
        Merchant_ID = merchant_ID;
    }

}
