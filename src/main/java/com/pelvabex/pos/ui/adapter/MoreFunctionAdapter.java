/*
 * Shows the function groups as an expandable list, and tapping a module opens the matching screen.
 * The constructor keeps only the groups that have modules. Each group has one child row, and that
 * row holds a four-column grid of the group's modules. A tap in the grid goes through
 * GridViewOnItemClick, which looks at the module code to choose the screen to start. The staff
 * entry first checks the current account and may show a dialog instead. The dialog methods cast
 * mContext to FragmentActivity, so they only work when the adapter was built with such an
 * activity.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.define.Module_Code;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.GroupActivity;
import com.pelvabex.pos.ui.activity.RegistActivity;
import com.pelvabex.pos.ui.activity.RoleManagerActivity;
import com.pelvabex.pos.ui.activity.StaffManagerActivity;
import com.pelvabex.pos.ui.activity.StorageActivity;
import com.pelvabex.pos.ui.activity.StoreManagerActivity;
import com.pelvabex.pos.ui.activity.associate.SupplierActivity;
import com.pelvabex.pos.ui.activity.expense.ExpenseActivity;
import com.pelvabex.pos.ui.activity.invent.CheckActivity;
import com.pelvabex.pos.ui.activity.merchant.MerchantActivity;
import com.pelvabex.pos.ui.activity.owe.OwePayActivity;
import com.pelvabex.pos.ui.activity.owe.OweReceiveActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseChooseGoodsActivity;
import com.pelvabex.pos.ui.activity.refund.RefundMenuActivity;
import com.pelvabex.pos.ui.activity.statistics.StatisticsActivity;
import com.pelvabex.pos.ui.activity.stockinorout.StockInOrOutActivity;
import com.pelvabex.pos.ui.activity.transfer.TransferActivity;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.FunctionGridView;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 更多功能的Adapter
 */

public class MoreFunctionAdapter extends BaseExpandableListAdapter{

	private Context mContext;
	/**
	 * Titles kept by the constructor, index-aligned with mChild: mGroup.get(i) is the header for
	 * the modules in mChild.get(i).
	 */
	private List<String> mGroup = new ArrayList<String>();
	private List<ArrayList<com.misatec.cs.ui.entity.Module>> mChild = new ArrayList<ArrayList<com.misatec.cs.ui.entity.Module>>();
	/**
	 * Replaced on every getChildView call, so it only refers to the grid adapter built last.
	 */
	private FunctionGridAdapter adatper;
	/**
	 * Shared by the stock-in and stock-out cases, which each assign a new Intent before starting
	 * it.
	 */
	private Intent intent;
	private LayoutInflater layoutInflater;
	/**
	 * Passed as the "STOCKTYPE" extra: true for StockOut, and its negation (false) for StockIn.
	 */
	private boolean IsStockOut=true;


