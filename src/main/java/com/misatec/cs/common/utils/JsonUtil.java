/*
 * Wraps one shared Gson configured with TimestampAdapter and a number policy. toJson and fromJson
 * only delegate to it, so every Timestamp field anywhere in a serialized object goes through the
 * adapter.
 */
package com.misatec.cs.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * JSON by field name, as the fields are written (Gson). Timestamps are written as
 * "yyyy-MM-dd HH:mm:ss.SSS" and read from that form, from "yyyy-MM-dd HH:mm:ss", from ISO
 * "yyyy-MM-dd'T'HH:mm:ss[.SSS]" or from a number of milliseconds. Numbers read into an Object
 * (e.g. the items of a List&lt;Object&gt;) become Long when whole, else Double, so long IDs stay exact.
 */
public class JsonUtil {

	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(Timestamp.class, new TimestampAdapter())
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
			.create();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * Throws com.google.gson.JsonSyntaxException for text that is not JSON of that shape.
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

	private static class TimestampAdapter extends TypeAdapter<Timestamp> {

		@Override
		public void write(JsonWriter out, Timestamp value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				// Only milliseconds are written, so the finer nanoseconds of a Timestamp are lost
				// on a round trip.
				out.value(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(value));
			}
		}

		@Override
		public Timestamp read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			if (token == JsonToken.NUMBER) {
				return new Timestamp(in.nextLong());
			}
			String text = in.nextString();
			// An empty or blank string reads as null instead of failing.
			if (text.trim().length() == 0) {
				return null;
			}
			// Parsing goes through DateTimeUtil, so "yyyy-MM-dd HH:mm", "yyyy-MM-dd" and ISO text
			// with a zone, which is dropped, are read too.
			Timestamp timestamp = DateTimeUtil.getTimestampFromString(text);
			if (timestamp == null) {
				// Thrown inside the adapter, it leaves fromJson as a JsonSyntaxException like any
				// other malformed input.
				throw new JsonSyntaxException("not a time: " + text);
			}
			return timestamp;
		}
	}
}
