/*
 * Keeps the DbUtils handle passed in, open to subclasses and this package.
 */
package com.misatec.cs.biz.action;

import com.lidroid.xutils.DbUtils;

public class LocalLoginAction {

    protected DbUtils dbUtils;

    public LocalLoginAction(DbUtils db) {
        this.dbUtils = db;
    }

}
