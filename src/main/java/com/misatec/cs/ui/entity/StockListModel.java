/*
 * Wraps a list of V_StockHeader rows as the data of a BaseListModel, storing and returning the
 * list reference as given.
 */
package com.misatec.cs.ui.entity;

import java.util.List;

public class StockListModel extends BaseListModel{

	private static final long serialVersionUID = 2840298685789726261L;
	
	private List<V_StockHeader> Data;

	public List<V_StockHeader> getData() {
		return Data;
	}

	public void setData(List<V_StockHeader> data) {
		Data = data;
	}

	
}
