/*
 * Shows a phone number with cancel and call buttons and reads the number from the "phone"
 * argument. When the argument equals NOMOBILE, it shows a no-phone message and hides the buttons
 * and the divider, so no call can start. Pressing call starts a call intent for the number and
 * then closes the dialog.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatec.cs.common.utils.ResUtil;
import com.pelvabex.pos.R;

public class CallPhoneDialog extends DialogFragment implements
		View.OnClickListener {

	/**
	 * Sentinel value for the "phone" argument. It selects the no-phone message in place of a
	 * number.
	 */
	public static final String NOMOBILE = "nomobile"; // 不存在手机号码标志

	int mNum;
	private TextView txtPhoneNum;
	private String mobile;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The style has to be set before super.onCreateDialog builds the dialog, or the theme is
		// not applied.
		setStyle(STYLE_NORMAL, R.style.dialog_theme);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override // 创建dialog界面布局
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Callers must supply arguments that contain a "phone" string, because the equals check
		// below dereferences it.
		mobile = getArguments().getString("phone");
		View view = inflater.inflate(R.layout.dialog_call, container);
		txtPhoneNum = (TextView) view.findViewById(R.id.dialog_txt_phoneNumber);
		Button callDelet = (Button) view.findViewById(R.id.dialog_calldelet);
		Button callOk = (Button) view.findViewById(R.id.dialog_callok);
		View line=view.findViewById(R.id.dialog_line);
		LinearLayout lyButton=(LinearLayout) view.findViewById(R.id.dialog_lybutton);

		callDelet.setOnClickListener(this);
		callOk.setOnClickListener(this);
		if (mobile.equals(NOMOBILE)) {
			txtPhoneNum.setText(ResUtil.getString(R.string.phone_isnot));
			lyButton.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			txtPhoneNum.setText(mobile);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_calldelet:
			dismiss();
			break;
		case R.id.dialog_callok:
			// The URI joins "tel:" and the argument as they are, so "123" gives tel:123.
			// ACTION_CALL places the call directly instead of opening the dialer, and it needs the
			// call permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ mobile));
			startActivity(intent);// 内部跳转是startActivity，返回值跳转是startActivityForResult。
			dismiss();
			break;
		default:
			break;
		}
	}

}
