/*
 * A text-entry dialog with a single OK button. The caller sets a title resource, optional initial
 * text and a finish listener, and onCreateView applies the title and text to the inflated layout.
 * On OK the input is trimmed. Empty input shows a long toast and keeps the dialog open. Non-empty
 * input dismisses the dialog and passes the text to the listener. Without a listener, OK does
 * nothing and the dialog stays open.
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

import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;

public class SimpleEditDialog extends DialogFragment implements View.OnClickListener {

    private TextView mTxtTitle;
    private EditText mEdtContent;

    private EditFinishListener mEditListener;

    private int mTitle;
    /**
     * Initial text for the field; it is read only in onCreateView, so set it before showing.
     */
    private String mContentText;

    public void setOnEditFinishDialog(EditFinishListener editListener) {
        this.mEditListener = editListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The theme is set before the base class creates the dialog so that it takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.pop_dialog_theme);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_edit, null);
        mTxtTitle = (TextView) view.findViewById(R.id.dialog_edit_txtTitle);
        mTxtTitle.setText(mTitle);
        mEdtContent = (EditText) view.findViewById(R.id.dialog_edit_edtContent);
        mEdtContent.setText(mContentText);

        view.findViewById(R.id.dialog_edit_btnOk).setOnClickListener(this);
        return view;
    }

    public void setTitle(int title) {
        this.mTitle = title;
    }

    public void setContentText(String text) {
        this.mContentText = text;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dialog_edit_btnOk:
                if (mEditListener != null) {
                    // The trimmed text is what the listener receives, so leading and trailing
                    // spaces never reach it.
                    String content = mEdtContent.getText().toString().trim();
                    // Because of the trim, whitespace-only input such as "  " becomes "" and shows
                    // the toast instead of closing.
                    if (content.equals("") || content == null) {
                        ToastUtil.toastLong(getActivity(), R.string.input_is_null);
                    } else {
                        // The dialog is dismissed before the callback runs.
                        dismiss();
                        mEditListener.onFinish(content);
                    }
                }
                break;
        }

    }

    public interface EditFinishListener {
        void onFinish(String content);
    }

}
