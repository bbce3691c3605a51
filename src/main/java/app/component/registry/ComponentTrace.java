package app.component.registry;

import android.os.Trace;

/**
 * Marks the creation of a component as a named section in the system trace. pushTrace opens the section,
 * popTrace closes the innermost one; calls nest and must pair on the same thread.
 */
public final class ComponentTrace {

    private ComponentTrace() {
    }

    public static void pushTrace(String name) {
        Trace.beginSection(name);
    }

    public static void popTrace() {
        Trace.endSection();
    }
}
