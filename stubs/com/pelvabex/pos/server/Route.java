// Stand-in for the backend server: one endpoint. It returns the answer's Data (any object Gson writes:
// a Map row, a List, a JsonElement, a String, or null) or throws a Refusal with the message to show.
package com.pelvabex.pos.server;

public interface Route {
	Object answer(Request request) throws Exception;
}
