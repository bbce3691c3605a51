package api.core;

/**
 * A Runnable which cancels the availability error notifications for the context of the
 * given ConnectingState.
 */
public final class CancelNotificationsRunnable implements Runnable {
    public final ConnectingState owner;

    /**
     *
     * @param owner The ConnectingState whose availability error notifications are cancelled.
     */
    public CancelNotificationsRunnable(ConnectingState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Availability and context are read from the owner when run, not when constructed.
        ConnectingState.getAvailability(this.owner).cancelAvailabilityErrorNotifications(ConnectingState.getContext(this.owner));
    }
}
