package com.mr.http.error;

/**
 * Indicates that the server's response could not be parsed.
 */
public class MR_ParseError extends MR_VolleyError {
	/**
	 * Neither constructor takes a response, so networkResponse stays null.
	 */
	public MR_ParseError() {
	}
	
	public MR_ParseError(Throwable cause) {
		super(cause);
	}

}
