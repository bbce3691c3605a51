/*
 * Turns each background-state change into a message with code 1 that carries the boolean, and
 * sends it to the owner's handler so the change is handled on that handler's thread.
 */
package api.core;

import android.os.Message;

/**
 * Forwards background state changes to the handler of the ApiManager.
 */
public final class BackgroundStateListener implements BackgroundMonitor.Listener {
    public final ApiManager owner;

    public BackgroundStateListener(ApiManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackgroundStateChanged(boolean isInBackground) {
        Message message = ApiManager.getHandler(this.owner).obtainMessage(1, isInBackground);
        ApiManager.getHandler(this.owner).sendMessage(message);
    }
}
