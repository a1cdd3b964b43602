/*
 * Drives a POS home page: a grid of permitted business modules, a top advertisement carousel,
 * today's sales total, a store-switch popup and help, scan and phone shortcuts. The carousel is
 * filled from a remote ad API; on an error code or a failed request it falls back to images saved
 * on the device, and a successful load also saves the images there in the background. The flags
 * IsRequestAD and IsSildes let refreshSlides start a new ad request only when none is pending and
 * none has succeeded. Merchant and store IDs are read in onCreate before onResume first uses them
 * to fetch today's sales, which is fetched again after each successful data sync.
 */
package com.pelvabex.pos.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.misatec.cs.activity.manager.AD_headerManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.SyncUpAndDownAction;
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.biz.api.sales.GetTodaySellAmtParam;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NetworkUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.AD_HeaderParam;
import com.misatec.cs.entities.api.AD_HeaderResult;
import com.misatec.cs.entities.api.TodaySellAmtResult;
import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.GuideHelpDelegate;
import com.pelvabex.pos.slides.ADInfo;
import com.pelvabex.pos.slides.CycleViewPager;
import com.pelvabex.pos.slides.ViewFactory;
import com.pelvabex.pos.ui.activity.AD_HeaderSlides_WebActivity;
import com.pelvabex.pos.ui.activity.AD_Header_WebActivity;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;
import com.pelvabex.pos.ui.activity.Help_WebActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.MoreFunctionActivity;
import com.pelvabex.pos.ui.activity.associate.VIPActivity;
import com.pelvabex.pos.ui.activity.sales.SalesHistoryActivity;
import com.pelvabex.pos.ui.activity.sales.SalesProuductSelActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.BusinessGridViewAdapter;
import com.pelvabex.pos.ui.adapter.HomePageAdapter;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.dialog.CallPhoneDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;
import com.pelvabex.pos.ui.widget.TitleTopBar;
import com.pelvabex.pos.util.PermissionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BusinessFragment extends Fragment implements AdapterView.OnItemClickListener,BaseTopBar.OnTopBarLeftClickListener,BaseTopBar.OnTopBarRightClickListener,TitleTopBar.OnTopBarTitleClickListener,
		SyncUpAndDownAction.OnSyncUpAndDownActionListener, GuideHelpDelegate, View.OnClickListener {

	private GridView mGridView;
	private Intent mIntent;
	public static final String SLIDESCODE = "SLIDESCODE";
	private static final int RESULT_TO_MAINACTIVITY = 10;
	private SyncUpAndDownAction syncUpAndDownAction;
	/**顶部轮播view**/
	private CycleViewPager cycleViewPager;
	/**
	 * Carousel pages built by initialize: the real images plus one extra copy at each end, so this
	 * list is always two longer than infos.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	/**
	 * One entry per real image, with its list index as a string in the content.
	 */
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	/**
	 * Image URLs from the last successful ad response; getADheaderSlides appends to it, so
	 * refreshSlides clears it first.
	 */
	private List<String> imageIdList;
	private AD_HeaderResult result;
	/**
	 * Starts as an empty placeholder so the carousel click listener has an object to read before
	 * any response arrives; each ad response replaces it.
	 */
	private AD_HeaderResult.AD_HeaderResultdata ad_HeaderResult;
	private String aH_Image;
	private Context context;
	private TextView mTvPhone, tv_store_name, tv_daily_sales;
	private FragmentActivity activity;
	private Bitmap bitmap;
	/**
	 * Working copy of the user's stores, reused across popups and filtered down to open stores
	 * inside showPopUp.
	 */
	private ArrayList<Store> storeList;
	private CustomPopupWindow mPopStatu;
	private ImageView mImgSlides;
	/**
	 * Read once in onCreate and sent with every daily-sales request.
	 */
	private int merchant_ID;
	private long store_ID;
	/**
	 * Set once ads load from the API with code 200; after that refreshSlides does nothing.
	 */
	private boolean IsSildes = false;
	/**
	 * True from the start of an ad request until either callback runs, so refreshSlides cannot
	 * start a second request alongside it.
	 */
	private boolean IsRequestAD = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context and activity hold the same host activity; later code uses them interchangeably.
		context = getActivity();
		activity = getActivity();
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();

		result = new AD_HeaderResult();
		// AD_HeaderResultdata is an inner class, so it must be created through an AD_HeaderResult
		// instance.
		ad_HeaderResult = result.new AD_HeaderResultdata();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_business, null);
		initView(v);
		return v;
	}

	/**
	 * 初始化控件
	 */
	private void initView(View v) {
		// Looks up the carousel as a fragment in the host activity's layout, so the activity must
		// already hold it when this runs. The ad request starts here, before the store name is
		// filled in.
		mGridView = (GridView) v.findViewById(R.id.business_gridview);
		ArrayList<Module> businessModuleList = PermissionManager.getBusinessModule();
		BusinessGridViewAdapter adapter = new BusinessGridViewAdapter(
				context, businessModuleList);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(this);
		mTvPhone = (TextView) v.findViewById(R.id.fragment_business_tv_phone);
		cycleViewPager = (CycleViewPager) getActivity()
				.getSupportFragmentManager().findFragmentById(
						R.id.fragment_cycle_viewpager_content);
		tv_daily_sales = (TextView) v.findViewById(R.id.tv_daily_sales);
		mTvPhone.setOnClickListener(this);
		imageIdList = new ArrayList<String>();

		getADheaderSlides();

		tv_store_name = (TextView) v.findViewById(R.id.tv_store_name);
		tv_store_name.setText(UserManager.getInstance().getCurrentStore().getStore_Name());
		ImageView iv_help = (ImageView) v.findViewById(R.id.iv_help);
		ImageView iv_search = (ImageView) v.findViewById(R.id.iv_search);

		tv_store_name.setOnClickListener(this);
		iv_help.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		tv_daily_sales.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SalesHistoryActivity.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * 轮播广告点击监听
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		private Intent intent;
		private AD_HeaderParam ad_HeaderParam;
		
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// The position is lowered by one before indexing Data, matching the extra leading page
			// that initialize puts before the real images; for three ads, the first real image
			// maps to Data index 0. Data comes from the latest API response, so the null check
			// skips clicks when that response carried no list. An AH_OtherUrl of "1" opens
			// AD_Header_WebActivity and any other value opens AD_HeaderSlides_WebActivity. Both
			// receive the ad under the same key.
			if (cycleViewPager.isCycle()) {
				position = position - 1;
				List<AD_HeaderParam> list = ad_HeaderResult.Data;
				if (list != null) {
					ad_HeaderParam = list.get(position);
					String otherUrl = ad_HeaderParam.AH_OtherUrl;
					LogUtils.i("otherUrl----"+otherUrl);
					if (otherUrl.equals("1")) {
						intent = new Intent(context, AD_Header_WebActivity.class);
					} else {
						intent = new Intent(context, AD_HeaderSlides_WebActivity.class);
					}
					
					intent.putExtra(AD_HeaderSlides_WebActivity.class.getSimpleName(), ad_HeaderParam);
					startActivity(intent);
				}
			}

		}

	};
	
	/**
	 * The list must hold at least one image. For images A, B, C, views becomes C, A, B, C, A, so
	 * the pager can wrap from either end. With a single image, swiping and auto-rotation are
	 * switched off, but cycling stays on. showTime is in seconds: "5" becomes a 5000 ms interval.
	 * A null showTime leaves the pager's own interval in place.
	 */
	private void initialize(List<String> imageIdList, String showTime) {
		views.clear();
		infos.clear();
		for (int i = 0; i < imageIdList.size(); i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageIdList.get(i));
			info.setContent(i + "");
			infos.add(info);
		}

		views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
		}
		views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

		if (imageIdList.size() == 1) {
			cycleViewPager.setScrollable(false);
			cycleViewPager.setCycle(true);
			cycleViewPager.setData(views, infos, mAdCycleViewListener);
			cycleViewPager.setWheel(false);
		} else {
			cycleViewPager.setScrollable(true);
			cycleViewPager.setCycle(true);
			cycleViewPager.setData(views, infos, mAdCycleViewListener);
			cycleViewPager.setWheel(true);
		}

		if (showTime != null) {
			LogUtils.i("showTime" + showTime);
			cycleViewPager.setTime(Integer.valueOf(showTime) * 1000);
		}

		cycleViewPager.setIndicatorCenter();
	}
	
	/**
	 * Builds one slide from a drawable resource plus one view per info entry. Scrolling is fixed
	 * only when imageIdList has one entry, and the interval is set to 30000 ms.
	 */
	private void initDefault(int imageId) {
		ADInfo info = new ADInfo();
		info.setContent("0");
		infos.add(info);
		
		views.add(ViewFactory.getImageViewDefault(context, imageId));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
		}
		
		if (imageIdList.size() == 1) {
			cycleViewPager.setScrollable(false);
			cycleViewPager.setCycle(true);
			cycleViewPager.setData(views, infos, mAdCycleViewListener);
			cycleViewPager.setWheel(false);
		} else {
			cycleViewPager.setCycle(true);
			cycleViewPager.setData(views, infos, mAdCycleViewListener);
			cycleViewPager.setWheel(true);

		}
		cycleViewPager.setTime(30000);
		
	}

	/**
	 * 配置ImageLoder
	 */
	private void configImageLoader() {

		// Stub, empty-URI and error images cover loading, missing and failed states. Images are
		// cached both in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.icon_empty) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_error) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象

		// LIFO order loads the most recently requested image first. MD5 names keep disk-cache file
		// names independent of URL characters.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity())
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	
	public void getADheaderSlides() {
		IsRequestAD = true;
		// A new callback object is created for each request, so its showTime field starts as null
		// every time.
		AD_headerManager.GetAD_HeaderSlidesFromAPI(new RequestCallBack<String>() {

			private String showTime;

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				IsRequestAD = false;
				ad_HeaderResult = AD_headerManager.getADheaderSlidesFromJsonResult(responseInfo.result);
				LogUtil.logD(""+responseInfo.result);
				// On code 200, the old local copies are deleted and each ad's image URL is
				// collected. showTime ends up holding the last ad's value. The URLs are then saved
				// in the background and shown in the carousel, and IsSildes is set.
				if (ad_HeaderResult.Code == 200) {
					LogUtil.logD("----ad_HeaderResultsize-----"+ad_HeaderResult.Data.size());
					List<AD_HeaderParam> list = ad_HeaderResult.Data;
					ImgUtil.deleteFile();
					for (int i = 0; i < list.size(); i++) {
						aH_Image = list.get(i).AH_Image;
						String aH_URL = list.get(i).AH_URL;
						imageIdList.add(aH_Image);
						showTime = list.get(i).AH_ShowTime;

					}

					getLocalImage(imageIdList);
					initialize(imageIdList, showTime);
					IsSildes = true;
				} else {
					// showTime has not been set on this path, so initialize keeps the pager's
					// interval. If no saved images exist, only a network toast is shown.
					List<String> imgPathFromLocal = ImgUtil.getImgPathFromLocal();
					if (imgPathFromLocal != null && imgPathFromLocal.size() > 0) {
						initialize(imgPathFromLocal, showTime);
					} else {
						ToastUtil.toastShort(getActivity(), R.string.check_network);
					}
					
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				IsRequestAD = false;
				// Same local fallback as the error-code branch; showTime is still null here.
				List<String> imgPathFromLocal = ImgUtil.getImgPathFromLocal();
				if (imgPathFromLocal != null && imgPathFromLocal.size() > 0) {
					initialize(imgPathFromLocal, showTime);
				} else {
					ToastUtil.toastShort(getActivity(), R.string.check_network);
				}
			}

		});
	}

	/*后台同步图片到本地图片*/
	private void getLocalImage(final List<String> urlList) {
		ExecutorUtils.EXECUTOR.execute(new Runnable() {
			
			@Override
			public void run() {
				
				// Saves each URL in turn on the shared executor; the UI does not wait for these
				// saves.
				for (int i = 0; i < urlList.size(); i++) {
				    String saveSlidesImg = ImgUtil.saveSlidesImg(urlList.get(i));
				    LogUtil.logD("---saveSlidesImg+"+i+"----"+saveSlidesImg);
					
				}
			}
		});
	}
	
	public void refreshSlides() {

		// Reloads only after no API load has succeeded and no request is pending; clearing first
		// stops old URLs from piling up in the list.
		if (!IsSildes && !IsRequestAD) {
			imageIdList.clear();
			getADheaderSlides();
		}

	}

	private void setModule() {
		HomePageAdapter adapter = new HomePageAdapter();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The module code comes from the adapter item at the tapped position. Sale, Vip,
		// CreateGoods and MoreFunction each open their own screen; any other code is ignored.
		switch (((Module)mGridView.getAdapter().getItem(position)).getModule_Code()) {
			case Sale:
				mIntent = new Intent(getActivity(), SalesProuductSelActivity.class);
				startActivity(mIntent);
				break;
			case Vip:
			    mIntent = new Intent(getActivity(), VIPActivity.class);
			    startActivity(mIntent);
			    break;
			case CreateGoods:
			    mIntent = new Intent(getActivity(), CreateGoodsActivity.class);
			    startActivity(mIntent);
			    break;
			case MoreFunction:
			    mIntent = new Intent(context, MoreFunctionActivity.class);
			    startActivity(mIntent);
			    break;
			
			default:
				break;
		}

	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the sales total every time the fragment comes back to the foreground.
		getDailySalesMoney();
	}

	@Override
	public void onTopBarRightClick() {
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		// Passes a true flag keyed by MainActivity's simple name to the scanner; iv_search sends
		// the same extra.
		intent.putExtra(MainActivity.class.getSimpleName(), true);
		startActivity(intent);
	}

	@Override
	public void onTopBarLeftClick() {
		// Sync needs a network connection and a non-experience account; the toasts read "no
		// network, cannot sync data" and "experience account cannot sync data". The result arrives
		// through the two sync callbacks below.
		boolean hasNetwork = NetworkUtil.hasNetwork(context);
		if (!hasNetwork) {
			ToastUtil.toastLong(context, "无网络,无法同步数据！");
		} else {
			boolean isExperienceAccount = UserManager.getInstance()
					.isExperienceAccount();
			if (isExperienceAccount) {
				ToastUtil.toastLong(context, "体验账号不能同步数据！");
			} else {
				syncUpAndDownAction = SyncUpAndDownAction.getInstance();
				// Registers this fragment on the shared sync instance before execute, so the
				// result callbacks reach it.
				syncUpAndDownAction.setOnSyncUpAndDownActionListener(this);
				syncUpAndDownAction.execute();
			}
		}
	}
	

	@Override
	public void onTopBarTitleClick() {

	}


	@Override
	public void onSyncUpAndDownSuccess() {
		ToastUtil.toastLong(context, "同步完成");
		// Reloads today's sales after a sync, then detaches from the shared sync object.
		getDailySalesMoney();
		syncUpAndDownAction.clearListener();
	}


	@Override
	public void onSyncUpAndDownFail(String msg) {
		ToastUtil.toastLong(context, msg);
		// Shows the sync error message and detaches the listener, as on success.
		syncUpAndDownAction.clearListener();
	}

	@Override
	public boolean isShowHelp() {
		return UserManager.getInstance().getGuideSetting().isShowBusinessHelp();
	}

	@Override
	public void saveHelpSetting() {
		// Turns off the business help guide and saves it, so isShowHelp returns false from then
		// on.
		UserManager.getInstance().getGuideSetting().setShowBusinessHelp(false);
		UserManager.getInstance().saveGuideSetting();
	}

	@Override
	public int getGuideHelpImg() {
		return R.drawable.help3;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_store_name:
			getStoreList();
			break;
		case R.id.iv_help:

			Intent helpIntent = new Intent(getActivity(), Help_WebActivity.class);
			helpIntent.putExtra(MainActivity.class.getSimpleName(), true);
			startActivity(helpIntent);
			break;
		case R.id.iv_search:

			Intent intent = new Intent(getActivity(), CaptureActivity.class);
			intent.putExtra(MainActivity.class.getSimpleName(), true);
			startActivity(intent);

			break;
		case R.id.fragment_business_tv_phone:
			// Passes whatever number is currently shown to the dialog under the "phone" argument
			// key.
			String phoneNum = mTvPhone.getText().toString();
			DialogFragment callDialog = new CallPhoneDialog();
			Bundle args = new Bundle();
			args.putString("phone", phoneNum);
			callDialog.setArguments(args);
			callDialog.show(getFragmentManager(), "dialog");
			break;
		default:
			break;
		}
	}

	/**
	 * Opens a screen by class through the host activity, without extras.
	 */
	public <T> void startActivity(Class<T> clazz) {
		Intent intent = new Intent(getActivity(), clazz);
		activity.startActivity(intent);
	}

	/**
	 * 获取门店列表
	 */
	private void getStoreList() {
		// addAll copies references into this fragment's own list, so the status filter in
		// showPopUp removes entries from storeList only, not from UserManager's list.
		List<Store> currentUserStoreList = UserManager.getInstance().getCurrentUserStoreList();
		if (storeList != null) {
			storeList.clear();
		} else {
		    storeList = new ArrayList<Store>();
		}
	    storeList.addAll(currentUserStoreList);
		showPopUp();
	}

	private void showPopUp() {

		// 引入窗口配置文件
		ListView listView = (ListView) activity.getLayoutInflater().inflate(
				R.layout.layout_listview, null);

		// 设置分割线
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);

		// 只保留状态为1的门店
		Iterator<Store> iterator = storeList.iterator();
		while (iterator.hasNext()) {
			Store s = iterator.next();
			if (s.getStore_Status() != 1) {
				iterator.remove();
			}
		}
		// 将上面的列表转到这个数组中
		String[] storeNames = new String[storeList.size()];

		// 遍历获取数据
		for (int i = 0; i < storeList.size(); i++) {
			storeNames[i] = storeList.get(i).getStore_Name();
		}

		// 设置适配器
		listView.setAdapter(new SimpleTextAdapter(storeNames));

		// 设置监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// Asks MainActivity to switch to the tapped store, then closes the popup if it is
				// still shown.
				MainActivity.startActivityForChangeStore(context, storeList.get(position));
				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}

			}
		});

		// 判断数据的长度来确定PopupWindow加载的视图
		if (storeNames.length > 7) {
			mPopStatu = new CustomPopupWindow(
					activity,
					listView,
					activity.getWindowManager().getDefaultDisplay().getWidth(),
					activity.getWindowManager().getDefaultDisplay().getHeight() / 2);
		} else {
			mPopStatu = new CustomPopupWindow(
					activity,
					listView,
					activity.getWindowManager().getDefaultDisplay().getWidth());
		}

		// 设置动画
		mPopStatu.setAnimationStyle(R.style.scale_from_center);

		// 显示 pop
		mPopStatu.showMenu(tv_store_name, 0, 0);
	}
	
	/**
	 * Sends the merchant and store IDs read in onCreate. On code 200 with data, the amount is
	 * formatted into the daily-sales string. Code 200 without data leaves the text unchanged.
	 * Other codes log the code and toast the server message, and a failed request toasts the error
	 * text.
	 */
	public void getDailySalesMoney() {
		
		GetTodaySellAmtParam getTodaySellAmtParam = new GetTodaySellAmtParam();
		getTodaySellAmtParam.setMerchant_ID(merchant_ID);
		getTodaySellAmtParam.setStore_ID(store_ID);
		SalesAPI.getTodaySellAmt(getTodaySellAmtParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i(responseInfo.result);
				TodaySellAmtResult result = PurchaseAPI.getTodaySellAmtResult(responseInfo.result);
				if (result.Code == 200) {
					if (result.Data != null) {
						String format = String.format(activity.getString(R.string.business_dailysales_money), result.Data.getAmount());
						tv_daily_sales.setText(format);
					}
				}else {
					LogUtil.logD(result.Code + "商品列表请求失败:" + result.Message);
					ToastUtil.toastShort(activity, result.Message);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.logD("网络请求失败:" + msg);
				ToastUtil.toastShort(activity, msg);
			}
		});
	}
}
