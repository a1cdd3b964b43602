/*
 * Looks up one sale by its id through the sales API, builds a receipt from the returned header,
 * item lines and store, and sends it to the currently selected Bluetooth printer on a background
 * executor. Every outcome reaches the caller's PrintCallBack through a Handler. Preparation
 * problems (non-200 code, network failure, missing data) go to OnReadyFailure, printer problems to
 * OnPrintFailure, and a finished job to OnSuccess. Calling print(long) starts the chain. Printer
 * status events set a shared volatile flag that keeps the worker from posting success.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.sales.GetSellHistoryDetailParam;
import com.misatec.cs.biz.api.sales.GetSellHistoryDetailResult;
import com.misatec.cs.biz.api.sales.GetSellHistoryDetailResultData;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.api.sales.ViewSellProductDetail;
import com.misatec.cs.biz.bloothprint.BlueToothPrintManager;
import com.misatec.cs.biz.bloothprint.BlueToothPrintStatus;
import com.misatec.cs.biz.bloothprint.PrintManager;
import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.entities.Store;
import com.pelvabex.pos.R;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SalesPrintManger implements BlueToothPrintManager.OnBlueToothPrintStatusChangeListener {

    /**
     * These message codes pick which PrintCallBack method the handler calls; the failure codes
     * carry the message text in msg.obj.
     */
    private static final int PRINT_COMPLETE = 1;
    private static final int PRINT_PRINT_FAIL = 2;
    private static final int PRINT_READY_FAIL = 3;

    private PrintCallBack printCallBack;
    private BluetoothDevice currentDevice;
    /**
     * Written by the status listener and read by the executor task after writing, so volatile
     * makes the write visible across those threads.
     */
    private volatile boolean printFailed;

    public SalesPrintManger(PrintCallBack printCallBack) {
        this.printCallBack = printCallBack;
    }

    /**
     * Created with no explicit Looper, so it binds to the looper of the thread that constructs
     * this object, and every PrintCallBack method runs there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PRINT_COMPLETE:
                    if (printCallBack != null) {
                        printCallBack.OnSuccess();
                    }
                    break;
                case PRINT_PRINT_FAIL:
                    String msgString2 = (String) msg.obj;
                    if (printCallBack != null) {
                        printCallBack.OnPrintFailure(msgString2);
                    }
                    break;
                case PRINT_READY_FAIL:
                    String msgString = (String) msg.obj;
                    if (printCallBack != null) {
                        printCallBack.OnReadyFailure(msgString);
                    }
                default:
                    break;
            }
            return false;
        }
    });

    public void print(long SO_ID) {
        initHistoryDetialData(SO_ID);
    }

    private void initHistoryDetialData(long SO_ID) {

        // The current user's merchant id is sent along with the sale id to scope the detail
        // lookup.
        int merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        GetSellHistoryDetailParam param = new GetSellHistoryDetailParam();
        param.setMerchant_ID(merchant_ID);
        param.setSO_ID(SO_ID);
        SalesAPI.getSellHistoryDetail(param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                GetSellHistoryDetailResult result = SalesAPI.getAPIResultFromJson(response.result, GetSellHistoryDetailResult.class);
                // Code 200 prints; any other code reports a preparation failure to the caller.
                if (result.Code == 200) {
                    GetSellHistoryDetailResultData data = result.Data;
                    Store store = null;
                    V_SOHeader Header = null;
                    List<ViewSellProductDetail> Detail = new ArrayList<>();
                    // Without a header, store also stays null, so print() reports empty history
                    // data. A missing or empty detail list leaves the fresh ArrayList, which is
                    // non-null and still prints.
                    if (result.Data != null && data.getHeader() != null) {
                        Header = data.getHeader();
                        if (data.getDetail() != null && data.getDetail().size() > 0) {
                            Detail = data.getDetail();
                        }
                        store = data.getStore();
                    }
                    print(Header, Detail, store);
                } else {
                    handler.obtainMessage(PRINT_READY_FAIL, result.Message).sendToTarget();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // 请求失败时提示网络连接失败
                String msgString = ResUtil.getString(R.string.msg_network_connect_fail);
                handler.obtainMessage(PRINT_READY_FAIL, msgString).sendToTarget();
            }
        });
    }

    private void print(final V_SOHeader Header, final List<ViewSellProductDetail> Detail, final Store store) {

        // Any missing part counts as a preparation failure, reported before any printer work
        // starts.
        if (Header == null || store == null || Detail == null) {
            handler.obtainMessage(PRINT_READY_FAIL, "历史数据为空！").sendToTarget();
            return;
        }
        final SalesReceipt receipt = new SalesReceipt();
        receipt.setHeader(Header);
        receipt.setDetailList(Detail);
        receipt.setStore(store);

        // 获得当前设置的远程设备
        currentDevice = PrintManager.getInstance().getCurrentRemoteDevice();

        if (currentDevice != null) {

            // 设置打印状态监听
            printFailed = false;
            // The flag is reset and the listener registered before the worker starts, so a failure
            // from an earlier job cannot suppress this job's success. Connection and stream events
            // raised while this job opens and writes the stream can then reach this instance.
            PrintManager.setStatusChangeListener(this);

            ExecutorUtils.getDBExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The stream is opened on the executor thread. closeBluetoothPrintStream runs
                    // afterwards whether or not a stream was obtained.
                    OutputStream out = PrintManager.getOutputStreamOutUIThread(currentDevice);
                    if (out != null && receipt != null) {
                        // 获得设置的打印格式和打印份数
                        int printModelType = UserManager.getInstance().getSetting().getPrintModelType();
                        // Format and copy count are read from settings at print time, so a setting
                        // changed between jobs applies to the next print.
                        int printCount = UserManager.getInstance().getSetting().getPrintCount();
                        receipt.printOutUIThread(out, printModelType, printCount);
                    }
                    PrintManager.closeBluetoothPrintStream();
                    LogUtils.i("打印完成");
                    // Posted only when the status listener reported no failure; such failures
                    // arrive as PRINT_PRINT_FAIL messages instead.
                    if (!printFailed) {
                        handler.obtainMessage(PRINT_COMPLETE).sendToTarget();
                    }
                }
            });
        } else {
            // A missing default printer is reported as a print failure, not a preparation failure.
            handler.obtainMessage(PRINT_PRINT_FAIL, "默认设备未设置！").sendToTarget();
        }

    }

    @Override
    public void onBlueToothPrintStatusChange(BlueToothPrintStatus status) {
        // Only these three statuses are handled; others are ignored. For example,
        // STREAM_WRITE_FAIL during writing sets printFailed, posts PRINT_PRINT_FAIL with its text,
        // and the worker then skips PRINT_COMPLETE, so the caller sees only OnPrintFailure.
        switch (status) {
            case SOCKET_CONNECT_FAIL:
                printFailed = true;
                LogUtils.d("与设备的连接失败！");
                handler.obtainMessage(PRINT_PRINT_FAIL, "与设备的连接失败！").sendToTarget();
                break;
            case STREAM_WRITE_FAIL:
                printFailed = true;
                LogUtils.d("打印失败！");
                handler.obtainMessage(PRINT_PRINT_FAIL, "打印失败！").sendToTarget();
                break;
            case STREAM_OPEN_FAIL:
                printFailed = true;
                LogUtils.d("打印流连接失败！");
                handler.obtainMessage(PRINT_PRINT_FAIL, "打印流连接失败！").sendToTarget();
                break;
            default:
                break;
        }
    }

    /**
     * Implementations are called from the handler's thread, one call per message posted.
     */
    public interface PrintCallBack {
        // 打印成功
        void OnSuccess();
        // 打印前准备失败
        void OnReadyFailure(String msg);
        // 打印失败
        void OnPrintFailure(String msg);
    }
}
