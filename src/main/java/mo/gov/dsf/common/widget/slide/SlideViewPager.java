/*
 * A plain ViewPager subclass with the two standard constructors, so a layout can inflate it by
 * class name with attributes.
 */
package mo.gov.dsf.common.widget.slide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside widget_slideview.
 */
public class SlideViewPager extends ViewPager {

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
