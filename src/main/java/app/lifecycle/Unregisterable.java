/*
 * Declares a single no-argument unregister operation for implementing types.
 */
package app.lifecycle;

public interface Unregisterable {

    void unregister();

}
