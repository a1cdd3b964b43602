/*
 * Abstract fragment-activity base that builds every subclass screen the same way. It sets the
 * title-top-bar layout, makes the status bar translucent, keeps the TitleTopBar in mTopBar, and
 * then hands the body RelativeLayout to the subclass through addBody.
 */
package com.pelvabex.pos.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.TopBarFunctional;
import com.pelvabex.pos.ui.widget.TitleTopBar;

public abstract class BaseFragmentTitleTopBarActivity extends BaseFragmentActivity
        implements TopBarFunctional {
    protected TitleTopBar mTopBar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_titletopbar);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mTopBar = (TitleTopBar) findViewById(R.id.layout_titletopbar_bar);

        RelativeLayout frmBody = (RelativeLayout) findViewById(R.id.layout_titletopbar_relBody);
        // Called last, so mTopBar is already set inside addBody.
        addBody(frmBody);
    }
}
