// Stand-in for the backend server: one request as the routes see it. The query keys are looked up without
// regard to case (the app writes both "Merchant_ID=" and "merchantId="); the body is the decoded text
// (AES already undone), read as JSON on demand.
package com.pelvabex.pos.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public class Request {

	public final String method;
	/** The URI path in lower case, e.g. "/api/auxiliary/getappversion". */
	public final String path;
	public final Map<String, String> query;
	public final String body;

	public Request(String method, String path, Map<String, String> query, String body) {
		this.method = method;
		this.path = path;
		this.query = query;
		this.body = body;
	}

	/** The body as JSON; JsonNull when there is no body. */
	public JsonElement json() {
		return body == null || body.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
	}

	/** The body as a JSON object; an empty object when there is no body. */
	public JsonObject jsonObject() {
		JsonElement e = json();
		return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	/** A value from the query, else a top-level member of the JSON body of that name (case ignored); null if neither. */
	public String param(String name) {
		String value = query.get(name);
		if (value != null) {
			return value;
		}
		for (Map.Entry<String, JsonElement> e : jsonObject().entrySet()) {
			if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
				return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
			}
		}
		return null;
	}

	public int intParam(String name, int defaultValue) {
		String value = param(name);
		return value == null || value.trim().isEmpty() ? defaultValue : (int) Double.parseDouble(value.trim());
	}
}
