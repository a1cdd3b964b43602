/*
 * A RelativeLayout that fills itself from the create_store layout and keeps references to its
 * description text and editable content field.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvabex.pos.R;

public class CreateStoreView extends RelativeLayout {
	private TextView mDesc;
	private EditText mContent;

	public CreateStoreView(Context context) {
		super(context);
		init(context);
	}

	public CreateStoreView(Context context, AttributeSet atts) {
		super(context, atts);
		init(context);
	}
	public CreateStoreView(Context context, AttributeSet atts, int defStyle) {
		super(context, atts, defStyle);
		init(context);
	}
	private void init(Context context){
		// Passing this as the root attaches the inflated children directly to this view, so the
		// lookups below must come after it.
		View.inflate(context, R.layout.create_store, this);
		 
		mDesc = (TextView) findViewById(R.id.tv_desc);
		mContent= (EditText) findViewById(R.id.myet_content);
	}
 

}
