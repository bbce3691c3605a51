package com.mr.http.error;

import lib.http.core.NetworkResponse;

/**
 * Indicates that the server responded with an error response.
 */
public class MR_ServerError extends MR_VolleyError {

    /**
     * Keeps the error response in networkResponse; the no-argument form leaves it null.
     */
    public MR_ServerError(NetworkResponse response) {
        super(response);
    }

	public MR_ServerError() {
	}

}
