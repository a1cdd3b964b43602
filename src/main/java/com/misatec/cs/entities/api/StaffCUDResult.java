/*
 * Result for creating, updating or deleting staff, whose Data pairs the user account with the
 * Staff record; StaffCUDResultData is a non-static inner class.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Staff;

public class StaffCUDResult extends BaseResult {// 客户新增、修改、删除结果

	private static final long serialVersionUID = -6269468729774833029L;

	public StaffCUDResultData Data;

	public class StaffCUDResultData {
		public S_User S_User;// 用户实体类
		public Staff Staff;// Staff[包含Store List]
	}
}