	/**
	 * Skips null or empty module lists and their titles together, so groups stay aligned. For
	 * example, lists [A, null, B] with titles [x, y, z] give mChild [A, B] and mGroup [x, z].
	 * Titles are read by the same index, so group must have at least as many entries as
	 * functionModuleList.
	 */
	public MoreFunctionAdapter(Context context, List<String> group,
		ArrayList<ArrayList<com.misatec.cs.ui.entity.Module>> functionModuleList) {
		this.mContext = context;
		this.layoutInflater=LayoutInflater.from(context);
		for(int i=0;i<functionModuleList.size();i++){
			if(functionModuleList.get(i)!=null && functionModuleList.get(i).size()>0){
				mChild.add(functionModuleList.get(i));
				mGroup.add(group.get(i));
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChild.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a new row and builds a new grid
		// adapter for that group's full module list.
		View view = layoutInflater.inflate(R.layout.more_function_item, null);
		FunctionGridView gv = (FunctionGridView) view.findViewById(R.id.GridView);
		gv.setNumColumns(4);
		adatper = new FunctionGridAdapter(this.mContext,mChild.get(groupPosition),groupPosition);
		gv.setAdapter(adatper);
		// The listener keeps the group index, so a grid position can be mapped back to a module in
		// that group.
		gv.setOnItemClickListener(new GridViewOnItemClick(groupPosition));
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has exactly one child, and that child is the whole grid, not one row per
		// module.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroup.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mGroup.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView ==null){
			convertView=layoutInflater.inflate(R.layout.activity_more_function_group, null);
			holder=new ViewHolder();
			holder.mTvTitle=(TextView) convertView.findViewById(R.id.activity_morefunction_tv_title);
			holder.mview=(View) convertView.findViewById(R.id.activity_morefunction_view);
			holder.mImgTitleColor=(ImageView) convertView.findViewById(R.id.activity_morefunction_iv_title_color);
			convertView.setTag(holder);
		}else
			holder=(ViewHolder) convertView.getTag();

		// Header colour comes from the title's index in the more_function_title array. Indexes 0
		// to 3 map to the sales, purchase, storage and base-data colours. Any other index, or a
		// title not found in the array, leaves the image's background unchanged.
		holder.mTvTitle.setText(mGroup.get(groupPosition));
		String titles[]=ResUtil.getStringArrays(R.array.more_function_title);
		for(int i=0;i<titles.length;i++){
			if(mGroup.get(groupPosition).equals(titles[i])){
				switch(i){
				case 0:
					holder.mImgTitleColor.setBackgroundResource(R.color.sales_management);
					break;
				case 1:
					holder.mImgTitleColor.setBackgroundResource(R.color.purchase_management);
					break;
				case 2:
					holder.mImgTitleColor.setBackgroundResource(R.color.storage_management);
					break;
				case 3:
					holder.mImgTitleColor.setBackgroundResource(R.color.base_data);
					break;
				default:
					break;
				}
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	private class ViewHolder {
		TextView mTvTitle;
		ImageView mImgIcon;
		ImageView mImgTitleColor;
		View mview;
	}

	/**
	 * Turns a tap in one group's grid into a screen launch for the module at that position in
	 * mChild.get(groupPosition).
	 */
	public class GridViewOnItemClick implements AdapterView.OnItemClickListener {

		private int groupPosition;

		public GridViewOnItemClick(int groupPosition) {
			this.groupPosition = groupPosition;
		}

		@Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ArrayList<com.misatec.cs.ui.entity.Module> arrayList = mChild.get(groupPosition);
			if(arrayList!=null){
				int size = arrayList.size();
				// Taps on an empty list, or at a position past the end of the list, do nothing.
				if(arrayList!=null && size>0 && position<size){
					com.misatec.cs.ui.entity.Module item=arrayList.get(position);
					if(item!=null){
						// Each listed code starts its own screen. Codes without a case are
						// ignored.
						switch (item.getModule_Code()) {
						case Purchase://采购入库
							startActivity(PurchaseChooseGoodsActivity.class);
							break;
						case Analysis: // 库存统计
							startActivity(StatisticsActivity.class);
							break;
						case Invent: // 商品盘点
							startActivity(CheckActivity.class);
							break;
						case StockIn: // 盘盈
							intent=new Intent(mContext, StockInOrOutActivity.class);
							intent.putExtra("STOCKTYPE", !IsStockOut);
							mContext.startActivity(intent);
							break;
						case StockOut:// 盘亏
							intent=new Intent(mContext, StockInOrOutActivity.class);
							intent.putExtra("STOCKTYPE", IsStockOut);
							mContext.startActivity(intent);
							break;
						case Transfer: // 门店调拨
							startActivity(TransferActivity.class);
							break;
						case SaleReturn: // 退货入库
							// Both return entries open the same refund menu, and the BusinessType
							// decides whether it handles sale returns or purchase returns.
							RefundMenuActivity.startActivity(mContext, BusinessType.REFUND_SALL);
							break;
						case Balance: // 资金往来
							startActivity(ExpenseActivity.class);
							break;
						case Stock://库存查询
							startActivity(StorageActivity.class);
							break;
						case Vendor://供应商管理
							startActivity(SupplierActivity.class);
							break;
						case PurchaseReturn: // 采购退货
							RefundMenuActivity.startActivity(mContext, BusinessType.REFUND_PURCHASE);
							break;
						case ProductGroup:
							startActivity(GroupActivity.class);
							break;
						case Role:
							startActivity(RoleManagerActivity.class);
							break;
						case Staff:
							// Staff goes through account checks instead of a direct launch.
							startStaffActivity();
							break;
						case Store:
							startActivity(StoreManagerActivity.class);
							break;
						case VendorSettle:
							startActivity(OwePayActivity.class);
							break;
						case VipSettle:
							startActivity(OweReceiveActivity.class);
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Starts cls with a plain Intent that has no extras and no flags.
	 */
	public <T> void startActivity(Class<T> cls) {
		Intent intent = new Intent(mContext, cls);
		mContext.startActivity(intent);
	}

	/**
	 * An experience account gets a dialog that offers registration. Otherwise, if the current user
	 * has an empty merchant mobile, the user gets a dialog that offers binding the mobile. The
	 * staff manager opens only when neither case applies.
	 */
	public void startStaffActivity() {
		boolean isExperience = UserManager.getInstance().isExperienceAccount();
		if (isExperience) {
			ExpLoginTips();
		} else {
			String mobile = UserManager.getInstance().getCurrentUser().getMerchant_Mobile();
			boolean isEmpty = TextUtils.isEmpty(mobile);
			if (isEmpty) {
				unBindMobileTips();
			} else {
				startActivity(StaffManagerActivity.class);
			}
		}
	}

	/**
	 * 未绑定手机的提示
	 */
	private void unBindMobileTips() {
		// The dialog is not cancelable, so the user must press a button. Confirm opens
		// MerchantActivity and then dismisses the dialog, while cancel only dismisses it.
		final SimpleChooseDialog simpleChooseDialog = new SimpleChooseDialog();
		simpleChooseDialog.setCancelable(false);
		simpleChooseDialog.setTitle(R.string.tips);
		simpleChooseDialog.setMessage(ResUtil.getString(R.string.unbind_mobile_new_staff));
		simpleChooseDialog.setButtonName(R.string.sure);
		simpleChooseDialog.setCancelButtonName(R.string.cancel);
		simpleChooseDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
			@Override
			public void onConfirm() {
				mContext.startActivity(new Intent(mContext, MerchantActivity.class));
				simpleChooseDialog.dismiss();
			}
		});
		simpleChooseDialog.setOnCancelListener(new SimpleChooseDialog.OnChooseListener() {
			@Override
			public void onConfirm() {
				simpleChooseDialog.dismiss();
			}
		});
		simpleChooseDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "tips");
	}

	/**
	 * 体验账户的提示
	 */
	private void ExpLoginTips() {
		// Same dialog pattern as unBindMobileTips, but confirm opens RegistActivity for
		// registration.
		final SimpleChooseDialog simpleChooseDialog = new SimpleChooseDialog();
		simpleChooseDialog.setCancelable(false);
		simpleChooseDialog.setTitle(R.string.tips);
		simpleChooseDialog.setMessage(ResUtil.getString(R.string.experience_new_staff));
		simpleChooseDialog.setButtonName(R.string.register);
		simpleChooseDialog.setCancelButtonName(R.string.main_go_on);
		simpleChooseDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
			@Override
			public void onConfirm() {
				mContext.startActivity(new Intent(mContext, RegistActivity.class));
				simpleChooseDialog.dismiss();
			}
		});
		simpleChooseDialog.setOnCancelListener(new SimpleChooseDialog.OnChooseListener() {
			@Override
			public void onConfirm() {
				simpleChooseDialog.dismiss();
			}
		});
		simpleChooseDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "tips");
	}
}
