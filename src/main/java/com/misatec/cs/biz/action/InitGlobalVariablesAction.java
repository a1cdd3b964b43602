/*
 * Loads the session data a logged-in user needs from local DAOs and stores it in the UserManager
 * singleton. execute hands the work to the DB executor. The steps run in a fixed order: staff
 * record, staff parameters, permission modules, store list and current store, then payment
 * methods. Payment methods load only when a store was found. Results return through mHandler: a
 * success message after a full run, or a failure message posted from inside the store step when
 * the user has no store. A null user makes execute log and post nothing, so the listener is never
 * called.
 */
package com.misatec.cs.biz.action;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.StoreStaffManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.PaymentMethodDao;
import com.misatec.cs.biz.dao.impl.PaymentMethodDaoImpl;
import com.misatec.cs.biz.dao.impl.S_ModuleDaoImpl;
import com.misatec.cs.biz.dao.impl.StaffDaoImpl;
import com.misatec.cs.biz.dao.impl.StoreDaoImpl;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.S_Module;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Staff;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.biz.V_Parameter;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * 登录成功后初始化全局的变量
 *
 */
public class InitGlobalVariablesAction implements IAction {
	// 初始化全局变量完成
	private static final int INIT_GLOBAL_VARIABLES_COMPLETE = 1;
	/**
	 * Posted from initCurrentStoreInfo on the background thread, not from execute.
	 */
	private static final int HAVE_NO_USERFUL_STORE = 2;
	/**
	 * Set once by the constructor; every step reads its user ID or merchant ID.
	 */
	private S_User currentUser = null;
	private OnInitGlobalVariablesActionListener onInitGlobalVariablesActionListener;
	private LoginManager loginManager;

	public void clearListener() {
		onInitGlobalVariablesActionListener = null;
	}

	public void setOnInitGlobalVariablesActionListener(
			OnInitGlobalVariablesActionListener onInitGlobalVariablesActionListener) {
		this.onInitGlobalVariablesActionListener = onInitGlobalVariablesActionListener;
	}

	@Override
	public void execute() {
		// With no user nothing is posted, so a waiting listener gets neither success nor failure.
		if (currentUser != null) {
			// 初始化全局变量,完成后提示UI更新
			ExecutorUtils.getDBExecutor().execute(new Runnable() {
				@Override
				public void run() {
					boolean ret = initGlobalVariables();
					// A false result means no store was found; the failure message was already
					// posted inside initCurrentStoreInfo, so nothing more is sent here.
					if (ret) {
						LogUtils.d("初始化全局变量完成");
						mHandler.obtainMessage(INIT_GLOBAL_VARIABLES_COMPLETE).sendToTarget();
					}
				}
			});
		} else {
			LogUtils.d("初始化全局变量失败！——————当前用户为空！");
		}
	}

	public InitGlobalVariablesAction(S_User currentUser) {
		super();
		this.currentUser = currentUser;
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		loginManager = ManagerFactory.getLoginManager();
	}

	/**
	 * 初始化全局变量,在后台线程执行,需要依赖于用户信息
	 */
	private boolean initGlobalVariables() {
		// 初始化当前登录用户的员工详细信息
		initCurrentStaffInfo();
		// 初始化当前门店的员工参数信息
		currentStoreStaffParamerterInfo();
		// 初始化用户有权限信息模块
		initCurrentModuleInfo();
		// 初始化当前门店
		boolean ret = initCurrentStoreInfo();
		// Only the store step decides the result. With zero stores, the staff, parameters and
		// modules are still written to UserManager, payment methods are skipped, and false is
		// returned.
		boolean result;
		if (!ret) {
			result = false;
		} else {
			// 初始化支付方式
			initCurrentPaymentMethodInfo();
			result = true;
		}
		return result;

	}

	/**
	 * 初始化支付方式
	 */
	private void initCurrentPaymentMethodInfo() {
		PaymentMethodDao paymentMethodDao = new PaymentMethodDaoImpl();
		List<PaymentMethod> paymentMethodList = paymentMethodDao.getAllPaymentMethod();
		// A null or empty list leaves whatever payment methods UserManager held before.
		if (paymentMethodList != null && paymentMethodList.size() > 0) {
			UserManager.getInstance().setCurrentPaymentMethodList(paymentMethodList);
		} else {
			LogUtils.d("付款信息为空");

		}
	}

	/**
	 * 初始化当前登录用户信息
	 */
	private void initCurrentStaffInfo() {
		StaffDaoImpl staffDaoImpl = new StaffDaoImpl();
		// The user's User_ID is used as the staff ID; a missing staff row leaves UserManager's
		// current staff unchanged.
		Staff currentStaff = staffDaoImpl.getStaffByStaffID(currentUser.getUser_ID());

		if (currentStaff != null) {
			UserManager.getInstance().setCurrentStaff(currentStaff);
		} else {
			LogUtils.d("当前员工信息为空");
		}
	}

