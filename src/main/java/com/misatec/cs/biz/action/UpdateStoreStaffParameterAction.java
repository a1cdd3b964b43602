/*
 * Applies a caller-supplied set of staff parameter values for one module in two chained requests.
 * It first fetches the merchant's parameter records for the module, then builds one bind entry per
 * key of parameterMap from the matching record and sends them as one batch. The fetched list is
 * kept in a field so the second step can look up records by parameter code. Every path of the
 * chain ends in a single message to the handler, which forwards success or the error text to the
 * listener.
 */
package com.misatec.cs.biz.action;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.StoreStaffManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.JsonUtil;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.api.StoreStaffParameterBatchBindParam;
import com.misatec.cs.entities.api.StoreStaffParameterBatchBindResult;
import com.misatec.cs.entities.api.StoreStaffParameterBindParam;
import com.misatec.cs.entities.api.ViewStoreStaffParameterGetListResult;
import com.misatec.cs.entities.api.ViewStoreStaffParameterGetListResult.ViewStoreStaffParameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 初始化绑定员工参数
 * 
 */
public class UpdateStoreStaffParameterAction {
	
	/**
	 * Message codes for the handler; BIND_FAIL messages carry the error text in obj.
	 */
	private static final int BIND_SUCCESS = 1;
	private static final int BIND_FAIL = 2;
	
	/**
	 * May stay null, in which case results are dropped without notice.
	 */
	private OnBindStoreStaffParameterListener onBindStoreStaffParameterListener = null;
	
	/**
	 * Read once when the object is built; its merchant ID goes into both requests and its user ID
	 * is the last argument of each bind entry.
	 */
	private S_User currentUser = UserManager.getInstance().getCurrentUser();
	
	private String Module_Code;
	private Map<String,String> parameterMap;//key parameter_code   value参数值
	
	/**
	 * Set only by a list fetch answered with code 200; the bind step and the lookup read it, so
	 * the fetch must complete first.
	 */
	private List<ViewStoreStaffParameter> viewStoreStaffParameters;

	/**
	 * Created without an explicit Looper, so it posts to the looper of the thread that constructs
	 * this action, and the listener is called there.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case BIND_SUCCESS:
				if(onBindStoreStaffParameterListener != null){
					onBindStoreStaffParameterListener.onBindSuccess();
				}
				break;
			case BIND_FAIL:
				String msgString = (String) msg.obj;
				if(onBindStoreStaffParameterListener != null){
					onBindStoreStaffParameterListener.onBindFail(msgString);
				}
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	public void setOnBindStoreStaffParameterListener(OnBindStoreStaffParameterListener onBindStoreStaffParameterListener) {
		this.onBindStoreStaffParameterListener = onBindStoreStaffParameterListener;
	}
	
	public UpdateStoreStaffParameterAction(String Module_Code,Map<String,String> parameterMap) {
		this.Module_Code = Module_Code;
		this.parameterMap = parameterMap;
	}
	
	public void execute(){
		getStoreStaffParameterList();
	}
	
	private void getStoreStaffParameterList(){
		int MerchantID = currentUser.getMerchant_ID();
		// The batch bind is started only from this callback's success branch, which fixes the
		// order fetch then bind.
		StoreStaffManager.getStoreStaffParameterList(MerchantID, Module_Code, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String err) {
            	handler.obtainMessage(BIND_FAIL,err).sendToTarget();
            }

            @Override
            public void onSuccess(ResponseInfo<String> resinfo) {
                LogUtils.i(resinfo.result);
                ViewStoreStaffParameterGetListResult result = StoreStaffManager.getStoreStaffParameterListResult(resinfo.result);
                // Any code other than 200 ends the chain and hands the server's Message to
                // onBindFail.
                if(result.Code == 200){
                	// Stored before binding because the per-code lookup searches this list.
                	viewStoreStaffParameters = result.Data;
                	bindStoreStaffParameter();
                }else{
                	handler.obtainMessage(BIND_FAIL,result.Message).sendToTarget();
                }
            }
        });
	}
	
	private void bindStoreStaffParameter(){
		List<StoreStaffParameterBindParam> parameterBindParamList = initStoreStaffParameterBatchBindParam();
		StoreStaffParameterBatchBindParam batchBindParam = new StoreStaffParameterBatchBindParam(currentUser.getMerchant_ID(),
																								 Module_Code,
																								 parameterBindParamList);
		StoreStaffManager.batchBindStoreStaffParameter(batchBindParam, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String err) {
            	handler.obtainMessage(BIND_FAIL,err).sendToTarget();
            }

            @Override
            public void onSuccess(ResponseInfo<String> resinfo) {
                LogUtils.i(resinfo.result);
                StoreStaffParameterBatchBindResult batchBindResult = StoreStaffManager.getStoreStaffParameterBatchBindResult(resinfo.result);
                // Success is reported only for code 200; the returned data is just logged.
                if(batchBindResult.Code == 200){
                	LogUtils.i(JsonUtil.toJson(batchBindResult.Data));
                	handler.obtainMessage(BIND_SUCCESS).sendToTarget();
                }else{
                	handler.obtainMessage(BIND_FAIL,batchBindResult.Message).sendToTarget();
                }
            }
        });
	}
	
	/**
	 * Iterates parameterMap rather than the fetched list, so only codes the caller supplied are
	 * bound; for a map {A=1, B=0} it yields two entries, each copying its IDs from the record
	 * coded A or B and taking 1 or 0 as the value.
	 */
	private List<StoreStaffParameterBindParam> initStoreStaffParameterBatchBindParam(){
		List<StoreStaffParameterBindParam> bindParamList = new ArrayList<StoreStaffParameterBindParam>();
		Set<String> keySet = parameterMap.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String parameterCode = (String) iterator.next();
			String parameterVal = parameterMap.get(parameterCode);
			// Each map key is expected to match a fetched record; the lookup gives null when none
			// does.
			ViewStoreStaffParameter viewStoreStaffParameter = getViewStoreStaffParameterByParameterCode(parameterCode);
			StoreStaffParameterBindParam bindParam = new StoreStaffParameterBindParam(viewStoreStaffParameter.getMerchant_ID(),
																									 viewStoreStaffParameter.getParameter_ID(),
																									 viewStoreStaffParameter.getStore_ID(),
																									 viewStoreStaffParameter.getStaff_ID(),
																									 viewStoreStaffParameter.getRole_ID(),
																									 parameterVal,
																									 viewStoreStaffParameter.getCreate_ID(),
																									 currentUser.getUser_ID());
			bindParamList.add(bindParam);
		}
		return bindParamList;
	}
	
	/**
	 * Linear search returning the first record whose Parameter_Code equals the argument, or null;
	 * with duplicate codes the earliest record wins.
	 */
	private ViewStoreStaffParameter getViewStoreStaffParameterByParameterCode(String ParameterCode){
		for (ViewStoreStaffParameter viewStoreStaffParameter : viewStoreStaffParameters) {
			if(ParameterCode.equals(viewStoreStaffParameter.getParameter_Code()))
				return viewStoreStaffParameter;
		}
		return null;
	}
	
	/**
	 * onBindFail receives either the HTTP error string or the server's Message field.
	 */
	public interface OnBindStoreStaffParameterListener{
		
		public void onBindSuccess();
		
		public void onBindFail(String error);
	}
}
