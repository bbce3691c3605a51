package event;

/**
 * Posted when a newer app version is found; forceUpdate tells whether the upgrade is required.
 */
public class AppUpgradeEvent {

    private final boolean forceUpdate;

    public AppUpgradeEvent(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
