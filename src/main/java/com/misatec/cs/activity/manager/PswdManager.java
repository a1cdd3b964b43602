/*
 * Handles a password change on two sides: changePassword sends the request to the server with a
 * callback that receives raw JSON, and getLoginResultFromJson parses that JSON into a
 * PswdChangeResult. doUpdateLocalPassword writes the user record to the local database off the UI
 * thread. The Context given at construction is shared by the network check and the background DAO.
 */
package com.misatec.cs.activity.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.AsyncTask.AsyncTaskCallBack;
import com.misatec.cs.biz.api.UserAPI;
import com.misatec.cs.biz.dao.S_UserDao;
import com.misatec.cs.biz.dao.impl.S_UserDaoImpl;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.NetworkUtil;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.api.PswdChangeParam;
import com.misatec.cs.entities.api.PswdChangeResult;

public class PswdManager implements INetwork {

    private Context context = null;

    public PswdManager(Context context) {
        this.context = context;
    }

    @Override
    public boolean isNetworkConnectied() {
        return NetworkUtil.checkNetworkConnection(context);
    }

    public void changePassword(PswdChangeParam pswdParam, RequestCallBack<String> requestCallBack) {
        UserAPI.changePswd(pswdParam, requestCallBack);
    }

    public PswdChangeResult getLoginResultFromJson(String jsonResult) {
        return UserAPI.<PswdChangeResult>getAPIResultFromJson(jsonResult, PswdChangeResult.class);
    }


    /**
     * Returns at once; the Boolean from the DAO update is delivered later to asyncTaskCallBack on
     * the UI thread.
     */
    public void doUpdateLocalPassword(S_User user, AsyncTaskCallBack<Boolean> asyncTaskCallBack) {
        localUpdatePasswordTask task = new localUpdatePasswordTask(user, asyncTaskCallBack);
        task.executeOnExecutor(ExecutorUtils.EXECUTOR);
    }

    /**
     * Non-static inner class so doInBackground can reach the outer context; an AsyncTask instance
     * can be executed only once, so each call builds a new one.
     */
    private class localUpdatePasswordTask extends AsyncTask<Void, Void, Boolean> {

        private S_User user;
        private AsyncTaskCallBack<Boolean> asyncTaskCallBack;


        public localUpdatePasswordTask(S_User user, AsyncTaskCallBack<Boolean> asyncTaskCallBack) {
            this.user = user;
            this.asyncTaskCallBack = asyncTaskCallBack;

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The DAO is scoped by the user's merchant ID, so user must be non-null here.
            S_UserDao userDao = new S_UserDaoImpl(context, user.getMerchant_ID());
            return updateLocalPassword(userDao, user);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread after doInBackground finishes, so the callback may touch
            // views.
            asyncTaskCallBack.afterExcute(result);
        }
    }

    private boolean updateLocalPassword(S_UserDao userDao, S_User user) {
        return userDao.update(user);
    }
}
