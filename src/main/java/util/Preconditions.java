/*
 * Throws NullPointerException with the given message for null, otherwise returns the value for
 * inline use.
 */
package util;

public abstract class Preconditions
{
    public static <T> T checkNotNull(T obj, String message)
    {
        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }
}
