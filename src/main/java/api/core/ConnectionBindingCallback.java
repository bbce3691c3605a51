package api.core;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import common.Preconditions;
import common.ServiceClient;

import java.lang.ref.WeakReference;

/**
 * Receives service binding reports for a ConnectingState and records failed results
 * for the requested API.
 */
public final class ConnectionBindingCallback implements ServiceClient.BindingReportCallbacks {

  /**
   * Held weakly so a late binding report does not keep the ConnectingState alive.
   */
  public final WeakReference<ConnectingState> managerRef;
  public final com.google.android.gms.common.api.a_2 api;

  public final boolean retryOnFailure;

  /**
   * @param manager The ConnectingState instance.
   * @param api The specific API requested.
   * @param retryOnFailure Passed along with a failed result.
   */
  public ConnectionBindingCallback(ConnectingState manager,
      com.google.android.gms.common.api.a_2 api, boolean retryOnFailure) {
    this.managerRef = new WeakReference<>(manager);
    this.api = api;
    this.retryOnFailure = retryOnFailure;
  }

  public static boolean isRetryOnFailure(ConnectionBindingCallback callback) {
    return callback.retryOnFailure;
  }

  @Override
  public final void onReportServiceBinding(@NonNull ConnectionResult connectionResult) {
    ConnectingState manager = this.managerRef.get();
    if (manager == null) {
      // The ConnectingState instance does not exist anymore; do nothing.
      return;
    }
    // Assert that this is running on the client handler thread since we touch the state
    // variables.
    Preconditions.checkState(Looper.myLooper() == ConnectingState.getManager(manager).apiClient.getLooper(),
        "onReportServiceBinding must be called on the GoogleApiClient handler thread");
    
    // The lock covers the step check, the failure record and the advance, so they happen as one.
    ConnectingState.getLock(manager).lock();
    try {
      // Only handle the report while the state is still at step 0.
      if (!ConnectingState.isAtStep(manager, 0)) {
        // Reports arriving after step 0 are dropped, failures included.
        return;
      }

      // Successful results are not recorded; they only trigger the completion check below.
      if (!connectionResult.isSuccess()) {
        ConnectingState.recordFailure(
            manager,
            connectionResult,
            api,
            retryOnFailure);
      }

      // Any report may be the last one outstanding, so each one checks whether the step is
      // complete.
      if (ConnectingState.isStepComplete(manager)) {
        ConnectingState.nextStep(manager);
      }
    } finally {
      // Unlocked in finally so the early return also releases the lock.
      ConnectingState.getLock(manager).unlock();
    }
  }
}
