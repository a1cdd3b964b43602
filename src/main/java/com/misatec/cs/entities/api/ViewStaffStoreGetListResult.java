/*
 * Carries a list of ViewStaffStore entries in the public Data field, added to what BaseResult
 * holds.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ViewStaffStore;

import java.util.List;

public class ViewStaffStoreGetListResult extends BaseResult {
	private static final long	serialVersionUID	= 6261092750576414406L;
	public List<ViewStaffStore>	Data;
}
