/*
 * Runs as the connect step of an OkDownload interceptor chain. It first applies the download
 * strategy's network checks for the chain's task. Then it gets the chain's connection, creating
 * one if needed, and executes it.
 */
package app.download.intercept;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.download.DownloadChain;

import com.liulishuo.okdownload.core.interceptor.Interceptor;

import java.io.IOException;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadConnection;

public class ConnectInterceptor implements Interceptor.Connect {

  @NonNull
  @Override
  public DownloadConnection.Connected interceptConnect(DownloadChain chain) throws IOException {
    // The checks come before the connection is fetched or executed, so any exception they raise
    // ends the step before a request is made.
    OkDownload.with().downloadStrategy().inspectNetworkOnWifi(chain.getTask());
    OkDownload.with().downloadStrategy().inspectNetworkAvailable();
    return chain.getConnectionOrCreate().execute();
  }
}
