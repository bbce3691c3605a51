package com.mr.http.error;

import lib.http.core.NetworkResponse;

/**
 * Indicates that there was a network error when performing a Volley request.
 */
public class MR_NetworkError extends MR_VolleyError {
    public MR_NetworkError() {
    }

    /**
     * Keeps the response in networkResponse; the other two constructors leave it null.
     */
    public MR_NetworkError(NetworkResponse response) {
        super(response);
    }

    public MR_NetworkError(Throwable cause) {
        super(cause);
    }
}
