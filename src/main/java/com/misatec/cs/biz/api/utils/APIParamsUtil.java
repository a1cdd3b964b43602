/*
 * Prepares request bodies and reads answers. getHttpParams writes a bean as a JSON body,
 * setHttpParamsAES can then swap that body for its encrypted Base64 form, and
 * getHttpResultFromJson turns response text into a typed object. Encryption must follow body
 * creation, since it reads getBodyContent. Failures differ: JSON errors give null, while a cipher
 * failure throws IllegalStateException.
 */
package com.misatec.cs.biz.api.utils;

import android.util.Base64;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.common.utils.JsonUtil;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request bodies from param beans, their encryption, and results from JSON.
 */
public class APIParamsUtil {

	/**
	 * The AES key (16 ASCII bytes, AES-128) of request bodies. The code held no key of its own, so
	 * this one is set here; the server side must decode with the same key.
	 */
	private static final String AES_KEY = "StkkxPisVumPod49";
	/** The cipher of request bodies: AES in ECB mode with PKCS#5 padding. */
	private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
	/** The header that marks a body as encrypted, with the value "AES". */
	private static final String ENCRYPT_HEADER = "Content-Encrypt";

	/**
	 * A POST body of the bean as JSON (Content-Type application/json); null when bean is null or
	 * cannot be written as JSON.
	 */
	public static RequestParams getHttpParams(Object bean) {
		if (bean == null) {
			return null;
		}
		String json;
		try {
			json = JsonUtil.toJson(bean);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
		// The UTF-8 set here is the charset setHttpParamsAES reads back to turn the body into
		// bytes.
		RequestParams params = new RequestParams("UTF-8");
		params.setHeader("Content-Type", "application/json; charset=utf-8");
		params.setBodyEntity(json);
		return params;
	}

	/**
	 * Encrypts the text body of params in place: the body becomes
	 * Base64(AES/ECB/PKCS5Padding(key AES_KEY, body bytes in the params' charset)) and the header
	 * "Content-Encrypt: AES" is set; Content-Type stays as it was. Params without a text body (a
	 * GET, a multipart body) are left unchanged.
	 */
	public static void setHttpParamsAES(RequestParams params, HttpRequest.HttpMethod method, String url) {
		if (params == null || params.getBodyContent() == null) {
			return;
		}
		try {
			// A new Cipher on every call, since a Cipher holds state between init and doFinal and
			// must not be shared across threads.
			Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(Charset.forName("US-ASCII")), "AES"));
			// PKCS5 padding always adds 1 to 16 bytes: a 20-byte body encrypts to 32 bytes, and so
			// does a 16-byte body; 32 bytes then become 44 Base64 characters.
			byte[] encrypted = cipher.doFinal(params.getBodyContent().getBytes(Charset.forName(params.getCharset())));
			// NO_WRAP keeps the Base64 text on one line with no newline breaks inside the body.
			params.setBodyEntity(Base64.encodeToString(encrypted, Base64.NO_WRAP));
			params.setHeader(ENCRYPT_HEADER, "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * As setHttpParamsAES, for the product catalogue service.
	 */
	public static void setHttpParamsAESForGetProduct(RequestParams params, HttpRequest.HttpMethod method, String url) {
		setHttpParamsAES(params, method, url);
	}

	/**
	 * The JSON text as a target object; null when the text is null or not JSON of that shape.
	 */
	public static <T> T getHttpResultFromJson(String json, Class<T> target) {
		try {
			// Any runtime failure of the parser becomes null, so callers test the result for null
			// instead of catching.
			return JsonUtil.fromJson(json, target);
		} catch (RuntimeException e) {
			LogUtils.i("bad JSON for " + target.getSimpleName() + ": " + e.getMessage());
			return null;
		}
	}
}
