/*
 * Shows HTML text like its parent view, but turns every scrollTo and scrollBy request into a
 * no-op, so the content always stays at its current scroll offset.
 */
package mo.gov.dsf.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.sufficientlysecure.htmltextview.HtmlTextView;

// 如果有內容, 使用這個來顯示多行文字, 不會出現可以滾動使用者畫面到最下面/上面的情況
public class NoneScrollHtmlTextView extends HtmlTextView {
    public NoneScrollHtmlTextView(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoneScrollHtmlTextView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    public NoneScrollHtmlTextView(Context context) {
        super(context);
    }

    /**
     * Both scroll entry points are overridden with empty bodies, so a request through either one
     * is dropped instead of reaching the parent.
     */
    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public void scrollBy(int x, int y) {
    }
}
