package app.download.intercept;

import androidx.annotation.NonNull;

import c8.f_2;

import e8.c;

import java.io.IOException;

import x7.d;

public class ConnectInterceptor implements c {

  @NonNull
  @Override
  public a8.a_2.a_3 interceptConnect(f_2 chain) throws IOException {
    d.with().downloadStrategy().inspectNetworkOnWifi(chain.getTask());
    d.with().downloadStrategy().inspectNetworkAvailable();
    return chain.getConnectionOrCreate().execute();
  }
}
