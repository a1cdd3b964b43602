/*
 * An in-memory session holder. Log-in fills the user, merchant, store and lists through the
 * setters, and screens read them back. getListModule turns the raw S_Module rows into Module
 * objects once and caches them until setCurrentModuleList replaces the list; the module checks
 * read that cache. Setting and GuideHelpSetting load lazily from preferences and are written only
 * by their save methods. setLocalLoginParam also writes to LoginManager's own preferences file.
 */
package com.misatec.cs.activity.manager;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.S_Merchant;
import com.misatec.cs.entities.S_Module;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Staff;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.StoreStaff;
import com.misatec.cs.entities.api.LocalLoginParam;
import com.misatec.cs.ui.entity.GuideHelpSetting;
import com.misatec.cs.ui.entity.Module;
import com.misatec.cs.ui.entity.Setting;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The session: who is logged in, for which merchant and store, with which modules and payment
 * methods, and whether it is an experience (trial) account. The session lives in memory only;
 * the device settings (Setting, GuideHelpSetting) are kept in the preferences file NAME_SETTING
 * and survive restarts.
 */
public class UserManager {
	/**
	 * Separate from LoginManager's login file. Each key below holds one whole object.
	 */
	private static final String SETTING_PREFERENCES = "NAME_SETTING";
	private static final String KEY_SETTING = "Setting";
	private static final String KEY_GUIDE_SETTING = "GuideHelpSetting";

	private static UserManager mInstance;

	private S_User currentUser;
	private S_Merchant currentMerchant;
	private Staff currentStaff;
	private Store currentStore;
	private List<Store> currentUserStoreList;
	private List<StoreStaff> currentStoreStaffList;
	private List<S_Module> currentModuleList;
	/** currentModuleList as Module objects, made by getListModule */
	private ArrayList<Module> listModule;
	private List<PaymentMethod> currentPaymentMethodList;
	/** "Cash", "WX" or "Ali": the payment method chosen last; null before the first choice */
	private String currentPaymentMethod;
	private Map<String, String> currentParameterMap;
	private LocalLoginParam localLoginParam;
	/** 体验账户 */
	private boolean experienceAccount;
	/** 后台同步 */
	private boolean syncBackground;
	/** 登录后同步 */
	private boolean syncAfterLogin;
	private BusinessType currentBusinessType = BusinessType.SALL;
	/** the mode the main scan screen opens in */
	private BusinessType scanSetBusinessType = BusinessType.SEARCH;
	private Setting setting;
	private GuideHelpSetting guideSetting;

	private UserManager() {
	}

	/**
	 * Synchronized, so concurrent first calls share one instance.
	 */
	public static synchronized UserManager getInstance() {
		if (mInstance == null) {
			mInstance = new UserManager();
		}
		return mInstance;
	}

	public S_User getCurrentUser() {
		return currentUser;
	}

	/**
	 * null means logged out: the experience-account flag ends with the session.
	 */
	public void setCurrentUser(S_User currentUser) {
		// On log-out only the experience flag is reset. Merchant, store, lists and settings keep
		// their last values until overwritten.
		this.currentUser = currentUser;
		if (currentUser == null) {
			experienceAccount = false;
		}
	}

	public S_Merchant getCurrentMerchant() {
		return currentMerchant;
	}

	public void setCurrentMerchant(S_Merchant currentMerchant) {
		this.currentMerchant = currentMerchant;
	}

	public Staff getCurrentStaff() {
		return currentStaff;
	}

	public void setCurrentStaff(Staff currentStaff) {
		this.currentStaff = currentStaff;
	}

	public Store getCurrentStore() {
		return currentStore;
	}

	public void setCurrentStore(Store currentStore) {
		this.currentStore = currentStore;
	}

	/**
	 * The list object last set, not a copy.
	 */
	public List<Store> getCurrentUserStoreList() {
		return currentUserStoreList;
	}

	public void setCurrentUserStoreList(List<Store> currentUserStoreList) {
		this.currentUserStoreList = currentUserStoreList;
	}

	public void setCurrentStoreStaffList(List<StoreStaff> currentStoreStaffList) {
		this.currentStoreStaffList = currentStoreStaffList;
	}

	public void setCurrentModuleList(List<S_Module> currentModuleList) {
		this.currentModuleList = currentModuleList;
		// Drops the cache, so the next getListModule rebuilds from the new list. A null list gives
		// an empty module list.
		listModule = null;
	}

	/**
	 * The current modules as Module objects, in the order of the module list. A module whose code
	 * names no Module_Code is left out. Empty (never null) before any module list is set.
	 */
	public ArrayList<Module> getListModule() {
		// Built once per module list. The same ArrayList object is returned each time, so a
		// caller's changes to it show in later calls and in hasModule.
		if (listModule == null) {
			ArrayList<Module> result = new ArrayList<Module>();
			if (currentModuleList != null) {
				for (S_Module s_Module : currentModuleList) {
					// Example: a row with code "Vip" maps to Module_Code.Vip, while "vip" or an
					// unknown code gives null and the row is skipped.
					Module_Code code = toModuleCode(s_Module.getModule_Code());
					if (code != null) {
						Module module = new Module();
						module.setModule_Code(code);
						module.setModule_Name(s_Module.getModule_Name());
						module.setModule_Order(s_Module.getModule_Order());
						result.add(module);
					}
				}
			}
			listModule = result;
		}
		return listModule;
	}

