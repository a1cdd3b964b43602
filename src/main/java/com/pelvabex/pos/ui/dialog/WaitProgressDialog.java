/*
 * A busy indicator built on BaseAlertDialog, using progress_dialog_theme unless another theme is
 * passed. Both open variants first let the base class open the dialog and then call setHeart with
 * the progress layout. They then look up the title and image views through mAlertDialog and start
 * the loading animation on the image. setMessage writes into the title view found during open, so
 * call it only after open.
 */
package com.pelvabex.pos.ui.dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvabex.pos.R;

public class WaitProgressDialog extends BaseAlertDialog {

    private TextView mTxtTitle;
    private ImageView mImaRound;

    public WaitProgressDialog(Context context) {
        super(context, R.style.progress_dialog_theme);
    }

    public WaitProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void open() {
        super.open();
        setHeart(R.layout.dialog_progress);

        mTxtTitle = (TextView) mAlertDialog.findViewById(R.id.dialog_progress_txtTitle);
        mImaRound = (ImageView) mAlertDialog.findViewById(R.id.dialog_progress_imgRound);

        // A fresh animation is loaded on every open, so reopening restarts the spin.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
        mImaRound.startAnimation(anim);
    }

    @Override
    public void open(boolean isCancel) {
        // isCancel is passed unchanged to the base class, which decides its effect.
        super.open(isCancel);
        setHeart(R.layout.dialog_progress);

        mTxtTitle = (TextView) mAlertDialog.findViewById(R.id.dialog_progress_txtTitle);
        mImaRound = (ImageView) mAlertDialog.findViewById(R.id.dialog_progress_imgRound);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
        mImaRound.startAnimation(anim);
    }

    public void setMessage(String message) {
        mTxtTitle.setText(message);
    }

}
