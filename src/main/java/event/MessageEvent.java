package event;

import java.util.Map;

/**
 * Posted when a push message arrives; params holds the message's data (id, type).
 */
public class MessageEvent {

    private final Map<String, String> params;

    public MessageEvent(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
