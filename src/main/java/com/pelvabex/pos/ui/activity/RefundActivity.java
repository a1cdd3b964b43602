/*
 * Places the search-list layout under a top bar titled with the storage string, with back, filter
 * and add buttons whose callbacks go to this activity.
 */
package com.pelvabex.pos.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;

public class RefundActivity extends BaseTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarFrontRightClickListener,
		BaseTopBar.OnTopBarRightClickListener, AdapterView.OnItemClickListener {
	private ListView mLsvGoods;
	private ArrayList<Goods> mListGoods;

	@Override
	public void addBody(ViewGroup body) {
		getLayoutInflater().inflate(R.layout.layout_search_listview, body);
		mTopBar.setTitle(R.string.storage);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setFrontRightButton(R.drawable.btn_filter, this);
		mTopBar.setRightButton(R.drawable.btn_add, this);
		// The list is looked up inside body, which holds the layout inflated just above.
		mLsvGoods = (ListView) body
				.findViewById(R.id.layout_search_listview_lsvList);
		simulateData();
	}

	private void simulateData() {
	}

	@Override
	public void onTopBarRightClick() {
	}

	@Override
	public void onTopBarFrontRightClick() {
	}

	@Override
	public void onTopBarLeftClick() {
		// The back button just closes this screen.
		finish();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
