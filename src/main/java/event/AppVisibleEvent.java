package event;

/**
 * Posted when the app process comes to the foreground (true) or goes to the background (false).
 */
public class AppVisibleEvent {

    private final boolean appVisible;

    public AppVisibleEvent(boolean appVisible) {
        this.appVisible = appVisible;
    }

    public boolean isAppVisible() {
        return appVisible;
    }
}
