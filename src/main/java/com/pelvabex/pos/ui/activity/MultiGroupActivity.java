/*
 * Lets the user browse, create, rename and delete product groups on two levels: a list of primary
 * groups, plus a sliding panel with the secondary groups of the tapped primary. Every database
 * call runs as an AsyncTask on ExecutorUtils.getDBExecutor(), showing a wait dialog before the
 * call and dismissing it after; each successful write calls getAllGroups to reload. The flag
 * mIsSubGroupShow is shared state that decides which level is reloaded and whether a new group is
 * created as primary or secondary, and mCurrentGroup must be set before the panel opens. When
 * started with a requestCode extra of 6, tapping a secondary group returns it to the caller as the
 * result.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.ProductGroup;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.SlideMultiGoodsGroupAdapter;
import com.pelvabex.pos.ui.dialog.SimpleConfirmDialog;
import com.pelvabex.pos.ui.dialog.SimpleEditDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;

public class MultiGroupActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, SlideMultiGoodsGroupAdapter.OnGroupListener,
        AdapterView.OnItemClickListener {

    private SwipeMenuListView mLsvGroup;
    private SwipeMenuListView mLsvSubGroup;
    /**
     * True only when the launching Intent carries requestCode 6. It is passed to every adapter and
     * checked by onChoose.
     */
    private boolean mIsChooseStatus;
    private ArrayList<ProductGroup> mListGroup;
    private ArrayList<ProductGroup> mListSubGroup;
    /**
     * The primary group tapped last. Its PG_ID is the parent used to load and create secondary
     * groups, so it must be non-null whenever the panel is shown.
     */
    private ProductGroup mCurrentGroup;
    /**
     * Set by showSubView and cleared by hideSubView. getAllGroups, CreateGroupAsync and the swipe
     * menu handlers read it at the moment they run.
     */
    private boolean mIsSubGroupShow;
    private View mSubView;


    @Override
    public void addBody(ViewGroup $parent) {
        getLayoutInflater().inflate(R.layout.activity_group, $parent);
        mTopBar.setTitle(R.string.goods_category);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_add, this);
        init();
    }

    private void init() {
        // A missing extra defaults to 0, which leaves choose mode off.
        if (getIntent().getIntExtra("requestCode", 0) == 6) {
            mIsChooseStatus = true;
        }
        // Views are looked up before the first load so that setAdapter has lists to attach to when
        // the task finishes.
        findviewbyId();
        initSubGroup();
        getAllGroups();
    }


    private void getAllGroups() {
        // Example: after tapping the primary group with PG_ID 12, the panel is open, so this loads
        // the secondaries of 12. With the panel closed, the no-argument task keeps parent 0 and
        // loads primaries.
        if (mIsSubGroupShow) {
            new GetAllGroupAsync(mCurrentGroup.getPG_ID())
                    .executeOnExecutor(ExecutorUtils.getDBExecutor());
        } else
            new GetAllGroupAsync()
                    .executeOnExecutor(ExecutorUtils.getDBExecutor());
    }

    private void createMainGroup(String $name) {
        new CreateGroupAsync()
                .executeOnExecutor(ExecutorUtils.getDBExecutor(), $name);
    }

    private void createSubGroup(String $name, long $parendId) {
        // The parent id is stored in the task, but doInBackground chooses between secondary and
        // primary creation by mIsSubGroupShow at run time, not by this id.
        new CreateGroupAsync($parendId)
                .executeOnExecutor(ExecutorUtils.getDBExecutor(), $name);
    }


    private void deleteGroup(final ProductGroup $group) {
        new DeleteGroupAsync()
                .executeOnExecutor(ExecutorUtils.getDBExecutor(), $group);
    }

    private void updateGroup(final ProductGroup $group) {
        SimpleEditDialog editDialog = new SimpleEditDialog();
        editDialog.setTitle(R.string.edit_category);
        editDialog.setContentText($group.getPG_Name());
        editDialog.setOnEditFinishDialog(new SimpleEditDialog.EditFinishListener() {

            @Override
            public void onFinish(String $str) {
                // The name is set on the passed group object before the update runs. If the update
                // fails, that object keeps the new name until the next reload replaces the list.
                $group.setPG_Name($str);
                new UpdateGroupAsync()
                        .executeOnExecutor(ExecutorUtils.getDBExecutor(),
                                $group);
            }
        });
        editDialog.show(getSupportFragmentManager(), "updateGroup");
    }


    private void findviewbyId() {
        mLsvGroup = (SwipeMenuListView) findViewById(R.id.activity_group_lsvGroup);

        mLsvGroup.setOnItemClickListener(this);
    }


    @Override
    public void onTopBarRightClick() {
        // Closing the panel first clears mIsSubGroupShow, so CreateGroupAsync creates a primary
        // group and the reload fetches primaries.
        hideSubView();
        SimpleEditDialog edtDialog = new SimpleEditDialog();
        edtDialog.setTitle(R.string.create_category);
        edtDialog.setOnEditFinishDialog(new SimpleEditDialog.EditFinishListener() {

            @Override
            public void onFinish(String $name) {
                createMainGroup($name);

            }
        });
        edtDialog.show(getSupportFragmentManager(), "EditGroup");
    }


    /**
     * A parent of 0 targets the primary list and any other value targets the sub list. A fresh
     * adapter is built on each reload, with the last flag telling it that it shows secondary
     * groups. This activity is registered for the adapter's delete, edit and choose callbacks.
     */
    private void setAdapter(long $parentId) {
        if ($parentId == 0) {
            SlideMultiGoodsGroupAdapter adapter = new SlideMultiGoodsGroupAdapter(
                    this, mListGroup, mIsChooseStatus, false);
            adapter.setOnDeleteListener(this);
            mLsvGroup.setAdapter(adapter);
        } else {
            SlideMultiGoodsGroupAdapter adapter = new SlideMultiGoodsGroupAdapter(
                    this, mListSubGroup, mIsChooseStatus, true);
            adapter.setOnDeleteListener(this);
            mLsvSubGroup.setAdapter(adapter);
        }
    }


    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onDelete(final ProductGroup $group) {
        // Closes the open swipe menu of whichever list is visible before any dialog or task
        // starts.
        if (mIsSubGroupShow)
            mLsvSubGroup.setHiddenSwipeMenu(true);
        else
            mLsvGroup.setHiddenSwipeMenu(true);

        // Groups of any other type are deleted at once, with no confirmation step.
        if ($group.getPG_Type() == 1) {// 系统分组 不允许删除
            SimpleConfirmDialog dialog = new SimpleConfirmDialog();
            dialog.setTitle(R.string.system_group_cannot_delete);
            dialog.show(getSupportFragmentManager(), "delete");
        } else
            deleteGroup($group);
    }

    @Override
    public void onEdit(ProductGroup $group) {
        if (mIsSubGroupShow)
            mLsvSubGroup.setHiddenSwipeMenu(true);
        else
            mLsvGroup.setHiddenSwipeMenu(true);

        updateGroup($group);
    }

    @Override
    public void onChoose(ProductGroup $group) {
        // Outside choose mode a tap does nothing. In choose mode the group is returned serialized
        // under ProductGroup's simple class name with RESULT_OK, and the screen closes.
        if (mIsChooseStatus) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ProductGroup.class.getSimpleName(), $group);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private class CreateGroupAsync
            extends AsyncTask<String, Void, Boolean> {

        private long mParendId;

        public CreateGroupAsync() {
        }

        public CreateGroupAsync(long $parentId) {
            mParendId = $parentId;
        }


        @Override
        protected Boolean doInBackground(String... params) {
            // mParendId stays 0 when the task is built with the no-argument constructor, which
            // only createMainGroup uses.
            if (mIsSubGroupShow)
                return ProductManager.createSecondaryGroup(params[0], mParendId);
            else
                return ProductManager.createPrimaryGroup(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissWaitDialog();
            // On success, the list of the level visible when the task completes is reloaded, which
            // opens a second wait dialog. On failure only a toast appears.
            if (result)
                getAllGroups();
            else
                ToastUtil.toastShort(MultiGroupActivity.this,
                        R.string.create_failure);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }
    }

    private class UpdateGroupAsync
            extends AsyncTask<ProductGroup, Void, Boolean> {

        @Override
        protected Boolean doInBackground(ProductGroup... params) {
            return ProductManager.updateProductGroup(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissWaitDialog();
            if (result)
                getAllGroups();
            else
                ToastUtil.toastShort(MultiGroupActivity.this,
                        R.string.update_failure);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }
    }


    private class DeleteGroupAsync
            extends AsyncTask<ProductGroup, Void, Boolean> {

        @Override
        protected Boolean doInBackground(ProductGroup... params) {
            return ProductManager.deleteProductGroup(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissWaitDialog();
            // Same reload-or-toast handling as the create and update tasks, so a successful delete
            // refreshes the level currently shown.
            if (result)
                getAllGroups();
            else
                ToastUtil.toastShort(MultiGroupActivity.this,
                        R.string.delete_failure);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }
    }


    private class GetAllGroupAsync
            extends AsyncTask<Void, Void, Void> {
        private long mParentId;

        public GetAllGroupAsync() {
        }

        public GetAllGroupAsync(long $parentId) {
            mParentId = $parentId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A parent id of 0 selects primaries. The chosen list field is replaced on the worker
            // thread before onPostExecute runs on the main thread.
            if (mParentId != 0)
                mListSubGroup = ProductManager
                        .getAllSecondaryGroups(mParentId);
            else
                mListGroup = ProductManager.getAllPrimaryGroups();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissWaitDialog();
            if (mListGroup == null || mListGroup.size() == 0)
                ToastUtil.toastShort(MultiGroupActivity.this,
                        R.string.get_data_failure);
            else {
                // mParentId also decides which list view gets the new adapter in setAdapter.
                setAdapter(mParentId);
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.activity_group_lsvGroup:
                // Tapping a primary while the panel is already open just reloads secondaries for
                // the newly chosen group. Otherwise showSubView opens the panel and loads them.
                mCurrentGroup = mListGroup.get((position));
                if (mIsSubGroupShow)
                    getAllGroups();
                else
                    showSubView();
                break;
            case R.id.activity_group_lsvSubGroup:
                // Taps on a secondary group only have an effect in choose mode, through onChoose.
                onChoose(mListSubGroup.get(position));
                break;

            default:
                break;
        }
    }

    private void initSubGroup() {
        mSubView = findViewById(R.id.activity_group_linSubGroup);
        mSubView.findViewById(R.id.activity_group_btnAddSub)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        SimpleEditDialog edtDialog = new SimpleEditDialog();
                        edtDialog.setTitle(R.string.create_category);
                        edtDialog.setOnEditFinishDialog(new SimpleEditDialog.EditFinishListener() {

                            @Override
                            public void onFinish(String $name) {
                                // mCurrentGroup is read when the dialog is confirmed, so the new
                                // secondary goes under the primary currently shown in the panel.
                                createSubGroup($name, mCurrentGroup.getPG_ID());
                            }
                        });
                        edtDialog.show(getSupportFragmentManager(),
                                "EditGroup");
                    }
                });
        mLsvSubGroup = (SwipeMenuListView) mSubView
                .findViewById(R.id.activity_group_lsvSubGroup);
        mLsvSubGroup.setOnItemClickListener(this);
    }

    private void showSubView() {
        mSubView.setVisibility(View.VISIBLE);
        mSubView.setAnimation(AnimationUtils.loadAnimation(this,
                R.anim.translate_from_right));
        // The flag must be set before getAllGroups so that the secondary branch is taken.
        mIsSubGroupShow = true;
        getAllGroups();
    }

    private void hideSubView() {
        mSubView.setAnimation(AnimationUtils.loadAnimation(this,
                R.anim.translate_to_right));
        // The sub list keeps its last adapter while hidden. showSubView starts a fresh load when
        // the panel reopens.
        mSubView.setVisibility(View.GONE);
        mIsSubGroupShow = false;
    }

    @Override
    public void onBackPressed() {
        // Back closes the panel first, and a second press finishes the activity.
        if (mIsSubGroupShow)
            hideSubView();
        else
            finish();
    }


}
