/*
 * Inventory result whose Data is a ViewInventHistoryDetail, while the nested V_InventHeaderdata
 * carries an InventHeadResultData instead.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ViewInventHistoryDetail;

public class InventResult extends BaseResult {

	private static final long serialVersionUID = 1190411118126120758L;

	public ViewInventHistoryDetail Data;

	/**
	 * Non-static inner class, so creating one needs an InventResult instance.
	 */
	public class V_InventHeaderdata extends BaseResult{
		private static final long serialVersionUID = 1L;
		public InventHeadResultData Data;
}

}
