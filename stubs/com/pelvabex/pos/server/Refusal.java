// Stand-in for the backend server: a request the server refuses. The answer is {Code: 500, Message, Data}
// (HTTP 200), which the app's callers read in onSuccess ("Code == 500" then show Message).
package com.pelvabex.pos.server;

public class Refusal extends Exception {

	private static final long serialVersionUID = 1L;

	/** Sent as Data with the refusal; null unless a caller reads Data even on Code 500. */
	public final Object data;

	public Refusal(String message) {
		this(message, null);
	}

	public Refusal(String message, Object data) {
		super(message);
		this.data = data;
	}
}
