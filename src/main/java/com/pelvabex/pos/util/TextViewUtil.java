package com.pelvabex.pos.util;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Reading and shaping the text of text fields.
 */
public class TextViewUtil {

	/**
	 * The view's text without surrounding blanks.
	 */
	public static String getTextString(TextView textView) {
		return textView.getText().toString().trim();
	}

	/**
	 * Keeps at most two digits after the decimal point: more typed (or set) digits are cut off.
	 */
	public static void addInputLimitTwoDecimal(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int dot = s.toString().indexOf('.');
				if (dot >= 0 && s.length() - dot - 1 > 2) {
					s.delete(dot + 3, s.length());
				}
			}
		});
	}

	/**
	 * Selects the whole text when the field gets the focus, so typing replaces it.
	 */
	public static void editFocuce(EditText editText) {
		editText.setSelectAllOnFocus(true);
	}

	/**
	 * The field opens no soft keyboard (it is filled by picking, not typing).
	 */
	public static void defendSoftInput(EditText editText) {
		editText.setInputType(InputType.TYPE_NULL);
	}

	/**
	 * The price text without thousands commas.
	 */
	public static String trimPriceComma(String price) {
		return price.replace(",", "");
	}

	/**
	 * The field's number, or defaultValue when it is empty; throws NumberFormatException for other
	 * text.
	 */
	public static double getEditTextDoubleValue(EditText editText, double defaultValue) {
		String text = trimPriceComma(getTextString(editText));
		return text.length() == 0 ? defaultValue : Double.parseDouble(text);
	}

	/**
	 * The field's number without its fraction, or defaultValue (without its fraction) when it is
	 * empty; throws NumberFormatException for other text.
	 */
	public static int getEditTextIntegerValue(EditText editText, double defaultValue) {
		String text = trimPriceComma(getTextString(editText));
		return (int) (text.length() == 0 ? defaultValue : Double.parseDouble(text));
	}
}
