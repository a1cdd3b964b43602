/*
 * Result whose Data pairs the Staff and S_User records after a store binding; ResultData is a
 * non-static inner class.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Staff;

public class StaffBindStoreResult extends BaseResult {// 客户绑定门店

	private static final long serialVersionUID = -142464424064388834L;

	public ResultData Data;

	public class ResultData {// 客户绑定门店
		public Staff StaffModel;// 操作后的Staff[包含Store List]
		public S_User UserModel;
	}
}