	private static Module_Code toModuleCode(String code) {
		if (code == null) {
			return null;
		}
		// An exact, case-sensitive match on the enum name. An unknown name returns null instead of
		// throwing as valueOf would.
		for (Module_Code item : Module_Code.values()) {
			if (item.name().equals(code)) {
				return item;
			}
		}
		return null;
	}

	private boolean hasModule(Module_Code code) {
		for (Module module : getListModule()) {
			// Enum constants compare by identity.
			if (module.getModule_Code() == code) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the customer (会员) list may be used: the user has the Vip module.
	 */
	public boolean isCustomerAvailable() {
		return hasModule(Module_Code.Vip);
	}

	/**
	 * Whether the supplier list may be used: the user has the Vendor module.
	 */
	public boolean isSupplierAvailable() {
		return hasModule(Module_Code.Vendor);
	}

	public List<PaymentMethod> getCurrentPaymentMethodList() {
		return currentPaymentMethodList;
	}

	public void setCurrentPaymentMethodList(List<PaymentMethod> currentPaymentMethodList) {
		this.currentPaymentMethodList = currentPaymentMethodList;
	}

	public String getCurrentPaymentMethod() {
		return currentPaymentMethod;
	}

	public void setCurrentPaymentMethod(String currentPaymentMethod) {
		this.currentPaymentMethod = currentPaymentMethod;
	}

	public void setCurrentParameterMap(Map<String, String> currentParameterMap) {
		this.currentParameterMap = currentParameterMap;
	}

	/**
	 * Keeps the login for automatic and local log-in, replacing the one saved for that user name.
	 */
	public void setLocalLoginParam(LocalLoginParam localLoginParam) {
		this.localLoginParam = localLoginParam;
		// The argument must not be null, since its userName becomes the preferences key.
		ManagerFactory.getLoginManager().saveLocalLoginParamToPreference(localLoginParam);
	}

	/**
	 * True after a log-in with an experience (trial) account, until log-out. Screens refuse what
	 * such an account may not do (sync, staff/store admin, binding, pictures).
	 */
	public boolean isExperienceAccount() {
		return experienceAccount;
	}

	public void setExperienceAccount(boolean experienceAccount) {
		this.experienceAccount = experienceAccount;
	}

	public boolean isSyncBackground() {
		return syncBackground;
	}

	public void setSyncBackground(boolean syncBackground) {
		this.syncBackground = syncBackground;
	}

	public boolean isSyncAfterLogin() {
		return syncAfterLogin;
	}

	public void setSyncAfterLogin(boolean syncAfterLogin) {
		this.syncAfterLogin = syncAfterLogin;
	}

	public void setCurrentBusinessType(BusinessType currentBusinessType) {
		this.currentBusinessType = currentBusinessType;
	}

	/**
	 * The business type a new sales cart starts with: SALL until a screen sets another.
	 */
	public BusinessType getCurrentSalesType() {
		return currentBusinessType;
	}

	/**
	 * The mode the main scan screen opens in: the one chosen there last, SEARCH at first.
	 */
	public BusinessType getScanSetBusinessType() {
		return scanSetBusinessType;
	}

	public void setScanSetBusinessType(BusinessType scanSetBusinessType) {
		this.scanSetBusinessType = scanSetBusinessType;
	}

	/**
	 * The device settings, read from the preferences on first use (defaults when none are saved).
	 * Changes made on the object last only until the app stops unless saveSetting() follows.
	 */
	public Setting getSetting() {
		if (setting == null) {
			// A saved object is used when getObject returns one; otherwise a fresh default Setting
			// is cached.
			setting = getPreferences().getObject(KEY_SETTING, Setting.class);
			if (setting == null) {
				setting = new Setting();
			}
		}
		return setting;
	}

	public void saveSetting() {
		// Writes the cached object, loading it first if it was never read.
		getPreferences().saveObject(KEY_SETTING, getSetting());
	}

	/**
	 * Which first-use help overlays are still to be shown; read like getSetting().
	 */
	public GuideHelpSetting getGuideSetting() {
		if (guideSetting == null) {
			guideSetting = getPreferences().getObject(KEY_GUIDE_SETTING, GuideHelpSetting.class);
			if (guideSetting == null) {
				guideSetting = new GuideHelpSetting();
			}
		}
		return guideSetting;
	}

	public void saveGuideSetting() {
		getPreferences().saveObject(KEY_GUIDE_SETTING, getGuideSetting());
	}

	private PreferencesUtil getPreferences() {
		// A new PreferencesUtil on each call, always over the same file name.
		return new PreferencesUtil(StoreApplication.getContext(), SETTING_PREFERENCES);
	}
}
