package api.core;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import common.Preconditions;

import java.util.Set;

/**
 * Client state that runs API calls directly on their clients. On disconnect it first waits for
 * the pending operations of the API client before ending the connection.
 */
public final class ClientConnectionState implements ClientState {

  public final ClientManager manager;
  /**
   * True while disconnect() waits for pending operations; connect() and retryPending() clear it,
   * and while it is set disconnect() returns false.
   */
  public boolean inProgress = false;

  public ClientConnectionState(ClientManager manager) {
    this.manager = manager;
  }

  public static ClientManager getManager(ClientConnectionState state) {
    return state.manager;
  }

  /**
   * Stops waiting for pending operations and posts a connect task to the manager.
   */
  @Override
  public final void connect() {
    // Only acts while a disconnect is waiting; otherwise connect() does nothing.
    if (inProgress) {
      inProgress = false;
      manager.sendTask(new ConnectTask(this, this));
    }
  }

  /**
   * Called once the pending operations are done: releases the pending calls and tries to
   * disconnect again.
   */
  public final void retryPending() {
    if (inProgress) {
      // Cleared before disconnect() is called again, otherwise that call would return false at
      // once.
      inProgress = false;
      manager.apiClient.pendingCalls.release();
      disconnect();
    }
  }

  @Override
  public final void onConnected(@Nullable Bundle connectionHint) {}

  @Override
  public final void onConnectionSuspended(int cause) {
      manager.endConnection(null);
      // The connection is ended first; inProgress tells the callbacks whether a disconnect was
      // waiting.
      manager.callbacks.onConnectionSuspended(cause, inProgress);
  }

  @Override
  public final boolean disconnect() {
    // A repeated disconnect while waiting returns false and does not complete the operations
    // again.
    if (inProgress) {
      return false;
    }

    Set<PendingOperation> pending = manager.apiClient.pendingOperations;
    // A null or empty set ends the connection at once.
    if (pending != null && !pending.isEmpty()) {
      // Wait for the pending operations before ending the connection.
      inProgress = true;
      for (PendingOperation clientCallback : pending) {
        clientCallback.complete();
      }
      return false;
    }

    manager.endConnection(null);

    return true;
  }

  @Override
  public final void begin() {}

  @Override
  public final void onConnectionFailed(
      ConnectionResult result, com.google.android.gms.common.api.a_2 api, boolean deRegistered) {}

  @Override
  public final <A extends com.google.android.gms.common.api.a_2.b_2, R extends com.google.android.gms.common.api.h_2, T extends com.google.android.gms.common.api.internal.a_2> T enqueue(
      T apiMethodImpl) {
    execute(apiMethodImpl);
    return apiMethodImpl;
  }

  @Override
  public final <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2> T execute(
      T apiMethodImpl) {
    try {
      // Added to pendingCalls before running, so the call is tracked even if run throws.
      manager.apiClient.pendingCalls.add(apiMethodImpl);

      ApiClientImpl apiClient = manager.apiClient;
      com.google.android.gms.common.api.a_2.c clientKey = apiMethodImpl.getClientKey();
      com.google.android.gms.common.api.a_2.f_2 client =
          (com.google.android.gms.common.api.a_2.f_2) apiClient.clients.get(clientKey);
      // Throws when the call's client key is not in the clients map.
      Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
      // Fails only if the client is not connected and its key has a recorded failure; an
      // unconnected client with no recorded failure still runs.
      if (!client.isConnected() && manager.failedConnections.containsKey(apiMethodImpl.getClientKey())) {
        // The client failed to connect, so the call fails right away.
        apiMethodImpl.setFailedResult(new Status(17));
      } else {
        apiMethodImpl.run(client);
      }
    } catch (DeadObjectException ex) {
      // The call is still returned; the dead binder is handled by a posted task.
      manager.sendTask(new DeadObjectTask(this, this));
    }
    return apiMethodImpl;
  }
}
