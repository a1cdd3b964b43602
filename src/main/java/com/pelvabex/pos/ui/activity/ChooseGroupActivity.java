/*
 * Shows the primary product groups in a list, lets the user add one through an edit dialog, and
 * hands the tapped group back to the caller as the activity result. Loading and every write run as
 * AsyncTasks on the DB executor. Each task shows a wait dialog before it starts and dismisses it
 * when done. A successful write reloads the whole list through getAllGroups, which rebuilds the
 * adapter from mListGroup; that field is filled on a worker thread and read on the UI thread.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.ProductGroup;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.ChooseGroupAdapter;
import com.pelvabex.pos.ui.dialog.SimpleEditDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

public class ChooseGroupActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener {

    private ListView mLsvGroup;
    /**
     * Replaced as a whole by each load; ListView positions index straight into it, so it must be
     * the list the current adapter was built from.
     */
    private ArrayList<ProductGroup> mListGroup;

    @Override
    public void addBody(ViewGroup viewGroup) {
        // The layout must be inflated into viewGroup before findviewbyId runs, or the ListView
        // lookup finds nothing.
        getLayoutInflater().inflate(R.layout.layout_search_listview, viewGroup);
        mTopBar.setTitle(R.string.goods_category);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_add, this);
        findviewbyId();
        // The first load starts only after the ListView exists, because its onPostExecute calls
        // setAdapter on mLsvGroup.
        getAllGroups();
    }

    private void getAllGroups() {
        // Every task in this class runs on the executor from ExecutorUtils.getDBExecutor rather
        // than the default AsyncTask one.
        new GetAllGroupAsync().executeOnExecutor(ExecutorUtils.getDBExecutor());
    }

    private void createGroup(String groupName) {
        new CreateGroupAsync().executeOnExecutor(ExecutorUtils.getDBExecutor(), groupName);
    }

    private void deleteGroup(ProductGroup productGroup) {
        new DeleteGroupAsync().executeOnExecutor(ExecutorUtils.getDBExecutor(), productGroup);
    }

    private void updateGroup(final ProductGroup productGroup) {
        SimpleEditDialog editDialog = new SimpleEditDialog();
        editDialog.setTitle(R.string.edit_category);
        editDialog.setContentText(productGroup.getPG_Name());
        editDialog.setOnEditFinishDialog(new SimpleEditDialog.EditFinishListener() {
            @Override
            public void onFinish(String data) {
                // Renames the caller's object in place, then writes that same object; a successful
                // write triggers a full reload.
                productGroup.setPG_Name(data);
                new UpdateGroupAsync().executeOnExecutor(ExecutorUtils.getDBExecutor(), productGroup);
            }
        });
        editDialog.show(getSupportFragmentManager(), "updateGroup");
    }

    private void findviewbyId() {
        mLsvGroup = (ListView) findViewById(R.id.layout_search_listview_lsvList);
        mLsvGroup.setOnItemClickListener(this);
    }

    @Override
    public void onTopBarRightClick() {
        SimpleEditDialog edtDialog = new SimpleEditDialog();
        edtDialog.setTitle(R.string.create_category);
        edtDialog.setOnEditFinishDialog(new SimpleEditDialog.EditFinishListener() {

            @Override
            public void onFinish(String data) {
                createGroup(data);
            }
        });
        edtDialog.show(getSupportFragmentManager(), "EditGroup");
    }

    private void setAdapter() {
        // A fresh adapter is built on each reload instead of notifying the old one, so it always
        // wraps the newest mListGroup.
        ChooseGroupAdapter adapter = new ChooseGroupAdapter(mListGroup);
        mLsvGroup.setAdapter(adapter);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The key is the simple class name, so the caller must read the extra with
        // ProductGroup.class.getSimpleName().
        bundle.putSerializable(ProductGroup.class.getSimpleName(), mListGroup.get(position));
        intent.putExtras(bundle);
        // Only a tap returns RESULT_OK; leaving through the back button in onTopBarLeftClick sets
        // no result.
        setResult(RESULT_OK, intent);
        finish();
    }

    private class CreateGroupAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            // The dialog text is passed on unchanged, as the single argument createGroup supplies.
            return ProductManager.createPrimaryGroup(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissWaitDialog();
            if (result) {
                // The list is reloaded from the store instead of adding the new group locally, so
                // the screen shows what was actually saved.
                getAllGroups();
            } else {
                ToastUtil.toastShort(ChooseGroupActivity.this, R.string.create_failure);
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

    }

    private class DeleteGroupAsync extends AsyncTask<ProductGroup, Void, Boolean> {

        @Override
        protected Boolean doInBackground(ProductGroup... params) {
            return ProductManager.deleteProductGroup(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissWaitDialog();
            if (result) {
                // A successful delete refreshes the list through the same reload path as create.
                getAllGroups();
            } else {
                ToastUtil.toastShort(ChooseGroupActivity.this, R.string.delete_failure);
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

    }

    private class UpdateGroupAsync extends AsyncTask<ProductGroup, Void, Boolean> {

        @Override
        protected Boolean doInBackground(ProductGroup... params) {
            return ProductManager.updateProductGroup(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissWaitDialog();
            if (result) {
                // After a successful update the whole list is reloaded, so the new name appears on
                // screen.
                getAllGroups();
            } else {
                ToastUtil.toastShort(ChooseGroupActivity.this, R.string.update_failure);
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

    }

    private class GetAllGroupAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the worker thread; onPostExecute reads the field only after this returns.
            mListGroup = ProductManager.getAllPrimaryGroups();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissWaitDialog();
            // A null or empty result is treated as a failure: the toast is shown and setAdapter is
            // skipped, so any adapter set by an earlier load stays on screen.
            if (mListGroup == null || mListGroup.size() == 0) {
                ToastUtil.toastShort(ChooseGroupActivity.this, R.string.get_data_failure);
            } else {
                setAdapter();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

    }
}
