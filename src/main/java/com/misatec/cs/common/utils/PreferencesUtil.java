/*
 * Wraps one private SharedPreferences file: saveObject turns objects into string entries through
 * JsonUtil and getObject reads them back, while getEditor hands out a single cached editor that
 * all writers share.
 */
package com.misatec.cs.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One named SharedPreferences file, with objects kept as JSON.
 */
public class PreferencesUtil {

	private final SharedPreferences preferences;
	/**
	 * Created lazily by getEditor and then reused; because saveObject commits this same editor,
	 * any change a caller put through getEditor and had not yet committed is written by that
	 * commit too.
	 */
	private SharedPreferences.Editor editor;

	public PreferencesUtil(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * The app's default preferences.
	 */
	public static SharedPreferences getPreference(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public SharedPreferences getPreference() {
		return preferences;
	}

	/**
	 * The same editor on every call; changes are kept once it is committed or applied.
	 */
	public SharedPreferences.Editor getEditor() {
		if (editor == null) {
			editor = preferences.edit();
		}
		return editor;
	}

	/**
	 * Stores the object as JSON under key, at once.
	 */
	public void saveObject(String key, Object object) {
		getEditor().putString(key, JsonUtil.toJson(object)).commit();
	}

	/**
	 * The object stored under key, or null when there is none.
	 */
	public <T> T getObject(String key, Class<T> cls) {
		String json = preferences.getString(key, null);
		return json == null ? null : JsonUtil.fromJson(json, cls);
	}
}
