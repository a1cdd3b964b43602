/*
 * Shows one month's sales receipts as an expandable list, with one group per day and the receipts
 * of that day as its children, fetched from the sales API in pages of 100. addBody inflates the
 * layout and binds the widgets, then initData resets the paging state, sets the month window and
 * requests page 1; setAdapter then rebuilds the adapter over mListHistory and expands every group.
 * Scrolling to the last row asks for the next page and merges it into the same list, while
 * onScroll copies the current group's day into a header laid over the list. Picking a month in the
 * date dialog, restarting the activity or receiving a new intent reloads from page 1. The views
 * must be bound before any request is made, because setRequestTime writes the year and month
 * labels.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.sales.CancelSellHistoryParam;
import com.misatec.cs.biz.api.sales.CancelSellHistoryResult;
import com.misatec.cs.biz.api.sales.ListModel;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.api.sales.SellHistoryListParam;
import com.misatec.cs.biz.api.sales.SellHistoryListResult;
import com.misatec.cs.biz.api.sales.SellHistoryListResultData;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.GuideHelpDelegate;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.sales.SalesHistoryAdapter;
import com.pelvabex.pos.ui.adapter.sales.SalesHistoryListViewAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuExpandableListView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 销售模块-----收款单 界面
 */
public class SalesHistoryActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, SalesHistoryAdapter.OnGroupListener, GuideHelpDelegate,
        AbsListView.OnScrollListener, ExpandableListView.OnChildClickListener, View.OnClickListener
{
    /**
     * Assigned in addBody after initView; the request callbacks use it for toasts, and
     * onChildClick uses it to start the detail screen.
     */
    private Context context;

    private static final int SUCCESS = 10; // 作废请求成功

    private static final int FAILED = 20; // 作废请求失败

    private static final int GET_LIST_FINSIH = 30; // 获取列表成功

    private static final int NODATA = 40; // 列表没有更多数据

    /**
     * These values, 1 and 2, differ from the private codes 10 to 40, so the handler's switch can
     * tell them apart.
     */
    protected static final int HAS_SALES_RETURN = 1; // 作废判断--已有退货

    protected static final int HAS_SALES_VOUCHER = 2; // 作废判断--有欠款

    /**
     * The Handler is created while the activity is built on the main thread, so its messages run
     * on the UI thread; returning false from the callback lets Handler's own handleMessage run
     * after it.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {

        @Override
        public boolean handleMessage (Message msg)
        {
            switch (msg.what)
            {
                case SUCCESS:
                    ToastUtil.toastLong(SalesHistoryActivity.this, "单据状态作废成功!");
                    // 意思就是让数据重新再请求一次。
                    initData();
                    break;
                case FAILED:
                    ToastUtil.toastLong(SalesHistoryActivity.this, "单据状态作废失败!");
                    break;
                case HAS_SALES_RETURN:
                    ToastUtil.toastLong(SalesHistoryActivity.this, "单据已有退货,不能作废!");
                    break;
                case HAS_SALES_VOUCHER:
                    ToastUtil.toastLong(SalesHistoryActivity.this, "单据已有欠款,不能作废!");
                    break;
                case GET_LIST_FINSIH:
                    break;
                case NODATA:
                    ToastUtil.toastShort(SalesHistoryActivity.this, R.string.no_data);
                    break;
                default:
                    break;

            }
            return false;
        }
    });

    // 布局类
    private LinearLayout mLLayoutChoseDate; // 显示时间选择--时间布局

    /**
     * This layout is a separate view over the list, not a real group row; onScroll fills it from
     * the group of the first visible row so the day title stays pinned at the top.
     */
    private LinearLayout mLLayoutHistoryHeader; // pinnned代理--头布局

    private TextView tvDate; // 日期

    private TextView tvWeekDay; // 星期

    private TextView tvPayAmountValue; // 金额

    private SwipeMenuExpandableListView mLsvHistory; // 销售历史列表

    private SalesHistoryListViewAdapter mHistoryAdapter; // 销售历史列表

    // 适配器数据类
    private List<ListModel> mListHistory; // 适配器原始数据

    private TextView tvYear;

    private TextView tvMonth;

    private TextView tvTotalAmt; // 总销售额

    private TextView tvTotalProfit; // 总利润

    /**
     * The flat index of the last visible row, counting both group and child rows; onScroll writes
     * it and onScrollStateChanged compares it with the end of the list.
     */
    private int visibleLastIndex = 0;

    /**
     * Holds pageIndex * PageSize, the number of rows there would be if every page loaded so far
     * was full.
     */
    private int mRefundIndex = 0;

    private V_SOHeader historyItem; // 收款单历史列表的一项

    // 网络请求参数类
    private static final int PageSize = 100; // 每页条数

    /**
     * The last page merged into the list; initData and a date pick set it back to 1, and
     * addHistoryListByPage asks for pageIndex + 1.
     */
    private int pageIndex = 1; // 当前页数

    private Intent intent;

    private int user_ID;

    private int merchant_ID;

    private long store_ID;

    /**
     * The start of the month window, at 00:00:00 on day 1; endDate is day 1 of the following
     * month.
     */
    private Timestamp startDate;

    private Timestamp endDate;

    // 监听类
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Passes this activity as the GuideHelpDelegate, so isShowHelp, saveHelpSetting and
        // getGuideHelpImg below decide whether the guide image appears and which one it is.
        showGuideHelp(this);
    }

    @Override
    public void addBody(ViewGroup viewRoot)
    {
        getLayoutInflater().inflate(R.layout.activity_history, viewRoot); // 将布局加载进去
        // 初始化标题和控件
        initTitle();
        initView(viewRoot);
        // Set before initData so the toasts in the request callbacks have a context.
        context = SalesHistoryActivity.this;
        // 加载列表到控件上
        initData();
    }

    private void initView(ViewGroup viewRoot)
    {
        // 1. 获取控件
        // a. 获取历史列表
        mLsvHistory = (SwipeMenuExpandableListView) viewRoot.findViewById(R.id.activity_history_lsvHistory);
        // b.获取lsvHeaderView控件部件
        mLLayoutHistoryHeader = (LinearLayout) viewRoot.findViewById(R.id.activity_history_lsvHistory_header);
        tvDate = (TextView) mLLayoutHistoryHeader.findViewById(R.id.group_item_sale_history_item_txtDate);
        tvWeekDay = (TextView) mLLayoutHistoryHeader.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
        tvPayAmountValue = (TextView) mLLayoutHistoryHeader
                .findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);
        // c.获取 选择时间布局控件
        mLLayoutChoseDate = (LinearLayout) viewRoot.findViewById(R.id.ll_aty_history_chose_date);
        tvYear = (TextView) mLLayoutChoseDate.findViewById(R.id.tv_aty_history_year_value);
        tvMonth = (TextView) mLLayoutChoseDate.findViewById(R.id.tv_aty_history_month_value);
        // d. 筛选总额部分
        tvTotalAmt = (TextView) viewRoot.findViewById(R.id.tv_aty_sale_history_salesAmount_value);
        tvTotalProfit = (TextView) viewRoot.findViewById(R.id.tv_aty_sale_history_profit_value);
        // 2. 设置监听
        mLLayoutChoseDate.setOnClickListener(this);
        mLsvHistory.setGroupIndicator(null); // 去掉自带指示器
        mLsvHistory.setDividerHeight(0); // 去掉分割线，在xml中有设置

        // Returning true consumes the click, so a group can never collapse; every group is
        // expanded when the data loads.
        mLsvHistory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick (ExpandableListView parent, View v, int groupPosition, long id)
            {
                // 屏蔽组点击
                return true;
            }
        });
        // 子项点击进入详情
        mLsvHistory.setOnChildClickListener(this);
        mLsvHistory.setOnScrollListener(this);
    }

    /**
     * 功 能: 初始化标题与标题监听
     */
    private void initTitle()
    {
        mTopBar.setTitle(R.string.sale_history);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
    }

    /**
     * 功 能: 重启时刷新列表
     */
    @Override
    protected void onRestart()
    {
        // Reloads page 1 of the current month whenever the activity comes back to the front, for
        // example after the detail screen closes, so changes made there show up.
        initData();
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        initData();
    }

    private void initData()
    {
        // Clears the scroll and paging state first, so the reload starts again from page 1.
        visibleLastIndex = 0;
        mRefundIndex = 0;
        pageIndex = 1;
        // a.设置时间初始值获取
        initRequestTime();
        // b.加载列表
        initHistoryList();
    }

    /**
     * 本月开始时间获取
     */
    private void initRequestTime()
    {
        // Reads the current year and the zero-based month in the device's default time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        setRequestTime(year, month);
    }

    private void setRequestTime(int year, int month)
    {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // Moves the calendar to day 1 at 00:00:00 of the given year and month to start the window.
        calendar.set(year, month, 1, 0, 0, 0);
        LogUtils.i(calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.MONTH));
        // 开始时间
        startDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
        // 显示控件上更新
        tvYear.setText(year + "");
        // Calendar.MONTH counts from 0, so the label adds 1; for example, month 0 is shown as "1".
        tvMonth.setText((month + 1) + "");
        // Adding one month rolls the year over when needed: month 11 of year Y becomes month 0 of
        // year Y+1, so the December window ends at the start of next January.
        calendar.add(Calendar.MONTH, 1);
        // 结束时间
        endDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
    }

    @Override
    public void onScrollStateChanged (AbsListView view, int scrollState)
    {
		// With all groups expanded, the flat list has one row per group plus one per child. If
		// getCount() reports the child total, then getCount() - 1 + getGroupCount() is the index
		// of the last row. For example, 5 children in 2 groups gives index 6, the last of 7 rows.
		int mAdapterCount = mHistoryAdapter.getCount() - 1;
        // 滑到最后 就是说最后显示的第一个item等于适配器总数+组的总数
        if (scrollState == SCROLL_STATE_IDLE
                && visibleLastIndex == mAdapterCount + mHistoryAdapter.getGroupCount())
        {
            // If every page so far came back full, there are pageIndex * 100 items. For example,
            // after page 2 the threshold is 200, and a count of at least 200 means more may
            // follow; a smaller count means the last page was short, so NODATA is posted instead.
            mRefundIndex = pageIndex * PageSize;
            if (mHistoryAdapter.getCount() >= mRefundIndex)
            {
            	//加载更多数据
                addHistoryListByPage();
            }
            else
            {
                handler.sendEmptyMessage(NODATA);
            }
        }
    }

    @Override
    public void onScroll (AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // For example, if the first visible row is 10 and 8 rows are visible, the last visible
        // index is 17.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;  //visibleLastIndex:可见最后一项的索引值
        
        ExpandableListView elv = (ExpandableListView) view;

        // Turns the flat row index into a packed group/child position; a child part of -1 marks a
        // group row.
        final long featuredPosition = elv.getExpandableListPosition(firstVisibleItem); // 第一个可见项的打包位置
        int groupPosition = ExpandableListView.getPackedPositionGroup(featuredPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(featuredPosition);
        int nextPosition = ExpandableListView.getPackedPositionChild(
                elv.getExpandableListPosition(firstVisibleItem + 1));
        // 第一项和下一项都是组时，隐藏header
        if (childPosition == -1 && nextPosition == -1)
        {
            mLLayoutHistoryHeader.setVisibility(View.GONE);
        }
        else if (nextPosition == -1 && childPosition >= 0) // 第一项是组内最后一个child时，隐藏header
        {
            mLLayoutHistoryHeader.setVisibility(View.GONE);
        }
        else
        {
            // Otherwise the top row belongs to an expanded group, so the header shows that group's
            // day, weekday and daily amount.
            mLLayoutHistoryHeader.setVisibility(View.VISIBLE);
            // 获取数据
            ListModel listModel = mListHistory.get(groupPosition);
            // Shows only the day of the month from the group's transaction date, followed by "日".
            tvDate.setText(DateTimeUtil.getDayFromDateString(listModel.getTransDate()) + "日");
            tvWeekDay.setText(listModel.getWeekName());
            tvPayAmountValue.setText(NumUtil.getNum(listModel.getDayAmount()) + ""); // 金额格式化
            // 重新加载
            mLLayoutHistoryHeader.postInvalidate();
        }
    }

    /**
     * 功能描述: 销售历史
     */
    private void initHistoryList()
    {
        // a.加载右上角对话框提示--正在加载
        showWaitDialog();
        // The request is scoped to the current user's merchant and current store, the page being
        // reloaded, a page size of 100 and the month window.
        SellHistoryListParam param = new SellHistoryListParam();
        // b.获取公用参数--merchantId,storeId,userId
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
        param.setMerchant_ID(merchant_ID);
        param.setStore_ID(store_ID);
        // c.配置请求参数
        param.setPageIndex(pageIndex); // 请求页数
        param.setPageSize(PageSize); // 每页条数
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        // d.执行请求
        SalesAPI.getSellHistoryList(param, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess (ResponseInfo<String> responseInfo)
            {
                SellHistoryListResult result = SalesAPI.getAPIResultFromJson(responseInfo.result,
                        SellHistoryListResult.class);
                // Only Code 200 updates the screen; for any other code the list stays as it was
                // and only the wait dialog is closed.
                if (result.Code == 200)
                {
                    SellHistoryListResultData resultData = result.Data;
                    if (resultData != null)
                    {
                        // The month totals are updated whenever Data is present, even when it has
                        // no day groups.
                        setTotalAmt(resultData.getTotalAmt(), resultData.getTotalProfit());
                    }
                    // 加载到页面
                    if (result.Data != null && resultData.getData() != null)
                    {
                        // 获取请求数据
                        List<ListModel> historyList = resultData.getData();
                        if (historyList == null || historyList.size() == 0)
                        {
                            // 考虑到配置好适配器所以采用列表赋值而不是直接赋null
                            mListHistory = new ArrayList<ListModel>();
                            ToastUtil.toastShort(context, R.string.no_data);
                        }
                        else
                        {
                            mListHistory = historyList;
                        }
                    }
                    else
                    {
                        // 考虑到配置好适配器所以采用列表赋值而不是直接赋null
                        mListHistory = new ArrayList<ListModel>();
                        ToastUtil.toastShort(context, R.string.no_data);
                    }
                    // 配置适配器
                    setAdapter();
                    if (resultData != null)
                    {
                        LogUtils.d("pageTotal = " + resultData.getPage() + "\r\npageIndex = "
                                + pageIndex + "\r\nPageSize = " + resultData.getPageSize());
                    }
                }
                else
                {
                    // TODO 失败提醒
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure (HttpException error, String msg)
            {
                String msgString = ResUtil.getString(R.string.msg_network_connect_fail);
                ToastUtil.toastShort(context, msgString);
                dismissWaitDialog();
            }
        });
    }

    /**
     * Both totals are formatted with NumUtil.getNumString before they are shown.
     */
    protected void setTotalAmt (double totalAmt, double totalProfit)
    {
        tvTotalAmt.setText(NumUtil.getNumString(totalAmt));
        tvTotalProfit.setText(NumUtil.getNumString(totalProfit));
    }

    /**
     * 功能描述: 适配器
     */
    private void setAdapter()
    {
        // 新建适配器
        mHistoryAdapter = new SalesHistoryListViewAdapter(mListHistory);
        mLsvHistory.setAdapter(mHistoryAdapter); // 配置适配器
        // Every group is expanded because group clicks are consumed; a collapsed group's receipts
        // could not be opened.
        for (int i = 0; i < mListHistory.size(); i++)
        {
            mLsvHistory.expandGroup(i);
        }

    }

    /**
     * 功 能: 历史数据分页加载
     * <p>
     * a.判断时间内服务器端是否还有数据<br>
     * b.有则下载,然后添加到适配器数据<br>
     * c.刷新列表
     */
    private void addHistoryListByPage()
    {
        // a.加载右上角对话框提示--正在加载
        showWaitDialog();
        SellHistoryListParam param = new SellHistoryListParam();
        // b.获取公用参数--merchantId,storeId,userId
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
        param.setMerchant_ID(merchant_ID);
        param.setStore_ID(store_ID);
        // c.配置请求参数
        param.setPageIndex(pageIndex + 1); // 请求页数下一页
        param.setPageSize(PageSize); // 每页条数
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        // d.执行请求
        SalesAPI.getSellHistoryList(param, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess (ResponseInfo<String> responseInfo)
            {
                SellHistoryListResult result = SalesAPI.getAPIResultFromJson(responseInfo.result,
                        SellHistoryListResult.class);
                if (result.Code == 200)
                {
                    // 加载到页面
                    if (result.Data != null && result.Data.getData() != null)
                    {
                        // 获取请求数据
                        SellHistoryListResultData resultData = result.Data;
                        List<ListModel> historyList = resultData.getData();
                        if (historyList == null || historyList.size() == 0)
                        {
                            ToastUtil.toastShort(context, R.string.no_data);
                        }
                        else
                        {
                            //此页第一项日期如果与Adapter数据ArrayList中最后一项重复，则合并列表
                            if(pageIndex + 1 <= resultData.getPage() ){//+1:下一页
                            	 // A page boundary can split one day across two pages. If the new
                            	 // page's first group equals one already in the list by
                            	 // ListModel.equals, its receipts are appended to the last
                            	 // existing group and that group is dropped from the page, so the
                            	 // day does not appear twice.
                            	 if (mListHistory.contains(historyList.get(0)))
                                 {
                            		 mListHistory.get(mListHistory.size()-1).getData().addAll(historyList.get(0).getData());
                            		 historyList.remove(0);
                                 }
                            	mListHistory.addAll(historyList);
                                mHistoryAdapter.notifyDataSetChanged();
                                // expandGroup is called again for every group, because the groups
                                // just added start out collapsed.
                                for (int i = 0; i < mListHistory.size(); i++)
                                {
                                    mLsvHistory.expandGroup(i);
                                }
                            }else{
                            	ToastUtil.toastShort(context, R.string.no_data);
                            }
                            // The page counter goes up after any non-empty response, whether or
                            // not the page was merged.
                            pageIndex += 1; // 页数加1
                            LogUtils.d("pageTotal = " + resultData.getPage() + "\r\npageIndex = "
                                    + pageIndex + "\r\nPageSize = " + resultData.getPageSize());
                        }
                    }
                    else
                    {
                        // Shown when Data or its day list is null.
                        ToastUtil.toastShort(context, R.string.no_data); // 没有更多数据内容提示
                    }

                }
                else
                {
                    // TODO 失败提醒
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure (HttpException error, String msg)
            {
                String msgString = ResUtil.getString(R.string.msg_network_connect_fail);
                ToastUtil.toastShort(context, msgString);
                dismissWaitDialog();
            }
        });
    }

    /**
     * 功 能: 删除某个item
     * <p>
     * 改变数据状态--2作废
     */
    private void deleteHistoryItem(long SO_ID)
    {
        // Sends a cancel request for one receipt, identified by SO_ID and tagged with the current
        // user, merchant and store.
        showWaitDialog();
        user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
        CancelSellHistoryParam param = new CancelSellHistoryParam();
        param.setMerchant_ID(merchant_ID);
        param.setSO_ID(SO_ID);
        param.setStore_ID(store_ID);
        param.setUser_ID(user_ID);
        SalesAPI.cancelSellHistory(param, new RequestCallBack<String>()
        {

            @Override
            public void onSuccess (ResponseInfo<String> responseInfo)
            {
                CancelSellHistoryResult cancelSellHistoryResult = SalesAPI.getAPIResultFromJson(
                        responseInfo.result, CancelSellHistoryResult.class);
                if (cancelSellHistoryResult.Code == 200)
                {
                    ToastUtil.toastShort(context, cancelSellHistoryResult.Message);
                    //更新列表
                    initHistoryList();
                }
                else if (cancelSellHistoryResult.Code == 500)
                {
                    ToastUtil.toastShort(context, cancelSellHistoryResult.Message);
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure (HttpException error, String msg)
            {
                String msgString = ResUtil.getString(R.string.msg_network_connect_fail);
                ToastUtil.toastShort(context, msgString);
                dismissWaitDialog();
            }
        });

    }

    /**
     * 功能描述: 顶部布局的按钮事件(返回) 需要实现topBar类中OnTopBarLeftClickListener接口
     */
    @Override
    public void onTopBarLeftClick ()
    {
        finish();
    }

    @Override
    public void onClick (View v)
    {
        switch (v.getId())
        {
        // 1.时间筛选部分
            case R.id.ll_aty_history_chose_date:
                // Only the picked year and month are used; the day of the month is ignored,
                // because the window always covers a whole month.
                new MyDatePickerDialog(SalesHistoryActivity.this, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        setRequestTime(year, monthOfYear);
                        // 新月份从第一页开始加载
                        pageIndex = 1;
                        //清除当前数据
                        if(mHistoryAdapter!=null){
                        	mListHistory.clear();
                            mHistoryAdapter.notifyDataSetChanged();
                        }
                        // Loads page 1 of the new month window, which replaces the adapter once it
                        // succeeds.
                        initHistoryList();
                    }

                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述: 子项点击事件，进入收款单详情
     */
    @Override
    public boolean onChildClick (ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        // Takes the tapped receipt from the group's day data, casts it to V_SOHeader and opens its
        // detail screen by SO_ID.
        historyItem = (V_SOHeader) mListHistory.get(groupPosition).getData().get(childPosition);
        SalesHistoryDetailActivity.startActivity(context, historyItem.getSO_ID());
        // Returning true marks the child click as handled.
        return true;
    }

    // 作废按钮监听
    @Override
    public void onDelete (final V_SOHeader salesHistoryItem)
    {
    }

    private void ShowDeleteDialog ()
    {
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.remind);
        dialog.setMessage("您确定要作废该收款单么？");
        dialog.setButtonName(R.string.sure);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener()
        {
            @Override
            public void onConfirm ()
            {
            }
        });
        // Shows the dialog through the support fragment manager under the tag "delete", casting
        // the saved context to FragmentActivity.
        dialog.show(((FragmentActivity) this.context).getSupportFragmentManager(), "delete");
    }

    // ------------------------------------------------------GuideHelp----------------------------

    @Override
    public boolean isShowHelp ()
    {
        // The guide is shown while this per-user setting is true; saveHelpSetting below sets it to
        // false and saves it, so after that the guide does not appear again.
        return UserManager.getInstance().getGuideSetting().isShowSaleHistoryHelp();
    }

    @Override
    public void saveHelpSetting ()
    {
        UserManager.getInstance().getGuideSetting().setShowSaleHistoryHelp(false);
        UserManager.getInstance().saveGuideSetting();
    }

    @Override
    public int getGuideHelpImg ()
    {
        return R.drawable.help4;
    }
}