	/**
	 * 初始化当前门店信息,这里可能比较耗时
	 */
	private boolean initCurrentStoreInfo() {
		boolean result = false;
		// The store DAO is scoped to the user's merchant; the login manager filters stores by user
		// ID.
		List<Store> currentUserStoreList = loginManager.getAllStoreByUserOutUIThread(currentUser.getUser_ID(),
				new StoreDaoImpl(StoreApplication.getContext(), currentUser.getMerchant_ID()));
		if (currentUserStoreList != null && currentUserStoreList.size() > 0) {
			// The whole list is kept, and the first element in DAO order becomes the current
			// store. For example, a list [A, B] makes A current.
			UserManager.getInstance().setCurrentUserStoreList(currentUserStoreList);
			// 选择当前门店

			Store currentStore = currentUserStoreList.get(0);
			LogUtils.i(currentStore.getStore_Name());
			UserManager.getInstance().setCurrentStore(currentStore);
			result = true;
		} else {
			// Posted from the DB executor thread; mHandler delivers it on the constructing thread.
			LogUtils.d("没有可用的门店");
			// UI提醒没有门店
			mHandler.obtainMessage(HAVE_NO_USERFUL_STORE).sendToTarget();
		}
		return result;
	}

	/**
	 * Keeps the last store whose status is 1, or null if none qualify. For example, statuses [1,
	 * 0, 1] for [A, B, C] return C.
	 */
	private Store selectCurrentUserStore(List<Store> currentUserStoreList) {
		Store currentStore = null;
		for (Store store : currentUserStoreList) {
			// 判断门店状态读取
			if (store.getStore_Status() == 1) {
				// 选择状态是可用的门店为当前门店
				currentStore = store;
			}
		}
		if (currentStore == null) {

			currentStore = null;
		}
		return currentStore;
	}

	// 初始化用户权限模块信息
	private void initCurrentModuleInfo() {
		List<S_Module> currentModuleList = loginManager.getMoudleListByUserIDOutUIThread(currentUser.getUser_ID(),
				new S_ModuleDaoImpl(StoreApplication.getContext(), currentUser.getMerchant_ID()));
		// A null list leaves the old module list in place, while an empty list replaces it.
		if (currentModuleList != null) {
			UserManager.getInstance().setCurrentModuleList(currentModuleList);
		} else {
			LogUtils.d("权限信息为空");

		}

		UserManager.getInstance().getListModule();

	}

	// 初始化当前门店员工参数信息
	private void currentStoreStaffParamerterInfo() {
		// Only the codes SyncBackground and SyncAfterLogin are acted on; other parameters are
		// ignored.
		List<V_Parameter> currentStoreStaffParamerterList = StoreStaffManager.getAllStoreStaffParamerter();
		if (currentStoreStaffParamerterList != null && currentStoreStaffParamerterList.size() > 0) {
			for (V_Parameter v_Parameter : currentStoreStaffParamerterList) {

				// 是否后台同步
				if (v_Parameter.getParameter_Code().equals("SyncBackground")) {
					// The flag is true only for exactly "Y"; "y", "N", empty or null all give
					// false. If a code appears twice, the later entry wins.
					boolean isSyncBackground = false;
					String SyncBackgroundValue = v_Parameter.getParameter_Value();
					if (!TextUtils.isEmpty(SyncBackgroundValue)) {
						if (SyncBackgroundValue.equals("Y")) {
							isSyncBackground = true;
						} else {
							isSyncBackground = false;
						}
					}
					UserManager.getInstance().setSyncBackground(isSyncBackground);
				}

				// 是否登陆后提示同步
				else if (v_Parameter.getParameter_Code().equals("SyncAfterLogin")) {
					boolean isSyncAfterLogin = false;
					String SyncAfterLoginValue = v_Parameter.getParameter_Value();
					if (!TextUtils.isEmpty(SyncAfterLoginValue)) {
						if (SyncAfterLoginValue.equals("Y")) {
							isSyncAfterLogin = true;
						} else {
							isSyncAfterLogin = false;
						}
					}
					UserManager.getInstance().setSyncAfterLogin(isSyncAfterLogin);
				}
			}
		} else {
			LogUtils.d("参数信息为空");

		}
	}

	/**
	 * A message arriving after clearListener is dropped.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// 初始化全局变量完成
			case INIT_GLOBAL_VARIABLES_COMPLETE:

				if (onInitGlobalVariablesActionListener != null) {
					onInitGlobalVariablesActionListener.initGlobalVariablesActionSuccess();
				}
				break;
			case HAVE_NO_USERFUL_STORE:
				// 没有可用的门店
				if (onInitGlobalVariablesActionListener != null) {
					onInitGlobalVariablesActionListener
							.initGlobalVariablesActionFail("没有可用的店铺");
				}
				break;
			}
			return false;
		}
	});

	// 初始化全局变量监听器
	public interface OnInitGlobalVariablesActionListener {
		/**
		 * Both methods run on the Looper of the thread that constructed the action.
		 */
		void initGlobalVariablesActionSuccess();// 初始化全局变量成功

		void initGlobalVariablesActionFail(String msg);// 初始化全局变量失败
	}

}
