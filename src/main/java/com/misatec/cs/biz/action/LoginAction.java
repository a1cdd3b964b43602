/*
 * Drives the whole log-in as a chain of steps joined by one Handler. Online, it checks the server,
 * stores the user and the auto-login data, and makes sure the merchant's database file exists. It
 * then upgrades the tables, downloads base data and tries for a location before sending success.
 * Offline, it checks the local database and records a local log-in instead. Each step reports
 * through a listener interface this class implements, and the Handler's message codes move the
 * chain forward. Any failure posts LONGIN_FAIL, which ends the run.
 */
package com.misatec.cs.biz.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.AppManager;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.S_LoginDaoImpl;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.LocationUtils;
import com.misatec.cs.entities.S_Login;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.api.LocalLoginParam;
import com.misatec.cs.entities.api.LocationInfoParam;
import com.misatec.cs.entities.api.LoginResult;
import com.pelvabex.pos.app.StoreApplication;

public class LoginAction implements IAction , LoginServerAcition.OnLoginServerAtionListener, LoginLocalAtion.OnLocalLoginListener, UpdateDbTableAction.OnUpdateDBVersionListener,
BaseSyncAction.OnBaseSyncActionListener{
	private static final int LONGIN_SUCCESS = 1;
	private static final int LONGIN_FAIL = 2;
	private static final int INIT_DB_FILE_COMPLETE = 3;
	private static final int UPDATE_DB_VERSION_COMPLETE = 4;
	
	private LoginServerAcition loginServerAcition = null;
	private LoginLocalAtion loginLocalAtion = null;
	private LoginManager loginManager;
	
	private OnLoginAtionListener onLoginAtionListener;
	
	/**
	 * Stays -1 until a log-in result gives the merchant. The DB file and table steps read it.
	 */
	private int iMerchantID = -1;
	private S_User currentUser = null;
	private LoginResult loginResult = null;
	/**
	 * Set by the location callback and read later on the DB executor by updateLocationInfo.
	 */
	protected BDLocation mLocation;
	
	public void clearListener()
	{
		onLoginAtionListener = null;
	}
	public void setOnLoginAtionListener(OnLoginAtionListener onLoginAtionListener) {
		this.onLoginAtionListener = onLoginAtionListener;
	}
	
	public interface OnLoginAtionListener{
		public void onLoginSuccess(LoginResult loginResult);
		public void onLoginFail(String error);
	}
	
	/**
	 * Handler(Callback) takes the looper of the thread that constructs this action, so every
	 * message step below runs there.
	 */
	private Handler handler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case LONGIN_SUCCESS:
				LogUtils.d("登录成功");
				// On the local path this is the first place the field is set; on the online path
				// it already holds the same result.
				loginResult = (LoginResult) msg.obj;
				if(onLoginAtionListener != null)
					onLoginAtionListener.onLoginSuccess(loginResult);
				break;
			case LONGIN_FAIL:
				String msgString = (String) msg.obj;
				LogUtils.d("登录失败！"+msgString);
				if(onLoginAtionListener != null)
					onLoginAtionListener.onLoginFail(msgString);
				break;
			// Reached after the file step on the DB executor. The managers are reset and the table
			// upgrade starts on the Handler's thread.
			case INIT_DB_FILE_COMPLETE:
				LogUtils.d("数据库文件加载完毕");
				ManagerFactory.reSet();
				updateDBVersion(iMerchantID);
				break;
			case UPDATE_DB_VERSION_COMPLETE:
				LogUtils.d("更新数据库表完毕");
				doSyncDownload();
				break;
			}
			return false;
		}
	});
	
	private String userName;
	private String userPassword;
	private Context context;
	@Override
	public void execute()
	{
		// initUserInputInfo has already posted LONGIN_FAIL when a field is empty, so false needs
		// no further handling here.
		boolean ret = initUserInputInfo();
		if(ret)
		{
			boolean isNetWorkReady = loginManager.checkNetwork();
			if(isNetWorkReady)
			{
				loginServerAcition = new LoginServerAcition(userName, userPassword);
				loginServerAcition.setOnLoginServerAtionListener(this);
				loginServerAcition.execute();
			}
			else
			{
				// The local path skips the file copy, table upgrade, base-data download and
				// location. It goes straight to onLocalLoginSuccess or onLocalLoginFail.
				loginLocalAtion = new LoginLocalAtion(StoreApplication.getContext(), userName, userPassword, this);
				loginLocalAtion.execute();
			}
				
			
		}
		
	}
	
	/**
	 * Enters the online chain with a result obtained elsewhere, with no server request. userName
	 * and userPassword are whatever the constructor set.
	 */
	public void execute(LoginResult loginResult){
		loginServerSuccess(loginResult);
	}
	
	public LoginAction()
	{
		context = StoreApplication.getContext();
		initData();
	}
	
	public LoginAction(String userName, String passWord)
	{
		this.userName = userName;
		this.userPassword = passWord;
		context = StoreApplication.getContext();
		initData();
	}
	
	private void initData()
	{
		loginManager = ManagerFactory.getLoginManager();
	}
	private boolean initUserInputInfo()
	{
		boolean ready = false;
		
		// The name is checked before the password, so with both empty only the user-name message
		// is sent.
		if(userName != null && !TextUtils.isEmpty(userName))
		{
			if(userPassword != null && !TextUtils.isEmpty(userPassword))
			{
				ready = true;
			}
			else
			{
				handler.obtainMessage(LONGIN_FAIL, "密码为空").sendToTarget();
			}
		}
		else
		{
			handler.obtainMessage(LONGIN_FAIL, "用户名为空").sendToTarget();
		}
		return ready;
	}
	
	@Override
	public void onLocalLoginSuccess(LoginResult loginResult)
	{
		// The local path stores the user, saves the auto-login data and resets the managers here,
		// because none of the online steps run.
		iMerchantID = loginResult.Data.S_User.getMerchant_ID();
		initCurrentUser(loginResult.Data.S_User);
		saveForAutoLogin(iMerchantID,userName,userPassword);
		ManagerFactory.reSet();
		final LoginResult loginResultfinal = loginResult;
		// Success is sent only after the history row and its upload-queue entry are written on the
		// DB executor.
		ExecutorUtils.getDBExecutor().execute(new Runnable()
		{		
			@Override
			public void run()
			{
				saveLocalLoginHistory();
				handler.obtainMessage(LONGIN_SUCCESS, loginResultfinal).sendToTarget();
			}
		});
		
	}
	
	private void saveLocalLoginHistory()
	{
		LogUtils.d("保存本地登录历史");
		String appVersionName = AppManager.getInstance().getAppVersionName(context);
		S_Login login = new S_Login(currentUser.getMerchant_ID(), IDUtil.getID(), currentUser.getUser_ID(), DateTimeUtil.getCurrentTime(), (byte)3, appVersionName);
		login.setCreateEntitySync(currentUser.getUser_ID());
		loginManager.insertS_LoginOutUIThread(new S_LoginDaoImpl(context, currentUser.getMerchant_ID()), login);
		
		//登录记录放入上传队列
		S_Sync_UploadDaoImpl syncImpl = new S_Sync_UploadDaoImpl();
		syncImpl.insert(new S_Sync_Upload("S_Login"));
	}
	@Override
	public void onLocalLoginFail(String msg)
	{
		handler.obtainMessage(LONGIN_FAIL, msg).sendToTarget();
	}

	@Override
	public void onLoginServerSuccess(LoginResult loginResult)
	{
		loginServerSuccess(loginResult);
	}

	/**
	 * Shared by the server callback and execute(LoginResult). The result is kept in the field
	 * because LONGIN_SUCCESS carries it only after base-data sync finishes.
	 */
	private void loginServerSuccess(LoginResult loginResult){
		this.loginResult = loginResult;
		iMerchantID = loginResult.Data.S_User.getMerchant_ID();
		
		//初始化当前登录用户信息到UserManager中
		initCurrentUser(loginResult.Data.S_User);
		
		//保存本地自动登录必须信息
		saveForAutoLogin(iMerchantID, userName, userPassword);
		
		// Only the file step starts here. The rest follows through INIT_DB_FILE_COMPLETE and
		// UPDATE_DB_VERSION_COMPLETE.
		initDBFile();
	}
	
	/**
	 * 登录成功，上传定位信息（如果定位成功）
	 */
	private void updateLocationInfo()
	{
		// Without a location nothing is uploaded. With one, the upload's outcome is only logged,
		// and log-in success never waits for it.
		if(mLocation != null)
		{
			LogUtils.d("上传定位信息到服务器");
			ExecutorUtils.getDBExecutor().execute(new Runnable()
			{
				
				@Override
				public void run()
				{
					String appVersionName = AppManager.getInstance().getAppVersionName(context);
					S_Login s_login = new S_Login(currentUser.getMerchant_ID(), IDUtil.getID(), currentUser.getUser_ID(), DateTimeUtil.getCurrentTime(), (byte)3, appVersionName);
					s_login.setCountry(mLocation.getCountry());
					s_login.setProvince(mLocation.getProvince());
					s_login.setCity(mLocation.getCity());
					s_login.setDistrict(mLocation.getDistrict());
					s_login.setRoad(mLocation.getStreet());
					// When the street number is empty, the location description goes into
					// RoadNumber.
					if(mLocation.getStreetNumber().length() > 0)
					{
						s_login.setRoadNumber(mLocation.getStreetNumber());
					}
					else
					{
						s_login.setRoadNumber(mLocation.getLocationDescribe());
					}
					s_login.setAddress(mLocation.getAddrStr()+mLocation.getLocationDescribe());
					loginManager.uploadLocationInfo(new LocationInfoParam(s_login), new RequestCallBack<String>()
					{
			
						@Override
						public void onSuccess(ResponseInfo<String> response)
						{
							LogUtils.i("定位信息上传成功！  状态码="+response.statusCode+"; 返回内容："+response.result);
			
						}
			
						@Override
						public void onFailure(HttpException error, String message)
						{
							LogUtils.i("定位信息上传失败："+message);
			
						}
					});
				}
			});
			
		}
	}
	
	@Override
	public void onLoginServerFail(String msg)
	{
		handler.obtainMessage(LONGIN_FAIL, msg).sendToTarget();
	}

	/**
	 * 保存当前登录信息，进行自动登录时使用
	 * @param MerchantID
	 * @param userName
	 * @param userPassword
	 */
	private void saveForAutoLogin(int MerchantID, String userName,
			String userPassword) {
		LocalLoginParam localLoginParam = new LocalLoginParam(MerchantID, userName,
				userPassword);
		loginManager.saveLocalLoginParamToPreference(localLoginParam);
		
	}

	private void initCurrentUser(S_User currentUser) {
		if(currentUser != null)
		{
			this.currentUser = currentUser;
			UserManager.getInstance().setCurrentUser(currentUser);
		}
	}

	private void initDBFile(){
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				// The copy runs only when the file is missing, so an existing file is kept. The
				// completion message is sent either way.
				if(!loginManager.isDbFileExist(iMerchantID))
				{
					loginManager.CopyDBToSDCardOutUIThread(iMerchantID);
				}
				
				handler.obtainMessage(INIT_DB_FILE_COMPLETE).sendToTarget();
			}
		});
	}
	
	private void updateDBVersion(int merchantID){
		// The upgrade action reports back to onUpdateDBVersionSuccess or onUpdateDBVersionFail on
		// this object.
		UpdateDbTableAction dbTableAction = new UpdateDbTableAction(merchantID);
		dbTableAction.setOnUpdateDBVersionListener(this);
		dbTableAction.execute();
	}
	
	@Override
	public void onUpdateDBVersionSuccess() {
		handler.obtainMessage(UPDATE_DB_VERSION_COMPLETE).sendToTarget();
	}
	
	@Override
	public void onUpdateDBVersionFail(String msg) {
		LogUtils.d("数据库更新失败！");
		handler.obtainMessage(LONGIN_FAIL, msg).sendToTarget();
	}
	
	
	private void doSyncDownload(){
		// Clearing first gives a fresh BaseSyncAction, so no listener from an earlier run is told
		// of this one.
		BaseSyncAction.clear();
		BaseSyncAction baseSyncAction = BaseSyncAction.getInstance();
		baseSyncAction.setOnSyncActionListener(this);
		baseSyncAction.execute();
	}

	@Override
	public void onBaseSyncSuccess() {
		LogUtils.d("基本数据同步下载完成");
		// Both location outcomes send LONGIN_SUCCESS with the stored result. The location only
		// decides whether an upload is also started.
		LocationUtils.getLocation(context, new LocationUtils.LocationListener()
		{		
			@Override
			public void locationSuccess(BDLocation location)
			{
				LogUtils.i("定位成功");
				mLocation = location;
				updateLocationInfo();
				handler.obtainMessage(LONGIN_SUCCESS, loginResult).sendToTarget();
			}
			
			@Override
			public void locationFail(BDLocation location)
			{
				LogUtils.i("定位失败");
				handler.obtainMessage(LONGIN_SUCCESS, loginResult).sendToTarget();
			}
		});
		
	}

	@Override
	public void onBaseSyncFail(String msg) {
		handler.obtainMessage(LONGIN_FAIL, msg).sendToTarget();
	}
	
}
