/*
 * Serializable holder for the session's current user, the store that user chose and the modules
 * that user may use, with plain getters and setters and no logic.
 */
package com.misatec.cs.entities.biz;

import com.misatec.cs.entities.S_Module;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Store;

import java.io.Serializable;
import java.util.List;

public class UserGlobalVariables implements Serializable {
	/**
	 * The fixed ID keeps serialized instances readable for as long as the class stays compatible.
	 */
	private static final long serialVersionUID = -4141025392486551330L;
	/**当前用户所拥有的权限*/
	private List<S_Module> currentModules; 
	
	/**当前用户*/
	private S_User currentUser;
	
	/**当前用户所选择的门店*/
	private Store currentStore;

	public List<S_Module> getCurrentModules() {
		return currentModules;
	}

	public void setCurrentModules(List<S_Module> currentModules) {
		this.currentModules = currentModules;
	}

	public S_User getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(S_User currentUser) {
		this.currentUser = currentUser;
	}

	public Store getCurrentStore() {
		return currentStore;
	}

	public void setCurrentStore(Store currentStore) {
		this.currentStore = currentStore;
	}
}
