/*
 * Shows a full-screen RecorderView built in code, with no layout resource.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelvabex.pos.ui.widget.RecorderView;

public class RecorderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RecorderView rView = new RecorderView(this);
		setContentView(rView);
	}
}
