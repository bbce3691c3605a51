/*
 * Forwards every OkHttp logging-interceptor message to Logger.d under the fixed tag
 * "HttpLoggingInterceptor".
 */
package app.net.logging;

import androidx.annotation.NonNull;

import logging.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(@NonNull String message) {
        Logger.d("HttpLoggingInterceptor", message);
    }
}
