package stubs.backend;

import java.util.Map;

/** Lets tests read the forms and languages that the backend stand-in received (InfoRoutes.FEEDBACK, LANGUAGES). */
public final class InfoRoutesAccess {
    private InfoRoutesAccess() {
    }

    public static Map<String, String> lastFeedback() {
        synchronized (InfoRoutes.FEEDBACK) {
            return InfoRoutes.FEEDBACK.isEmpty() ? null : InfoRoutes.FEEDBACK.get(InfoRoutes.FEEDBACK.size() - 1);
        }
    }

    /** The language the backend keeps for the user (InfoRoutes.LANGUAGES). */
    public static String language(String username) {
        synchronized (InfoRoutes.LANGUAGES) {
            return InfoRoutes.LANGUAGES.get(username);
        }
    }
}
