/*
 * Caches the store-name TextView of an inflated row so adapters skip repeated lookups.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvabex.pos.R;

class ViewHolder {
    TextView storename;

    public ViewHolder(View convertView) {

        this.storename = (TextView) convertView.findViewById(R.id.txt_store_name);
    }
}
