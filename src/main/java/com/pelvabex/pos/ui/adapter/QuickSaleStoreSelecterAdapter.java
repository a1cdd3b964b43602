/*
 * Lists stores by name, each row as white text in a condensed font loaded from the app's assets.
 * The font is created once in the constructor and shared by every row. getView inflates a new row
 * on each call and does not use the view it is given.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.entities.Store;
import com.pelvabex.pos.R;

import java.util.ArrayList;

public class QuickSaleStoreSelecterAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<Store> storeList;
	private Typeface typeFace;

	public QuickSaleStoreSelecterAdapter(Context context,ArrayList<Store> storeList) {
		super();
		this.context = context;
		this.storeList = storeList;
		typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/NovaLightCondensedSSiLightCondensed.ttf");
	}

	@Override
	public int getCount() {

		// A null store list gives zero rows, so getView is never asked for a row.
		return storeList == null ? 0 : storeList.size();
	}

	@Override
	public Object getItem(int position) {
		return storeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		view = LayoutInflater.from(context).inflate(R.layout.quicksale_store_item, null);

		if(view!= null){
			TextView tv_storename = (TextView) view.findViewById(R.id.tv_storename);
			tv_storename.setTypeface(typeFace);			
			tv_storename.setTextColor(Color.WHITE);
			tv_storename.setText(storeList.get(position).getStore_Name());	
		}

		return view;
	}
	
	

}
