/*
 * Declares one operation that applies a login result's data item and returns a success flag.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.api.LoginResult;

public interface LoginTrans {
    public boolean doLoginTransaction(LoginResult.LoginResultData dataItem);
}
