/*
 * Lists purchase-return headers for the current merchant and store, reusing the sales-return list
 * screen it extends with its own request, adapter and row handling. getListFromServer fetches one
 * page of headers. On the first load it replaces mList and builds the adapter through setAdapter;
 * on later loads it appends to mList and advances pageIndex. Tapping a row opens the detail screen
 * for that header's transaction ID.
 */
package com.pelvabex.pos.ui.activity.refund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.purchasereturn.GetReturnPOHeaderListParam;
import com.misatec.cs.biz.api.purchasereturn.GetReturnPOHeaderListResult;
import com.misatec.cs.biz.api.purchasereturn.PurchaseReturnApi;
import com.misatec.cs.biz.api.purchasereturn.V_ReturnPOHeader;
import com.misatec.cs.biz.api.salesreturn.V_ReturnSOHeader;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.refund.purchase.RefundPurchaseActivity;
import com.pelvabex.pos.ui.activity.refund.sales.RefundSalesActivity;
import com.pelvabex.pos.ui.adapter.refund.RefundAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购退货单列表
 */
public class RefundPurchaseListActivity extends RefundSalesListActivity {

    /**
     * Holds the loaded headers; later pages are appended into this same list object, and
     * setAdapter hands it to the adapter.
     */
    protected List<V_ReturnPOHeader> mList;

    @Override
    public void onTopBarFrontRightClick() {
        Intent intent = new Intent(this, RefundPurchaseHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    protected void getListFromServer() {
        GetReturnPOHeaderListParam param = new GetReturnPOHeaderListParam();
        // Merchant and store IDs are read again from UserManager on every request and stored in
        // the inherited fields.
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
        param.setMerchant_ID(merchant_ID);
        // The first load asks for pageIndex itself, and each later load asks for the next page:
        // with pageIndex 1 a later load requests page 2, and on success pageIndex becomes 2.
        param.setPageIndex(isFisrtInitListData ? pageIndex : pageIndex + 1);
        // Page size is fixed at 100 headers per request, and the inherited condition is sent as
        // the search keyword.
        param.setPageSize(100);
        param.setStore_ID(store_ID);
        param.setKeyWord(condition);

        PurchaseReturnApi.getReturnPOHeaderList(param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                GetReturnPOHeaderListResult result = BaseAPI.getAPIResultFromJson(responseInfo.result, GetReturnPOHeaderListResult.class);
                if (result.Code == 200) {
                    List<V_ReturnPOHeader> headers = null;
                    if (result.Data != null) {
                        if (result.Data.getData() != null) {
                            headers = result.Data.getData();
                        }
                    }
                    // A null Data, a null list and an empty list all count as no data: a toast is
                    // shown, and only a first load replaces mList (with an empty list), so an
                    // empty later page leaves the rows already loaded in place.
                    if (headers == null || headers.size() == 0) {

                        //  无数据
                        headers = new ArrayList<V_ReturnPOHeader>();
                        if (isFisrtInitListData) {
                            mList = headers;
                        }
                        ToastUtil.toastShort(context, R.string.no_data);
                    } else {

                        //  有数据
                        if (isFisrtInitListData) {
                            mList = headers;
                        } else {
                            mList.addAll(headers);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // pageIndex only advances after a later load that returns code 200, even when
                    // that page was empty; a failed request or any other code leaves it as it is,
                    // so the same page is requested next time.
                    if (isFisrtInitListData) {
                        setAdapter();
                    } else {
                        ++pageIndex;
                    }

                    if (result.Data != null) {
                        LogUtils.d("pageTotal = " + result.Data.getPage() + "\r\npageIndex = " + pageIndex + "\r\nPageSize = " + result.Data.getPageSize());
                    }

                } else {
                    // Any code other than 200 only closes the wait dialog below, with no message
                    // to the user.
                    int code = result.Code;
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.toastShort(context, s);
                dismissWaitDialog();
            }
        });
    }

    @Override
    protected void setAdapter() {
        // A null mList is replaced by an empty list so the adapter always gets a list; a new
        // RefundAdapter is built on each call, and this activity is registered as the row click
        // listener.
        if (mList == null) {
            mList = new ArrayList<V_ReturnPOHeader>();
        }
        mAdapter = new RefundAdapter(mList);
        mLsv.setAdapter(mAdapter);
        mLsv.setOnItemClickListener(this);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped header is kept in the inherited selectedRefundableSheet, and its runtime type
        // decides which detail screen receives its transaction ID.
        selectedRefundableSheet = mList.get(position);

        if (selectedRefundableSheet instanceof V_ReturnPOHeader) {

            //  采购退货
            RefundPurchaseActivity.startActivity(context, ((V_ReturnPOHeader) selectedRefundableSheet).getTransID());

        } else if (selectedRefundableSheet instanceof V_ReturnSOHeader) {

            //  销售退货
            RefundSalesActivity.startActivity(context, ((V_ReturnSOHeader) selectedRefundableSheet).getTransID());
        }
    }
}
