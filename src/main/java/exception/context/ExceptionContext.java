/*
 * Declares how labelled values are attached to an exception and read back by label, as label-value
 * pairs or as labels, and how a message is formatted from a base message.
 */
package exception.context;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

public interface ExceptionContext {

    ExceptionContext addContextValue(final String label, final Object value);

    Object getFirstContextValue(String label);

    List<Object> getContextValues(String label);

    List<Pair<String, Object>> getContextEntries();

    Set<String> getContextLabels();

    String getFormattedExceptionMessage(String baseMessage);

    ExceptionContext setContextValue(String label, Object value);
}
