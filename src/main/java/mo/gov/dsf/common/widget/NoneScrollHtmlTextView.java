/*
 * An HtmlTextView whose scrollBy and scrollTo overrides do nothing, so these calls never move its
 * content.
 */
package mo.gov.dsf.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NoneScrollHtmlTextView extends HtmlTextView {

    public NoneScrollHtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoneScrollHtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoneScrollHtmlTextView(Context context) {
        super(context);
    }

    /**
     * The empty body drops every scroll offset request.
     */
    @Override
    public void scrollBy(int x, int y) {

    }

    @Override
    public void scrollTo(int x, int y) {


    }
}
