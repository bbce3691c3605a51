package stubs.backend;

import java.util.Map;

/** Lets tests read the forms that the backend stand-in received (InfoRoutes.FEEDBACK). */
public final class InfoRoutesAccess {
    private InfoRoutesAccess() {
    }

    public static Map<String, String> lastFeedback() {
        synchronized (InfoRoutes.FEEDBACK) {
            return InfoRoutes.FEEDBACK.isEmpty() ? null : InfoRoutes.FEEDBACK.get(InfoRoutes.FEEDBACK.size() - 1);
        }
    }
}
