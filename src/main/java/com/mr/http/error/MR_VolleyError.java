/*
 * Exception type carrying the NetworkResponse that caused a request failure; every constructor
 * except the response one leaves networkResponse null.
 */
package com.mr.http.error;

import lib.http.core.NetworkResponse;

public class MR_VolleyError extends Exception {
	public final NetworkResponse networkResponse;

	public MR_VolleyError() {
		networkResponse = null;
	}
	
	public MR_VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

    public MR_VolleyError(String exceptionMessage) {
       super(exceptionMessage);
       networkResponse = null;
    }
	
	public MR_VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}

}
