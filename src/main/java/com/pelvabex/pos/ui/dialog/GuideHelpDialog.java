/*
 * Shows an image supplied by a GuideHelpDelegate and closes when tapped, after telling the
 * delegate to save its help setting. The delegate must be set before the view is created for the
 * image to appear. Without a delegate, the dialog shows a blank view and a tap only closes it.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.GuideHelpDelegate;

public class GuideHelpDialog extends DialogFragment implements View.OnClickListener {

    private GuideHelpDelegate mOnGuideHelpDelegate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.help_dialog_theme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is a plain ImageView built in code, and the delegate's image is set as its
        // background.
        ImageView view = new ImageView(getActivity());
        if (mOnGuideHelpDelegate != null) {
            view.setBackgroundResource(mOnGuideHelpDelegate.getGuideHelpImg());
        }
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The setting is saved before dismiss, so it is saved on every tap that closes the dialog.
        if (mOnGuideHelpDelegate != null) {
            mOnGuideHelpDelegate.saveHelpSetting();
        }
        dismiss();
    }

    public void setGuideHelpDelegate(GuideHelpDelegate delegate) {
        mOnGuideHelpDelegate = delegate;
    }
}
