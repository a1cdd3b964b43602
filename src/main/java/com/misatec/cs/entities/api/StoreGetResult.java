/*
 * Adds a list of Store records as Data, which stays null until assigned.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.Store;

import java.util.ArrayList;

/**
 * 门店列表结果
 *
 */
public class StoreGetResult extends BaseResult {

	private static final long serialVersionUID = -1097621656549769006L;

	public ArrayList<Store> Data;
}
