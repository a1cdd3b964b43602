/*
 * Loads the industry list from the server through RegisterManager and shows the industry names in
 * a ListView. strs and industryResult.Data are filled together in the same order, so a tapped
 * position picks both the name and the S_Industry entity. The chosen pair goes back to the caller
 * with RESULT_OK, and the screen closes.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.RegisterManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Industry;
import com.misatec.cs.entities.api.IndustryGetResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.List;

public class IndustrySelActivity2 extends BaseFragmentTitleTopBarActivity implements AdapterView.OnItemClickListener, BaseTopBar.OnTopBarLeftClickListener {
    private ListView lv_insustry;
    private Context context;
    private RegisterManager registerManager;
    private IndustryGetResult industryResult;
    private String[] strs;
    private String industrySel;

    /**
     * Position i maps to strs[i] and Data.get(i); both are returned, under "industry" and
     * "s_Industry".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        industrySel = strs[position];
        S_Industry s_Industry = industryResult.Data.get(position);
        Intent intent = new Intent();
        intent.putExtra("industry", industrySel);
        intent.putExtra("s_Industry", s_Industry);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void addBody(ViewGroup $parent) {
        getLayoutInflater().inflate(R.layout.activity_industry_list, $parent);
        mTopBar.setTitle(R.string.industry_name);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        context = this;
        registerManager = new RegisterManager();
        registerManager.getIndustry(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonResult = responseInfo.result;
                industryResult = registerManager.getIndustryResultFromJson(jsonResult);
                // The list view and its click listener are set up only on code 200; any other code
                // leaves the list empty with no message.
                if (industryResult.Code == 200) {
                    List<S_Industry> data = industryResult.Data;
                    strs = new String[data.size()];
                    // Copies the names in server order, for example Data [A, B] gives strs ["A",
                    // "B"], so array and list positions stay aligned.
                    for (int i = 0; i < data.size(); i++) {
                        strs[i] = data.get(i).getIndustry_Name();
                    }
                    lv_insustry = (ListView) findViewById(R.id.lv_insustry);
                    lv_insustry.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, strs));
                    lv_insustry.setOnItemClickListener(IndustrySelActivity2.this);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure shows the exception's message briefly; the list is not filled,
                // so there is nothing to tap.
                ToastUtil.toastShort(context, error.getMessage());
            }
        });
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

}
