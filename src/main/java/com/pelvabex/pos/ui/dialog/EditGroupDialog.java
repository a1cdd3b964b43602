/*
 * Shows an editable text field under a title and, on OK, passes the trimmed text to an
 * EditFinishListener. setTitle and setContentText must run before the view is created, because
 * onCreateView copies both into the views at that point. Text that is empty after trimming shows a
 * toast instead of calling the listener. The dialog does not dismiss itself, so the caller has to
 * close it.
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

/**
 * Describe: 组合商品的editdialog
 */
public class EditGroupDialog extends DialogFragment implements View.OnClickListener {
    private TextView mTxtTitle;
    /**
     * A string resource id that is passed to TextView.setText(int). Its default of 0 is not a
     * valid resource id, so setTitle must run before the view is created.
     */
    private int mTitle;
    private EditText mEdtContent;
    private EditFinishListener mEditListener;
    /**
     * Null by default, which leaves the field empty when the view is created.
     */
    private String mContentText;

    public void setOnEditFinishDialog(EditFinishListener mEditListener) {
        this.mEditListener = mEditListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.pop_dialog_theme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    public void setContentText(String str) {
        this.mContentText = str;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_edit_btnOk:
                // With no listener set, OK does nothing at all, not even the empty check.
                if (mEditListener != null) {
                    // Trimming turns input of "  A " into "A", and input made only of spaces
                    // counts as empty.
                    String groupName = mEdtContent.getText().toString().trim();
                    if (groupName.equals("") || groupName == null) {
                        ToastUtil.toastLong(getActivity(), R.string.input_is_null);
                    } else {
                        mEditListener.onFinish(groupName);
                    }
                }
                break;
        }
    }

    public interface EditFinishListener {
        void onFinish(String str);
    }
}
