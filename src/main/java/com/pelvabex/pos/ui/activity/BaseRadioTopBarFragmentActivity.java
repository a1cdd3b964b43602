/*
 * Abstract fragment-activity base for screens topped by a RadioTopBar. onCreate sets the
 * radio-top-bar layout, requests a translucent status bar and stores the bar in mTopBar. Only then
 * does it call addBody with the body container, so subclasses can use mTopBar while adding their
 * content.
 */
package com.pelvabex.pos.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.TopBarFunctional;
import com.pelvabex.pos.ui.widget.RadioTopBar;

public abstract class BaseRadioTopBarFragmentActivity extends
        BaseFragmentActivity implements TopBarFunctional {

    protected RadioTopBar mTopBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_radiotopbar);

        // android:fitsSystemWindows：这个属性能调整系统窗口（比如状态栏）来适应你的 布局。
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mTopBar = (RadioTopBar) findViewById(R.id.layout_radiotopbar_bar);

        RelativeLayout frmBody = (RelativeLayout) findViewById(R.id.layout_radiotopbar_relBody);
        addBody(frmBody);
    }

}
