/*
 * Pairs a ConnectionResult with an int error code in final fields. The constructor passes the
 * result to Preconditions.checkNotNull before setting either field, so a null result is rejected.
 */
package api.core;

import com.google.android.gms.common.ConnectionResult;

import common.Preconditions;

/**
 * Holds a ConnectionResult together with an error code.
 */
public final class ConnectionFailure {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionFailure(ConnectionResult connectionResult, int errorCode) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
