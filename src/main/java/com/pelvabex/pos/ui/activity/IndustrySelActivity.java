/*
 * Shows a list of five fixed industry names built in code and reports the tapped name to the
 * caller. The list is built in onCreate before any tap can happen, so onItemClick can always index
 * into it.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class IndustrySelActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private String industrySel;
	private List<String> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_expandable_list_item_1, getData()));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	/**
	 * Assigns the field as well as returning it, because onItemClick looks the tapped name up in
	 * the same list by position.
	 */
	private List<String> getData() {
		data = new ArrayList<String>();
		data.add("行业1");
		data.add("行业2");
		data.add("行业3");
		data.add("行业4");
		data.add("行业5");
		return data;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		industrySel = data.get(position);
		Intent intent = new Intent();
		intent.putExtra("industry", industrySel);
		// -1 is Activity.RESULT_OK; the name goes under "industry". finish is not called, so the
		// result reaches the caller only when this screen closes.
		setResult(-1, intent);
	}

}
