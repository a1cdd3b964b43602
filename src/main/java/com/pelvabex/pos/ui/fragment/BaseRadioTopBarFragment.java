/*
 * Builds a fragment screen from a shared layout that holds a RadioTopBar and a body container. The
 * subclass then fills the body through addBody.
 */
package com.pelvabex.pos.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.TopBarFunctional;
import com.pelvabex.pos.ui.widget.RadioTopBar;

/**
 * Fragment twin of the RadioTopBar base activities: the top bar above a body that the subclass
 * fills in addBody.
 */
public abstract class BaseRadioTopBarFragment extends BaseFragment implements TopBarFunctional {
	protected RadioTopBar mTopBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.layout_radiotopbar, container, false);

		// mTopBar is assigned before addBody runs, so the subclass can set up the bar's options
		// and buttons there.
		mTopBar = (RadioTopBar) view.findViewById(R.id.layout_radiotopbar_bar);

		RelativeLayout frmBody = (RelativeLayout) view.findViewById(R.id.layout_radiotopbar_relBody);
		addBody(frmBody);
		return view;
	}
}
