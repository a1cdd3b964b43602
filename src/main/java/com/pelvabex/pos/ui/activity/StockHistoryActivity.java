/*
 * Shows a stock history screen filled with locally built sample entries rather than loaded data.
 * addBody inflates the layout and sets up the top bar, then simulateData builds 20 identical
 * History records, wraps them in a StockHistoryAdapter and listens for row taps. A tap only marks
 * that row as selected in the adapter.
 */
package com.pelvabex.pos.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.misatec.cs.entities.biz.Associate;
import com.misatec.cs.ui.entity.History;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.StockHistoryAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

public class StockHistoryActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        AdapterView.OnItemClickListener {

    private ListView mLsvHistory;
    private StockHistoryAdapter mHistoryAdapter;
    private ArrayList<History> mListHistory;

    @Override
    public void addBody(ViewGroup body) {
        getLayoutInflater().inflate(R.layout.activity_history, body);
        mTopBar.setTitle(R.string.stock_history);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        // Looked up inside body after inflation, so simulateData can attach the adapter to it.
        mLsvHistory = (ListView) body.findViewById(R.id.activity_history_lsvHistory);
        simulateData();
    }

    private void simulateData() {
        mListHistory = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            History history = new History();
            history.setBillNum("PX-3473957293847");
            history.setDate("2015-05-22");
            Associate associate = new Associate();
            associate.setCompany("办公用品批发商");
            associate.setName("张三");
            associate.setPhone("13900000000");
            history.setPayable(100);
            history.setPayied(100);
            history.setAmount(500000);
            history.setPrice(5.2F);
            // Money matches amount times price, 500000 × 5.2 = 2600000, and payable and paid are
            // both 100.
            history.setMoney(2600000);
            history.setGoodsName("圆珠笔");
            mListHistory.add(history);
        }
        mHistoryAdapter = new StockHistoryAdapter(mListHistory);
        mLsvHistory.setAdapter(mHistoryAdapter);
        mLsvHistory.setOnItemClickListener(this);
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection state lives in the adapter, which receives only the tapped position.
        mHistoryAdapter.selectItem(position);
    }
}
