/*
 * Online log-in sends LoginParam through UserAPI and parses LoginResult.
 * saveLoginResultOnLineOutUIThread then writes that answer into the merchant's database file,
 * which isDbFileExist and CopyDBToSDCardOutUIThread check and create under
 * files/database/<merchantID>/. Each log-in is kept in preferences so getLoginInfoList can offer
 * it later. An offline log-in matches the name and the password hash against the local users, then
 * reads that user's stores and modules through DAOs the caller supplies.
 */
package com.misatec.cs.activity.manager;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.api.LocationAPI;
import com.misatec.cs.biz.api.UserAPI;
import com.misatec.cs.biz.dao.impl.S_LoginDaoImpl;
import com.misatec.cs.biz.dao.impl.S_ModuleDaoImpl;
import com.misatec.cs.biz.dao.impl.S_UserDaoImpl;
import com.misatec.cs.biz.dao.impl.StoreDaoImpl;
import com.misatec.cs.biz.dao.trans.impl.LoginTransaction;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.common.utils.FileUtil;
import com.misatec.cs.common.utils.MD5Util;
import com.misatec.cs.common.utils.NetworkUtil;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.entities.S_Login;
import com.misatec.cs.entities.S_Module;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.LocalLoginParam;
import com.misatec.cs.entities.api.LocationInfoParam;
import com.misatec.cs.entities.api.LoginParam;
import com.misatec.cs.entities.api.LoginResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录: the server log-in, the merchant's database file, the log-ins kept for automatic and
 * offline log-in (preferences file NAME_LOGIN, one LocalLoginParam per user name), and the local
 * reads an offline log-in needs. The ...OutUIThread methods touch the database or files and must
 * not run on the main thread.
 */
public class LoginManager implements INetwork {

	/**
	 * Public file name shared by the save and the list reads below.
	 */
	public static final String LOGIN_MAP = "NAME_LOGIN";
	/** The SQL asset a merchant's database is made from. */
	private static final String SCHEMA_ASSET = "schema.sql";

	private Context context;

	public LoginManager(Context context) {
		this.context = context;
	}

	/**
	 * The two network checks differ only in the NetworkUtil method they call:
	 * checkNetworkConnection here, hasNetwork below.
	 */
	@Override
	public boolean isNetworkConnectied() {
		return NetworkUtil.checkNetworkConnection(context);
	}

	public boolean checkNetwork() {
		return NetworkUtil.hasNetwork(context);
	}

	public void login(LoginParam loginParam, RequestCallBack<String> requestCallBack) {
		UserAPI.login(loginParam, requestCallBack);
	}

	public LoginResult getLoginResultFromJson(String jsonResult) {
		return UserAPI.<LoginResult>getAPIResultFromJson(jsonResult, LoginResult.class);
	}

	public void uploadLocationInfo(LocationInfoParam locationInfoParam, RequestCallBack<String> requestCallBack) {
		LocationAPI.uploadLocationFromAPI(locationInfoParam, requestCallBack);
	}

	/**
	 * The first call while MyDbUtils.DB_PATH is null sets that shared static to the app's files
	 * directory plus "/database/", and later calls reuse it. Example: merchant 12 gives DB_PATH +
	 * "12/" + the database name.
	 */
	private String getDbFilePath(int merchantID) {
		if (MyDbUtils.DB_PATH == null) {
			MyDbUtils.DB_PATH = context.getFilesDir().getAbsolutePath() + "/database/";
		}
		return MyDbUtils.DB_PATH + merchantID + "/" + MyDbUtils.getDBName();
	}

	/**
	 * Checks only that the file is there, not what it holds.
	 */
	public boolean isDbFileExist(int merchantID) {
		return new File(getDbFilePath(merchantID)).exists();
	}

	/**
	 * Makes the merchant's database file from the schema asset. Returns false when it cannot be
	 * made.
	 */
	public boolean CopyDBToSDCardOutUIThread(int merchantID) {
		// Any IOException becomes false plus a debug log, so callers branch on the boolean alone.
		try {
			FileUtil.CopyDbToSdcard(context, SCHEMA_ASSET, getDbFilePath(merchantID));
			return true;
		} catch (IOException e) {
			LogUtils.d("数据库文件创建失败：" + e.getMessage());
			return false;
		}
	}

	/**
	 * Keeps the log-in under its user name, replacing the one kept before.
	 */
	public void saveLocalLoginParamToPreference(LocalLoginParam localLoginParam) {
		// The user name is the key, so saving again under the same name replaces the earlier
		// entry. Names that differ only in case stay separate.
		new PreferencesUtil(context, LOGIN_MAP).saveObject(localLoginParam.userName, localLoginParam);
	}

	/**
	 * Every log-in kept, one per user name.
	 */
	public List<LocalLoginParam> getLoginInfoList() {
		// Every key in the file is read back as a LocalLoginParam, and entries that come back null
		// are skipped. The list can therefore be shorter than the key count, and its order follows
		// the getAll map, which has no fixed order.
		PreferencesUtil preferencesUtil = new PreferencesUtil(context, LOGIN_MAP);
		List<LocalLoginParam> list = new ArrayList<LocalLoginParam>();
		for (Map.Entry<String, ?> entry : preferencesUtil.getPreference().getAll().entrySet()) {
			LocalLoginParam param = preferencesUtil.getObject(entry.getKey(), LocalLoginParam.class);
			if (param != null) {
				list.add(param);
			}
		}
		return list;
	}

	/**
	 * 本地登录: the user of the merchant's database with this name and password, or null. The
	 * database keeps passwords as the server does, as their MD5.
	 */
	public S_User localLoginOutUIThread(S_UserDaoImpl userDao, LocalLoginParam localLoginParam) {
		// The typed password is hashed with MD5Util before the lookup, so only the hash reaches
		// the DAO.
		return userDao.getUserByNameAndPassword(localLoginParam.userName, MD5Util.GetMD5Code(localLoginParam.userPswd));
	}

	/**
	 * Thin pass-through. The caller supplies a DAO bound to the merchant database it has opened.
	 */
	public List<Store> getAllStoreByUserOutUIThread(int userID, StoreDaoImpl storeDao) {
		return storeDao.getAllStoreByUserID(userID);
	}

	public List<S_Module> getMoudleListByUserIDOutUIThread(int userID, S_ModuleDaoImpl moduleDao) {
		return moduleDao.getModuleListByUserID(userID);
	}

	/**
	 * Returns whatever the DAO insert reports.
	 */
	public boolean insertS_LoginOutUIThread(S_LoginDaoImpl loginDao, S_Login login) {
		return loginDao.insert(login);
	}

	/**
	 * Keeps the server's log-in answer in the merchant's database for offline log-in.
	 */
	public boolean saveLoginResultOnLineOutUIThread(LoginResult.LoginResultData loginResultData,
			LoginTransaction loginTransaction) {
		// Returns the transaction's own success flag. The caller builds the transaction for the
		// merchant whose database should receive the answer.
		return loginTransaction.doLoginTransaction(loginResultData);
	}
}
