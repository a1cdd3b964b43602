/*
 * Lists the product groups fetched from the server and lets the user create, rename or delete
 * them, or pick one and return it to the caller. Each server change (create, rename or delete)
 * goes through ProductApi with a wait dialog. On code 200 the change is followed by getAllGroups,
 * which reloads page 1 and rebuilds the adapter. mListGroup always holds the last loaded list, and
 * item clicks index into it by position. mEditDialog is shared by the create and rename flows, so
 * their success callbacks can close whichever dialog opened the request.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.ProductApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.product.GroupListResult;
import com.misatec.cs.entities.api.product.ProductGroupVO;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.SlideGoodsGroupAdapter;
import com.pelvabex.pos.ui.dialog.EditGroupDialog;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

/**
 * 商品组别列表
 *
 */
public class GroupActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, SlideGoodsGroupAdapter.OnDeleteListener, AdapterView.OnItemClickListener {
	private SwipeMenuListView mLsvGroup;

	/**
	 * Set from the launching intent before the views are wired; in this mode a tap returns the
	 * group instead of editing it.
	 */
	private boolean mIsChooseStatus;// 是否是选择状态

	private EditGroupDialog mEditDialog;
	private List<ProductGroupVO> mListGroup;
	private GroupListResult mGroupListResult;
	/**
	 * Only ever set to 1 here, so getGroupList always asks for the first page.
	 */
	private int mPageIndex;

	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.layout_slidelist, $parent);
		mTopBar.setTitle(R.string.goods_category);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.increase, this);

		init();

	}

	/**
	 * The choose-mode flag must be read before findviewbyId, because findviewbyId uses it to hide
	 * the swipe menu; a requestCode extra of 6 turns the mode on, and a missing extra falls back
	 * to 0.
	 */
	private void init() {
		if (getIntent().getIntExtra("requestCode", 0) == 6)
			mIsChooseStatus = true;
		findviewbyId();
		getAllGroups();
	}

	private void getAllGroups() {
		mPageIndex = 1;
		getAllGroupsOnline();
	}

	/**
	 * Setting the right view width to 0 in choose mode leaves no swipe area, so the delete action
	 * cannot be reached while picking.
	 */
	private void findviewbyId() {
		mLsvGroup = (SwipeMenuListView) findViewById(R.id.layout_slidelist_ListView);
		mLsvGroup.setOnItemClickListener(this);
		if (mIsChooseStatus)
			mLsvGroup.setRightViewWidth(0);
	}

	/**
	 * Opens an empty edit dialog and keeps it in mEditDialog; the dialog is closed only when the
	 * server returns 200, so after a 500 or a network error it stays open for another try.
	 */
	@Override
	public void onTopBarRightClick() {
		mEditDialog = new EditGroupDialog();
		mEditDialog.setTitle(R.string.create_category);
		mEditDialog.setOnEditFinishDialog(new EditGroupDialog.EditFinishListener() {
			@Override
			public void onFinish(String $str) {
				createGroupOnline($str);
			}
		});
		mEditDialog.show(getSupportFragmentManager(), "EditGroup");

	}

	/**
	 * Replaces both the list and the adapter on every load, so the positions in onItemClick always
	 * match the rows on screen.
	 */
	private void setAdapter() {
		mListGroup = mGroupListResult.getData().getData();
		SlideGoodsGroupAdapter adapter = new SlideGoodsGroupAdapter(this, mListGroup);
		adapter.setOnDeleteListener(this);
		mLsvGroup.setAdapter(adapter);
	}

	/**
	 * 从服务器获取组别列表
	 */
	public void getAllGroupsOnline() {
		showWaitDialog();
		ProductApi.getGroupList(mPageIndex, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.logD(responseInfo.result);
				dismissWaitDialog();
				// Code 200 fills the list and 500 shows the server's message; any other code only
				// dismisses the wait dialog and leaves the old list as it was.
				mGroupListResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, GroupListResult.class);
				if (mGroupListResult.Code == 200) {
					setAdapter();
				} else if (mGroupListResult.Code == 500) {
					ToastUtil.toastLong(GroupActivity.this, mGroupListResult.Message);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.logD(msg);
				dismissWaitDialog();
				ToastUtil.toastLong(GroupActivity.this, R.string.check_network);

			}

		});
	}

	/**
	 * 在服务器上新建组别
	 */
	public void createGroupOnline(String pG_Name) {
		showWaitDialog();
		ProductApi.createGroupFromAPI(pG_Name, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.logD(responseInfo.result);
				dismissWaitDialog();
				// On 200 the create dialog is closed and the full list is fetched again, so the
				// new group appears in the server's order.
				BaseResult baseResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, BaseResult.class);
				if (baseResult.Code == 200) {
					mEditDialog.dismiss();
					getAllGroups();
				} else if (baseResult.Code == 500) {
					ToastUtil.toastLong(GroupActivity.this, baseResult.Message);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.logD(msg);
				dismissWaitDialog();
				ToastUtil.toastLong(GroupActivity.this, R.string.check_network);

			}

		});
	}

	/**
	 * 在服务器上修改组别名称
	 */
	public void updateGroupOnline(long PG_ID, String PG_Name) {
		showWaitDialog();
		ProductApi.updateGroupFromAPI(PG_ID, PG_Name, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.logD(responseInfo.result);
				dismissWaitDialog();
				// Same handling as creation: success closes the rename dialog and reloads, while a
				// 500 keeps the dialog open and shows the server message.
				BaseResult baseResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, BaseResult.class);
				if (baseResult.Code == 200) {
					mEditDialog.dismiss();
					getAllGroups();
				} else if (baseResult.Code == 500) {
					ToastUtil.toastLong(GroupActivity.this, baseResult.Message);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.logD(msg);
				dismissWaitDialog();
				ToastUtil.toastLong(GroupActivity.this, R.string.check_network);

			}

		});
	}

	/**
	 * 在服务器上删除组别
	 */
	public void deleteGroupOnline(ProductGroupVO group) {
		showWaitDialog();
		ProductApi.deleteGroupFromAPI(group.getPG_ID(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.logD(responseInfo.result);
				dismissWaitDialog();
				// No edit dialog is involved here; a successful delete only triggers a reload of
				// page 1.
				BaseResult baseResult = APIParamsUtil.getHttpResultFromJson(responseInfo.result, BaseResult.class);
				if (baseResult.Code == 200) {
					getAllGroups();
				} else if (baseResult.Code == 500) {
					ToastUtil.toastLong(GroupActivity.this, baseResult.Message);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.logD(msg);
				dismissWaitDialog();
				ToastUtil.toastLong(GroupActivity.this, R.string.check_network);
			}

		});
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onDelete(final ProductGroupVO group) {
		// Closes the open swipe menu first, so the row is not left slid open behind the
		// confirmation dialog.
		mLsvGroup.setHiddenSwipeMenu(true);
		SimpleChooseDialog dialog = new SimpleChooseDialog();
		dialog.setTitle(R.string.confirm_delete_this_group);
		dialog.setButtonName(R.string.invalid);
		dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
			@Override
			public void onConfirm() {
				// The group is captured as final, so the confirmation deletes exactly the row
				// whose delete button was pressed.
				deleteGroupOnline(group);
			}
		});
		dialog.show(getSupportFragmentManager(), "delete");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mListGroup, which setAdapter also handed to the adapter, so row i is
		// group i.
		ProductGroupVO group = mListGroup.get(position);
		if (mIsChooseStatus) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The group goes back under the key "ProductGroupVO", its class's simple name, with
			// RESULT_OK, and the screen closes.
			bundle.putSerializable(ProductGroupVO.class.getSimpleName(), group);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			updateGroup(group);
		}
	}

	/**
	 * Opens the edit dialog pre-filled with the current name. If the name is unchanged, for
	 * example "Drinks" saved as "Drinks", the dialog just closes without a request. "Drinks2"
	 * sends an update and then reloads.
	 */
	private void updateGroup(final ProductGroupVO group) {
		mEditDialog = new EditGroupDialog();
		mEditDialog.setTitle(R.string.edit_category);
		mEditDialog.setContentText(group.getPG_Name());
		mEditDialog.setOnEditFinishDialog(new EditGroupDialog.EditFinishListener() {
			@Override
			public void onFinish(String $str) {
				if (!group.getPG_Name().equals($str)) {
					updateGroupOnline(group.getPG_ID(), $str);
				} else {
					mEditDialog.dismiss();
				}
			}
		});
		mEditDialog.show(getSupportFragmentManager(), "updateGroup");

	}
}
