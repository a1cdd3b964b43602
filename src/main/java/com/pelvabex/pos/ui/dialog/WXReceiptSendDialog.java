/*
 * Collects a short text in an edit field, then either hands it to a listener on send or reports a
 * cancel. Title and preset content wait in fields and are copied into the views by initData when
 * the view is built. Setters called after the dialog is showing therefore do not change what is on
 * screen. onClick reads the edit field directly and trims the text before the empty check and the
 * report.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvabex.pos.R;

/**
 * Descibe:收银订单中的发送微信小票dialog
 */
public class WXReceiptSendDialog extends DialogFragment implements
        View.OnClickListener {
    /**
     * Title and content are optional strings set before showing. Sending reports the trimmed
     * text; cancelling reports only that. The dialog closes by itself only after sending a
     * non-empty text, so the listener closes it on cancel.
     */
    private TextView mTxtTitle;
    /**
     * These values are held here until onCreateView runs, so they must be set before the dialog is
     * shown.
     */
    private String mTitle;
    private EditText mEdtContent;
    /**
     * Without a listener, send only closes the dialog on non-empty text and cancel has no effect.
     */
    private OnWXReceiptSendEditFinishListener mEditListener;
    private String mContentText;

    /**
     * 设置监听事件
     *
     * @param mEditListener
     */
    public void setOnWXReceiptSendEditFinishDialogListener(OnWXReceiptSendEditFinishListener mEditListener) {
        this.mEditListener = mEditListener;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setContentText(String str) {
        this.mContentText = str;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.pop_dialog_theme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wx_receipt_send, null);
        // initData fills in the views that onClick reads later; mEdtContent stays null until it
        // has run.
        initData(view);
        view.findViewById(R.id.dialog_edit_btnOk).setOnClickListener(this);
        view.findViewById(R.id.dialog_edit_btnCancel).setOnClickListener(this);
        return view;
    }

    /**
     * 初始化数据
     *
     * @param view
     */
    private void initData(View view) {
        mTxtTitle = (TextView) view.findViewById(R.id.dialog_edit_txtTitle);
        // A null title or content leaves the layout's own text in place.
        if (mTitle != null) {
            mTxtTitle.setText(mTitle);
        }

        mEdtContent = (EditText) view.findViewById(R.id.dialog_edit_edtContent);
        if (mContentText != null) {
            mEdtContent.setText(mContentText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_edit_btnOk:
                // Trimming turns the input "  A12 " into "A12", and input of only spaces into an
                // empty string.
                String code = mEdtContent.getText().toString().trim();
                // An empty or all-space code keeps the dialog open; the listener hears it either
                // way.
                if (!TextUtils.isEmpty(code)) {
                    dismiss();
                }
                if (mEditListener != null) {
                    mEditListener.onSendFinish(code);
                }
                break;
            case R.id.dialog_edit_btnCancel:
                if (mEditListener != null) {
                    mEditListener.onSendCancel();
                }
                break;
        }
    }

    public interface OnWXReceiptSendEditFinishListener {
        void onSendFinish(String str);

        void onSendCancel();
    }
}
