/*
 * Async bridge methods report results through it to the page's success or fail handler.
 */
package mo.gov.dsf.webview.base;

public interface ResultCallback {
    void success(Object result);
    void fail(Object result);


}
