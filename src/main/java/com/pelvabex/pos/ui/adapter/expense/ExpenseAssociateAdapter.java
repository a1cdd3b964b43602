/*
 * Lists Associate records as activity_expense_associate_item rows showing company, name and
 * mobile. A row is inflated from the application context only when none is recycled. The three
 * TextViews are looked up again on every bind because no holder is kept.
 */
package com.pelvabex.pos.ui.adapter.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

/**
 * Partners to pick from: company, contact and mobile.
 */
public class ExpenseAssociateAdapter extends BaseAdapter {

    /**
     * Held by reference. A null list shows no rows.
     */
    private ArrayList<Associate> mListAssociate;

    public ExpenseAssociateAdapter(ArrayList<Associate> listAssociate) {
        this.mListAssociate = listAssociate;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mListAssociate == null ? 0 : mListAssociate.size();
    }

    @Override
    public Object getItem(int position) {
        return mListAssociate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(StoreApplication.getContext()).inflate(R.layout.activity_expense_associate_item, null);
        }
        // Each bind overwrites all three texts, so a recycled row keeps nothing from the associate
        // it showed before.
        Associate associate = mListAssociate.get(position);
        ((TextView) convertView.findViewById(R.id.activity_expense_associate_item_txtCompany)).setText(associate.getCompany());
        ((TextView) convertView.findViewById(R.id.activity_expense_associate_item_txtName)).setText(associate.getName());
        ((TextView) convertView.findViewById(R.id.activity_expense_associate_item_txtMobile)).setText(associate.getMobile());
        return convertView;
    }
}
