/*
 * Finishes a successful login. goOnLogin first copies the user, merchant, modules, stores, staff
 * and payment methods from the LoginResult into the UserManager singleton and starts a location
 * fix; it then starts the marketing header request. When a fix arrives, a login record is built
 * and uploaded on a background executor. The marketing callback posts a message to the Handler,
 * which opens either the ad header screen or MainActivity and then tells the LoginFrom host to
 * finish. The currentUser field is set while global state is filled and read later by the location
 * callback.
 */
package com.pelvabex.pos.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.AD_headerManager;
import com.misatec.cs.activity.manager.AppManager;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.LoginAction;
import com.misatec.cs.biz.api.sales.GetPaymentListParam;
import com.misatec.cs.biz.api.sales.GetPaymentListResult;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.LocationUtils;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.S_Login;
import com.misatec.cs.entities.S_Merchant;
import com.misatec.cs.entities.S_Module;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Staff;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.StoreStaff;
import com.misatec.cs.entities.api.AD_HeaderResult;
import com.misatec.cs.entities.api.LocationInfoParam;
import com.misatec.cs.entities.api.LoginResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.AD_HeaderActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

/**
 * LoginAfterManager
 */
public class LoginAfterManager {
	
	/***跳转 I营销***/
	private static final int START_ACTY_AD_HEADER = 18;
	/***跳转 首页***/
	private static final int START_ACTY_MAIN = 19;
	
	/**
	 * Set only by initCurrentUser when the result carries a user; stays null otherwise, and the
	 * location callback reads it.
	 */
	private S_User currentUser = null;
	private LoginAction.OnLoginAtionListener onLoginAtionListener;
	private LoginFrom loginfrom;
	/**
	 * Last location fix, written by the location callback and read by the background upload task.
	 */
	protected BDLocation mLocation;
	
	/**
	 * Stores references only; the listener is told of failures through onLoginFail, and the host
	 * supplies the Activity for contexts and toasts.
	 */
	public LoginAfterManager(LoginFrom loginfrom, LoginAction.OnLoginAtionListener onLoginAtionListener) {
		this.onLoginAtionListener = onLoginAtionListener;
		this.loginfrom = loginfrom;
	}
	
	/**
	 * Global state is filled and location is started before the marketing request, whose callback
	 * alone drives navigation, independent of the location result.
	 */
	public void goOnLogin(LoginResult loginResult) {
		this.OnLoginResultComplete(loginResult);
		initMarketingEvents();
	}
	
	private void initGlobalVariables(LoginResult loginResult) {
		// Data and S_User are dereferenced directly, so a result missing them throws before
		// anything is stored.
		S_User user = loginResult.Data.S_User;
		List<Store> stores = loginResult.Data.Store;
		List<S_Module> modules = loginResult.Data.S_Module;
		List<PaymentMethod> paymentMethods = loginResult.Data.Payment;
		// The merchant object is assembled from merchant fields carried on the user record.
		S_Merchant merchant = new S_Merchant();
		merchant.setMerchant_ID(user.getMerchant_ID());
		merchant.setMerchant_Name(user.getMerchant_Name());
		merchant.setMerchant_Address(user.getMerchant_Address());
		merchant.setMerchant_Phone(user.getMerchant_Phone());
		merchant.setMerchant_Mobile(user.getMerchant_Mobile());
		merchant.setMerchant_Email(user.getMerchant_Email());
		merchant.setMerchant_Contact(user.getMerchant_Contact());
		merchant.setMerchant_QQ(user.getMerchant_QQ());
		merchant.setMerchant_Image(user.getMerchant_Image());
		merchant.setAliPay_QR(user.getAliPay_QR());
		merchant.setWX_QR(user.getWX_QR());

		// 保存当前用户信息到全局环境
		this.initCurrentUser(user);
		// 设置用户所属的商户信息
		this.initCurrentMerchant(merchant);
		
		// Steps run in order modules, stores, store staff, staff; the first one that throws skips
		// the rest and its message goes to onLoginFail, yet execution continues below and
		// goOnLogin still starts the marketing request.
		try {
			this.initCurrentModuleInfo(modules);
			this.initCurrentStoreInfo(stores);
			this.initCurrentStoreStaffList(loginResult.Data.StoreStaff);
			this.initCurrentStaffInfo(loginResult.Data.Staff);
		} catch (Exception e) {
			LogUtils.d(e.getMessage());
			onLoginAtionListener.onLoginFail(e.getMessage());
		}
		
		// Outside the try block, so payment methods are stored even when an earlier step failed.
		this.initCurrentPaymentMethodInfo(paymentMethods);
	}
	
	private void OnLoginResultComplete(LoginResult loginResult) {
		this.initGlobalVariables(loginResult);
		// 启动定位
		LocationUtils.getLocation(loginfrom.getActivity(),
				new LocationUtils.LocationListener() {
					@Override
					public void locationSuccess(BDLocation location) {
						LogUtils.i("定位成功");
						mLocation = location;
						updateLocationInfo(currentUser.getMerchant_ID(),
								currentUser.getUser_ID());
					}

					@Override
					public void locationFail(BDLocation location) {
						LogUtils.i("定位失败");
					}
				});
	}
	
