package support.utils.commontools.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class NonScrollableScrollView : ScrollView {
    var isScroll = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * While isScroll is true touch scrolls as in any ScrollView. When it is false every touch is
     * intercepted, children get none, and the event is not consumed here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !isScroll || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isScroll && super.onTouchEvent(ev)
    }
}
