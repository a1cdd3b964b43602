/*
 * An amount-entry dialog with one OK button and an initially empty field. The caller sets a title
 * resource and a finish listener before showing it. Unlike SimpleEditDialog, OK always dismisses
 * first. It then hands the trimmed input to the listener only when that input is non-empty, so
 * blank input closes the dialog silently.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvabex.pos.R;

public class SimpleEditNumberDialog extends DialogFragment implements View.OnClickListener {

    private TextView mTxtTitle;
    private EditText mEdtContent;

    private EditNumberFinishListener mEditListener;

    /**
     * String resource id set on the title without a check; assign it before the view is created.
     */
    private int mTitle;

    public void setOnEditFinishDialog(EditNumberFinishListener editListener) {
        this.mEditListener = editListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        setStyle(DialogFragment.STYLE_NORMAL, R.style.pop_dialog_theme);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_edit_amount, null);
        mTxtTitle = (TextView) view.findViewById(R.id.dialog_edit_amount_txtTitle);
        mTxtTitle.setText(mTitle);
        mEdtContent = (EditText) view.findViewById(R.id.dialog_edit_amount_edtAmount);

        view.findViewById(R.id.dialog_edit_amount_btnOk).setOnClickListener(this);
        return view;
    }

    public void setTitle(int title) {
        this.mTitle = title;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dialog_edit_amount_btnOk:
                // Dismissing before any check means the dialog closes even with no listener or
                // blank input.
                dismiss();
                if (mEditListener != null) {
                    String content = mEdtContent.getText().toString().trim();
                    // Input such as "  " trims to "" and is dropped. The text is passed on as a
                    // string, with no numeric parsing here.
                    if (!content.equals("") && content != null) {

                        mEditListener.onFinish(content);
                    }
                }
                break;
        }

    }

    public interface EditNumberFinishListener {
        void onFinish(String content);
    }

}