	/**
	 * 上传位置信息到服务器
	 * @param merchantID 商户ID
	 * @param userID 用户ID
	 */
	private void updateLocationInfo(final int merchantID, final int userID) {
		if (mLocation != null) {
			
			LogUtils.d("上传定位信息到服务器");
			
			// The record is built and the upload started on the executor thread, not the caller's
			// thread.
			ExecutorUtils.getDBExecutor().execute(new Runnable() {
				@Override
				public void run() {
					String appVersionName = AppManager.getInstance().getAppVersionName(loginfrom.getActivity());
					
					// 填充登入日志对象
					final S_Login loginInfo = new S_Login(merchantID, IDUtil.getID(), 
							userID,
							DateTimeUtil.getCurrentTime(), (byte) 3, 
							appVersionName);
					loginInfo.setCountry(mLocation.getCountry());
					loginInfo.setProvince(mLocation.getProvince());
					loginInfo.setCity(mLocation.getCity());
					loginInfo.setDistrict(mLocation.getDistrict());
					loginInfo.setRoad(mLocation.getStreet());
					// Road number falls back to the location description when the street number is
					// empty, e.g. street number "" gives road number equal to the description
					// text.
					if (mLocation.getStreetNumber().length() > 0) {
						loginInfo.setRoadNumber(mLocation.getStreetNumber());
					} else {
						loginInfo.setRoadNumber(mLocation
								.getLocationDescribe());
					}
					// Concatenated with no separator between the address string and the
					// description.
					loginInfo.setAddress(mLocation.getAddrStr()
							+ mLocation.getLocationDescribe());

					LoginManager loginManager = ManagerFactory
							.getLoginManager();

					// 执行上传到服务器
					loginManager.uploadLocationInfo(
							new LocationInfoParam(loginInfo),
							new RequestCallBack<String>() {
								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									LogUtils.i("定位信息上传成功！  状态码=" + responseInfo.statusCode
											+ "; 返回内容：" + responseInfo.result);
								}

								@Override
								public void onFailure(HttpException arg0,
										String arg1) {
									LogUtils.i("定位信息上传失败：" + arg1);
								}
							});
				}
			});
		}
	}
	
	/**
	 * 保存当前用户信息到全局环境
	 * 
	 * @param currentUser
	 *            用户对象
	 */
	private void initCurrentUser(S_User currentUser) {
		// A null user leaves both the field and the global current user unchanged.
		if (currentUser != null) {
			
			this.currentUser = currentUser;
			UserManager.getInstance().setCurrentUser(currentUser);
		}
	}
	
	/**
	 * 初始化当前商户信息到全局环境中
	 * 
	 * @param currentMerchant
	 *            商户对象
	 */
	private void initCurrentMerchant(S_Merchant currentMerchant) {
		
		if (currentMerchant != null)
			UserManager.getInstance().setCurrentMerchant(currentMerchant);
	}
	
	/**
	 * 从服务器获取当前商户授权的支付方式信息，并保存到全局环境中
	 * 
	 * @param merchantID
	 *            所属商户ID
	 */
	private void initCurrentPaymentMethodInfo(int merchantID) {

		// 组装请求参数对象
		GetPaymentListParam param = new GetPaymentListParam(merchantID);

		// 调用API接口，获取数据
		SalesAPI.getPaymentList(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// 将服务器返回的结果转换为对象
				GetPaymentListResult result = SalesAPI.getAPIResultFromJson(
						responseInfo.result, GetPaymentListResult.class);

				// A null or empty list is only logged, leaving any list already in UserManager in
				// place; an HTTP failure shows a network toast instead.
				List<PaymentMethod> paymentMethodList = result.Data;

				if (paymentMethodList != null && paymentMethodList.size() > 0)
					UserManager.getInstance().setCurrentPaymentMethodList(
							paymentMethodList);
				else
					LogUtils.d("付款信息为空");
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				String msgString = ResUtil.getString(R.string.msg_network_connect_fail);
				ToastUtil.toastShort(loginfrom.getActivity(), msgString);
			}
		});
	}
	
	/**
	 * 初始化当前商户授权的支付方式信息到全局环境中
	 * @param paymentMethods 当前商户支持的收款方式列表对象
	 */
	private void initCurrentPaymentMethodInfo(List<PaymentMethod> paymentMethods) {
		// An empty list is treated like null: logged and not stored.
		if (paymentMethods != null && paymentMethods.size() > 0)
			UserManager.getInstance().setCurrentPaymentMethodList(paymentMethods);
		else
			LogUtils.d("付款信息为空");
	}
	
	/**
	 * 保存当前人所负责的门店信息，保存到全局环境中
	 * 
	 * @param currentStoreStaffList
	 */
	private void initCurrentStoreStaffList(List<StoreStaff> currentStoreStaffList) {
		// Unlike stores and staff, an empty list here does not fail the login.
		if (currentStoreStaffList != null && currentStoreStaffList.size() > 0)
			UserManager.getInstance().setCurrentStoreStaffList(
					currentStoreStaffList);
		else
			LogUtils.d("员工门店信息表为空");
	}
	
	/**
	 * 保存当前人对应的员工对象
	 * 
	 * @param currentStaff
	 */
	private void initCurrentStaffInfo(Staff currentStaff) throws Exception {
		// The exception is caught in initGlobalVariables and reported through onLoginFail.
		if (currentStaff == null)
			throw new Exception("当前员工信息为空");
		UserManager.getInstance().setCurrentStaff(currentStaff);
	}
	
	/**
	 * 初始化当前人所负责的门店信息，保存到全局环境中
	 * 
	 * @param currentUserStoreList
	 */
	private void initCurrentStoreInfo(List<Store> currentUserStoreList)
			throws Exception {

		// A null or empty store list throws, which makes initGlobalVariables report a login
		// failure.
		if (currentUserStoreList != null && currentUserStoreList.size() > 0) {
			UserManager.getInstance().setCurrentUserStoreList(
					currentUserStoreList);

			Store currentStore = null;

			// Picks the first store whose type is 1, else the first in the list; e.g. types [2, 1,
			// 1] select the store at index 1, types [2, 3] select index 0.
			for (Store store : currentUserStoreList) {
				if (store.getStore_Type() == 1) {
					currentStore = store;
					break;
				}
			}

			if (currentStore == null)
				currentStore = currentUserStoreList.get(0);

			// The list is non-empty here, so this holds only when its first element is itself
			// null.
			if (currentStore == null)
				throw new Exception("没有可用的中心门店");

			UserManager.getInstance().getCurrentUser().getMerchant_ID();
			LogUtils.i(currentStore.getStore_Name());

			UserManager.getInstance().setCurrentStore(currentStore);
		} else {
			throw new Exception("没有可用的门店");
		}
	}
	
	/**
	 * 初始化当前Module信息并加入全局变量或常量中
	 */
	private void initCurrentModuleInfo(List<S_Module> currentModuleList)
			throws Exception {
		// Only null is rejected; an empty module list is stored.
		if (currentModuleList == null)
			throw new Exception("权限信息为空");

		UserManager.getInstance().setCurrentModuleList(currentModuleList);
		
		UserManager.getInstance().getListModule();
	}
	
	/**
	 * I营销活动加载启动页面
	 */
	private void initMarketingEvents() {
		String appVersionName = AppManager.getInstance().getAppVersionName(loginfrom.getActivity());
		AD_headerManager.GetAD_headerfromAPI(new RequestCallBack<String>() {
			private AD_HeaderResult result;
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// 结果解析
				result = AD_headerManager.getADheaderFromJsonResult(responseInfo.result);
				LogUtil.logD("" + responseInfo.result);
				// Code 200 with AH_IsShow 1 opens the ad header; 200 with any other value opens
				// main; a non-200 code opens main, toasting first when Data asks for the header; a
				// request failure also opens main. Each of these branches posts exactly one
				// message.
				if (result.Code == 200) {
					// 成功  跳转到appHeader页面
					if (result.Data.AH_IsShow==1) {
						handler.obtainMessage(START_ACTY_AD_HEADER).sendToTarget();
					}else {
						handler.obtainMessage(START_ACTY_MAIN).sendToTarget();
					}
				}else{
					if (result.Data != null && result.Data.AH_IsShow==1) {
						ToastUtil.toastShort(loginfrom.getActivity(), "网络获取失败！");
					}
					handler.obtainMessage(START_ACTY_MAIN).sendToTarget();
				}	
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				handler.obtainMessage(START_ACTY_MAIN).sendToTarget();
			}
		}, appVersionName);
	}
	
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs
	 * this manager, and messages run there; constructing on a thread without a Looper throws.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// 跳转 I营销
			case START_ACTY_AD_HEADER:
				// The new screen is started before the host is finished.
				jumpADHeader(); 
				loginfrom.finishView();
				break;
			// 跳转 首页
			case START_ACTY_MAIN:
				jumpMain();
				loginfrom.finishView();
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});
	
	private void jumpADHeader() {
		Intent intent = new Intent(loginfrom.getActivity(), AD_HeaderActivity.class);
		// NEW_TASK is added to the Intent's flags before startActivity on the host Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		loginfrom.getActivity().startActivity(intent);
	}

	private void jumpMain() {
		Intent intent = new Intent(loginfrom.getActivity(), MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		loginfrom.getActivity().startActivity(intent);
	}
	
	/**
	 * Contract for the login screen hosting this manager: it provides the Activity and closes
	 * itself once navigation has started.
	 */
	public interface LoginFrom {
		Activity getActivity();

		void finishView();
	}
}
