/*
 * Shows a list of sale history rows. addBody inflates the layout into the given parent and sets
 * the title and back button. simulateData then builds twenty History entries with identical
 * values, hands them to SaleHistoryAdapter and registers this activity for row taps. A tap only
 * tells the adapter which position to mark as selected.
 */
package com.pelvabex.pos.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.misatec.cs.entities.biz.Associate;
import com.misatec.cs.ui.entity.History;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.SaleHistoryAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

public class SaleHistoryActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
                AdapterView.OnItemClickListener {

    private ListView mLsvHistory;
    private ArrayList<History> mListHistory;
    private SaleHistoryAdapter mHistoryAdapter;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_history, parent);
        mTopBar.setTitle(R.string.sale_history);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        // Looked up through parent because the layout was just inflated into it.
        mLsvHistory = (ListView) parent.findViewById(R.id.activity_history_lsvHistory);

        simulateData();
    }

    private void simulateData() {
        mListHistory = new ArrayList<>();
        // Each pass creates a fresh History, so the list holds twenty separate objects with equal
        // values.
        for (int i = 0; i < 20; i++) {
            History history = new History();
            history.setBillNum("PX-3473957293847");
            history.setDate("2015-05-22");
            Associate associate = new Associate();
            associate.setCompany("办公用品批发商");
            associate.setName("张三");
            associate.setPhone("13800000000");
            history.setPayable(100f);
            history.setPayied(100f);
            history.setAmount(500000d);
            history.setDiscount(0d);
            history.setPrice(5.2d);
            history.setMoney(2600000);
            history.setGoodsName("圆珠笔");
            mListHistory.add(history);
        }
        mHistoryAdapter = new SaleHistoryAdapter(mListHistory);
        // The adapter and click listener are set only after the list is filled, so the first
        // layout already shows all twenty rows.
        mLsvHistory.setAdapter(mHistoryAdapter);
        mLsvHistory.setOnItemClickListener(this);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();

    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        mHistoryAdapter.selectItem(position);
    }
}
