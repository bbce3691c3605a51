/*
 * Serializable holder pairing a handler id with arbitrary data; MetaWebView turns it into JSON
 * with Gson, so these field names become the keys the page receives.
 */
package mo.gov.dsf.webview.base;

import java.io.Serializable;

public class Message implements  Serializable{
    private String handlerId;

    private Object data;

    public Message() {
    }

    public Object getData() {
        return data;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public Message(String handlerId, Object data) {
        this.handlerId = handlerId;
        this.data = data;
    }
}
