/*
 * Lists product groups for filtering, with a catch-all row first, and tracks which row is
 * selected. Groups are loaded through ProductManager on the database executor and replace the list
 * on the main thread. The adapter reads mListGroup and mRankName; position 0 is always the
 * rank-name row, and position n is the group at index n-1. Selection is kept as a group id rather
 * than a position, so it survives a reload that reorders the groups.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.entities.ProductGroup;
import com.pelvabex.pos.R;

import java.util.ArrayList;

/**
 * Column of product groups for filtering a goods list. The first row is the rank name (by default
 * "all products", group id 0), then the primary groups from the local database. Tapping a row
 * selects it and reports its group id.
 */
public class GroupSeleteView extends ListView implements AdapterView.OnItemClickListener {
	/** Group id of the rank-name row: no group filter. */
	private static final long ALL_GROUP_ID = 0;

	private String mRankName;
	private ArrayList<ProductGroup> mListGroup = new ArrayList<ProductGroup>();
	/**
	 * Starts on the rank-name row. Taps change it, and refreshGroup resets it when the selected
	 * group is gone.
	 */
	private long mSelectedId = ALL_GROUP_ID;
	private GroupAdapter mAdapter;
	private GroupChangeListener mGroupChangeListener;

	public GroupSeleteView(Context context) {
		this(context, null);
	}

	public GroupSeleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.product_group_selector);
			// The XML rank_name attribute takes priority over the default string; the value is
			// null when the attribute is absent.
			mRankName = a.getString(R.styleable.product_group_selector_rank_name);
			a.recycle();
		}
		if (mRankName == null) {
			mRankName = context.getString(R.string.all_products);
		}
		mAdapter = new GroupAdapter();
		setAdapter(mAdapter);
		setOnItemClickListener(this);
		// Loads the groups at construction; until the load finishes, only the rank-name row is
		// shown.
		refreshGroup();
	}

	public void setRankName(int stringId) {
		// Only the label changes; the row keeps id 0.
		mRankName = getContext().getString(stringId);
		mAdapter.notifyDataSetChanged();
	}

	public void setOnGroupChangeListener(GroupChangeListener listener) {
		mGroupChangeListener = listener;
	}

	/**
	 * Reads the groups again from the database. The selected group stays selected while it still
	 * exists; otherwise the rank-name row is selected, without a report to the listener.
	 */
	public void refreshGroup() {
		new AsyncTask<Void, Void, ArrayList<ProductGroup>>() {

			@Override
			protected ArrayList<ProductGroup> doInBackground(Void... params) {
				// Runs off the main thread; the adapter's list is only swapped in onPostExecute,
				// on the main thread.
				return ProductManager.getAllPrimaryGroups();
			}

			@Override
			protected void onPostExecute(ArrayList<ProductGroup> result) {
				// A null result counts as no groups and leaves just the rank-name row.
				mListGroup = result == null ? new ArrayList<ProductGroup>() : result;
				boolean found = false;
				for (ProductGroup group : mListGroup) {
					// With group ids 3 and 7 loaded and 7 selected, the selection stays. If 7 is
					// no longer there, it falls back to 0.
					if (group.getPG_ID() == mSelectedId) {
						found = true;
					}
				}
				if (!found) {
					mSelectedId = ALL_GROUP_ID;
				}
				mAdapter.notifyDataSetChanged();
			}
		}.executeOnExecutor(ExecutorUtils.getDBExecutor());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id comes from the adapter's getItemId: 0 for the first row, otherwise the group's
		// PG_ID. Tapping the selected row again still sends a report.
		mSelectedId = id;
		mAdapter.notifyDataSetChanged();
		if (mGroupChangeListener != null) {
			mGroupChangeListener.onGroupChange(id);
		}
	}

	public interface GroupChangeListener {
		void onGroupChange(long groupId);
	}

	private class GroupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra row for the rank name: three groups give a count of 4.
			return mListGroup.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position == 0 ? mRankName : mListGroup.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position == 0 ? ALL_GROUP_ID : mListGroup.get(position - 1).getPG_ID();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are reused through convertView, so each call sets the text and both colors
				// afresh.
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.group_select_item, parent, false);
			}
			TextView txtName = (TextView) convertView.findViewById(R.id.group_select_item_txtName);
			txtName.setText(position == 0 ? mRankName : mListGroup.get(position - 1).getPG_Name());
			// Rows are highlighted by comparing ids, so the first row is highlighted when
			// mSelectedId is 0.
			boolean selected = getItemId(position) == mSelectedId;
			convertView.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.grey_bg));
			txtName.setTextColor(getResources().getColor(selected ? R.color.app_blue : R.color.app_darkgrey));
			return convertView;
		}
	}
}
