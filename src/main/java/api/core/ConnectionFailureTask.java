/*
 * Defers passing a ConnectionResult to a ConnectingState. The ClientState goes to the StateTask
 * constructor. execute reads the runner's connectingState field only when it runs and then calls
 * ConnectingState.handleConnectionFailure with the stored result.
 */
package api.core;

import com.google.android.gms.common.ConnectionResult;

/**
 * A state task which hands the ConnectionResult to the ConnectingState.
 */
public final class ConnectionFailureTask extends StateTask {
    public final ConnectRunner parent;
    public final ConnectionResult connectionResult;

    public ConnectionFailureTask(ConnectRunner parent, ClientState connectionState, ConnectionResult connectionResult) {
        super(connectionState);
        this.parent = parent;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void execute() {
        ConnectingState.handleConnectionFailure(this.parent.connectingState, this.connectionResult);
    }
}
