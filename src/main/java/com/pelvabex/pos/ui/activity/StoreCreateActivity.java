/*
 * Collects a new store's name, address, phone and active flag, then sends them to the server to
 * create the store. addBody inflates the layout and then calls initView, initData and setListener
 * in that order, because the later two use views that initView looks up. Saving runs createStore,
 * which checks the network and the required name, builds a StoreCreateParam and sends it through
 * StoreManager. On a 200 reply the created Store is returned to the caller as the activity result,
 * appended to the current user's store list, and the screen closes.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.StoreManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.StoreCUDResult;
import com.misatec.cs.entities.api.StoreCreateParam;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.LineEditText;
import com.pelvabex.pos.util.TextViewUtil;
import com.pelvabex.pos.xujie.NetUtil;

import java.util.List;

public class StoreCreateActivity extends BaseTitleTopBarActivity implements View.OnClickListener, BaseTopBar.OnTopBarLeftClickListener {
    
    /**
     * Result code passed to setResult on success; the caller finds the created store under the
     * "Store" extra.
     */
    protected static final int CREATE_STORE_SUCCESS = 10;
    /**
     * Read when the activity object is constructed, so a current user must already be set by then.
     */
    private int merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
    /**
     * Generated once per activity instance, so every save attempt from this screen sends the same
     * store ID.
     */
    private long store_ID = IDUtil.getID();
    
    private LineEditText et_storeName;
    private LineEditText et_storeAddress;
    private LineEditText et_storePhone;
    /**
     * Each row is a layout holding a label (tv_desc) and an input (myet_content); the same child
     * IDs are looked up inside each row.
     */
    private View storeName;
    private View storeAddress;
    private View storePhone;
    private CheckBox cb_store_status;
    /**
     * Assigned only in the success callback, where it carries the created store back to the
     * caller.
     */
    private Intent intent;
    
    private void setListener() {
        findViewById(R.id.activity_stock_linSave).setOnClickListener(this);
    }
    
    /**
     * Needs initView to have run first, since it uses the row views found there.
     */
    private void initData() {
        // 1.加载text文字
        TextView store_name = (TextView)storeName.findViewById(R.id.tv_desc);
        TextView store_address = (TextView)storeAddress.findViewById(R.id.tv_desc);
        TextView store_phone = (TextView)storePhone.findViewById(R.id.tv_desc);
        
        // 2.文字赋值
        store_name.setText(this.getResources().getText(R.string.store_name));
        store_address.setText(this.getResources().getText(R.string.store_address));
        store_phone.setText(this.getResources().getText(R.string.store_phone));
        
        // 3.hint赋值
        et_storeName.setHint("必填");
        et_storeName.setHintTextColor(this.getResources().getColor(R.color.app_orange));
        // New stores start as active unless the user clears the box.
        cb_store_status.setChecked(true);
    }
    
    /**
     * 初始化输入框
     */
    private void initView() {
        storeName = findViewById(R.id.store_name);
        et_storeName = (LineEditText)storeName.findViewById(R.id.myet_content);
        
        storeAddress = findViewById(R.id.store_address);
        et_storeAddress = (LineEditText)storeAddress.findViewById(R.id.myet_content);
        
        storePhone = findViewById(R.id.store_phone);
        et_storePhone = (LineEditText)storePhone.findViewById(R.id.myet_content);
        // Shows a phone keypad for this field.
        et_storePhone.setInputType(InputType.TYPE_CLASS_PHONE);
        
        cb_store_status = (CheckBox)findViewById(R.id.cb_store_status);
    }
    
    /**
     * 保存内容检测
     */
    private boolean isContentValid() {
        // Only the name is checked, so address and phone may be sent empty.
        boolean isValid = true;
        if (TextUtils.isEmpty(TextViewUtil.getTextString(et_storeName))) {
            ToastUtil.toastLong(this, "门店名称不能为空!");
            isValid = false;
        }
        return isValid;
    }
    
    private boolean isNetOk() {
        return NetUtil.checkNet(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_stock_linSave:
            createStore();
            break;
        default:
            break;
        }
    }
    
    private void createStore() {
        // 0.检测网络状态
        if (!isNetOk()) {
            return;
        }
        // 1.检测参数有效性
        if (!isContentValid()) {
            return;
        }
        // 2.获得store实体所需参数
        String store_Name = TextViewUtil.getTextString(et_storeName);
        String store_Address = TextViewUtil.getTextString(et_storeAddress);
        String store_Phone = TextViewUtil.getTextString(et_storePhone);
        int create_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
        // Checked maps to 1 and unchecked to 2; for example, clearing the box sends status 2.
        int storeStatus = cb_store_status.isChecked() ? 1 : 2;
        // 3.构造创建门店参数对象
        final StoreCreateParam storeCreateParam = new StoreCreateParam();
        storeCreateParam.setMerchant_ID(merchant_ID);
        storeCreateParam.setStore_ID(store_ID);
        storeCreateParam.setStore_Name(store_Name);
        storeCreateParam.setCreate_ID(create_ID);
        storeCreateParam.setStore_Status(storeStatus);
        // Every store created on this screen is sent with type 2.
        storeCreateParam.setStore_Type(2);
        storeCreateParam.setStore_Phone(store_Phone);
        storeCreateParam.setStore_Address(store_Address);
        // 4.创建门店
        StoreManager.createStore(storeCreateParam, new RequestCallBack<String>() {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                StoreCUDResult createStoreResult = StoreManager.getCUDResult(responseInfo.result);
                // Only 200 and 500 get a response here; any other code shows nothing and leaves
                // the screen open.
                if (createStoreResult.Code == 200) {
                    ToastUtil.toastShort(StoreCreateActivity.this, createStoreResult.Message);
                    intent = new Intent();
                    intent.putExtra("Store", createStoreResult.Data);
                    // The result is set before finish so that the caller receives it.
                    setResult(CREATE_STORE_SUCCESS, intent);
                    // 添加新增门店到UserManager中的门店列表
                    List<Store> currentUserStoreList = UserManager.getInstance().getCurrentUserStoreList();
                    currentUserStoreList.add(createStoreResult.Data);
                    UserManager.getInstance().setCurrentUserStoreList(currentUserStoreList);
                    StoreCreateActivity.this.finish();
                }
                if (createStoreResult.Code == 500) {
                    ToastUtil.toastShort(StoreCreateActivity.this, createStoreResult.Message);
                }
            }
            
            @Override
            public void onFailure(HttpException exception, String message) {
                // On a transport failure the screen stays open; a retry reuses the same store_ID.
                ToastUtil.toastLong(StoreCreateActivity.this, exception.getMessage());
            }
        });
        
    }
    
    @Override
    public void addBody(ViewGroup rootViewGroup) {
        // Inflated before initView, whose lookups need these views in place.
        this.getLayoutInflater().inflate(R.layout.activity_create_store, rootViewGroup);
        
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setTitle(R.string.create_store);
        
        // 1.初始化view
        initView();
        // 2.赋值
        initData();
        // 3.设置监听
        setListener();
    }
    
    @Override
    public void onTopBarLeftClick() {
        // Closing here never calls setResult, so the caller does not get CREATE_STORE_SUCCESS.
        this.finish();
    }
    
    
}
