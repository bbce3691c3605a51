/*
 * Builds and shows a Material Snackbar placed at the top, bottom or centre of a given view's
 * parent. An instance collects message, position, colors and background through chaining setters.
 * show() then finds or creates a tagged CoordinatorLayout in the parent for the chosen position,
 * makes the Snackbar inside it, and applies the colors. The most recent Snackbar is kept in a
 * shared weak reference, so the static dismiss() can close it without an instance. Instances come
 * only from the with functions, because the constructor is private.
 */
package support.utils.commontools.snacktoast

import android.content.res.Resources
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import support.utils.commontools.R
import support.utils.commontools.utils.MyLog

class IToast {

    /**
     * The anchor: its parent hosts the containers, and its resources supply padding dimensions.
     */
    private val view: View
    private var position: Position
    /**
     * -1 means no background resource is set.
     */
    private var backgroundResource: Int
    /**
     * COLOR_DEFAULT means the message keeps the Snackbar's own text color.
     */
    private var messageColor: Int
    private var backgroundColor: Int
    private var message: CharSequence? = null
    /**
     * Passed unchanged to Snackbar.make; only the constructor sets it.
     */
    private var duration: Int


    enum class Position {
        TOP, BOTTOM, CENTER;
    }


    private constructor(view: View) {
        // A backgroundColor equal to the sentinel means no custom color, so by default show() keeps
        // the Snackbar's own background unless a resource is given.
        backgroundColor = COLOR_DEFAULT
        messageColor = COLOR_DEFAULT
        backgroundResource = -1
        position = Position.TOP
        duration = -1
        this.view = view
    }

    val resources: Resources?
        get() = if (view != null) view.getResources() else null

    /**
     * Returns null when no Resources are available, and show() then falls back to 0 padding.
     */
    fun getDimension(id: Int): Float? {
        val resources = resources
        return if (resources != null) resources.getDimension(id) else null
    }

    fun setBackgroundResource(bgResource: Int): IToast {
        backgroundResource = bgResource
        return this
    }

    fun setMessage(msg: CharSequence?): IToast {
        message = msg
        return this
    }

    fun setPosition(position: Position): IToast {
        this.position = position
        return this
    }

    fun show(): Snackbar? {
        var view: View? = this.view
        // Containers go into the anchor's parent, not the anchor itself; with no parent, a new
        // container is built on each call but never attached.
        val parent = if (view != null) findParent(view) else null
        when (position) {
            Position.TOP -> {
                // Each position looks up its own tag, so a container created for one position is
                // reused only by later calls for that position on the same parent.
                var coordinatorLayout = parent?.findViewWithTag<View>("topSnackBarCoordinatorLayout")
                // A container is built only when none with this tag exists in the parent, so its
                // padding and gravity are set once and later calls reuse them.
                if (parent == null || coordinatorLayout == null) {
                    coordinatorLayout = if (view != null && view.context != null) {
                        var coordinatorLayout = CoordinatorLayout(view.context)
                        coordinatorLayout.tag = "topSnackBarCoordinatorLayout"
                        // A Snackbar sits at the bottom of its CoordinatorLayout, so turning the
                        // container upside down puts the bar at the top; the bar's children are
                        // turned back after it is made.
                        coordinatorLayout.rotation = 180F
                        coordinatorLayout.elevation = 100F
                        coordinatorLayout
                    } else {
                        null
                    }
                    // The padding set next is the same above and below, so the bar keeps that
                    // inset from the parent's edge whether the container is rotated or not.
                    parent?.addView(
                        coordinatorLayout,
                        -2,
                        -1
                    )
                    (coordinatorLayout as? CoordinatorLayout)?.setPadding(0, getDimension(R.dimen.dp_55)?.toInt() ?: 0, 0, getDimension(R.dimen.dp_55)?.toInt() ?: 0)
                    // Gravity is set only when the parent produced FrameLayout params, as a
                    // FrameLayout parent does for addView.
                    if ((coordinatorLayout as? CoordinatorLayout)?.layoutParams is FrameLayout.LayoutParams) {
                        ((coordinatorLayout as? CoordinatorLayout)?.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER
                    }
                }
                // From here on, view is the container, which becomes the Snackbar's anchor, or
                // null if none could be built.
                view = coordinatorLayout
            }
            Position.BOTTOM -> {
                var coordinatorLayout = parent?.findViewWithTag<View>("bottomSnackBarCoordinatorLayout")
                if (parent == null || coordinatorLayout == null) {
                    coordinatorLayout = if (view != null && view.context != null) {
                        var coordinatorLayout = CoordinatorLayout(view.context)
                        coordinatorLayout.tag = "bottomSnackBarCoordinatorLayout"
                        coordinatorLayout.elevation = 100F
                        coordinatorLayout
                    } else {
                        null
                    }
                    parent?.addView(
                        coordinatorLayout,
                        -2,
                        -1
                    )
                    (coordinatorLayout as? CoordinatorLayout)?.setPadding(0, getDimension(R.dimen.dp_55)?.toInt() ?: 0, 0, getDimension(R.dimen.dp_55)?.toInt() ?: 0)
                    if ((coordinatorLayout as? CoordinatorLayout)?.layoutParams is FrameLayout.LayoutParams) {
                        ((coordinatorLayout as? CoordinatorLayout)?.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER
                    }
                }
                view = coordinatorLayout
            }
            Position.CENTER -> {
                var coordinatorLayout = parent?.findViewWithTag<View>("centerSnackBarCoordinatorLayout")
                if (parent == null || coordinatorLayout == null) {
                    coordinatorLayout = if (view != null && view.context != null) {
                        var coordinatorLayout = CoordinatorLayout(view.context)
                        coordinatorLayout.tag = "centerSnackBarCoordinatorLayout"
                        coordinatorLayout.elevation = 100F
                        coordinatorLayout
                    } else {
                        null
                    }
                    parent?.addView(
                        coordinatorLayout,
                        -2,
                        -1
                    )
                    // The bottom padding set next is half the parent's height at creation, which
                    // lifts the bottom-anchored bar to about the middle; a 1200 px parent gives
                    // 600 px. A reused container keeps that first padding even if the parent is
                    // later resized.
                    MyLog.d("view?.height", parent?.height ?: 0)
                    (coordinatorLayout as? CoordinatorLayout)?.setPadding(0, 0, 0, parent?.height?.div(2) ?: 0)
                    if ((coordinatorLayout as? CoordinatorLayout)?.layoutParams is FrameLayout.LayoutParams) {
                        ((coordinatorLayout as? CoordinatorLayout)?.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER
                    }
                }
                view = coordinatorLayout
            }
        }
        // The literal equals COLOR_DEFAULT, so the message gets a color span over its whole length
        // only when a message color was chosen.
        val toBeShowed: Snackbar? = if (messageColor != -16777217) {
            val spannableString = SpannableString(message)
            spannableString.setSpan(
                ForegroundColorSpan(messageColor),
                0,
                spannableString.length,
                33
            )
            if (view != null) Snackbar.make(view, spannableString as CharSequence, duration) else null
        } else {
            if (view != null) Snackbar.make(view, message.toString(), duration) else null
        }

        // Every show() replaces the shared reference, so dismiss() reaches only the latest
        // Snackbar, and the weak reference does not keep it from being collected.
        mWeakSnackbar = WeakReference(toBeShowed)
        val barView = mWeakSnackbar?.get()?.view as Snackbar.SnackbarLayout
        when (position) {
            Position.TOP -> {
                // Walks the bar's children from last to first and turns each by 180 degrees,
                // undoing the container's rotation so the content reads upright at the top.
                var count = barView.childCount - 1
                while (count >= 0) {
                    val item = barView.getChildAt(count)
                    item.rotation = 180f
                    count--
                }
            }
            else -> {}
        }

        //背景资源优先于背景颜色
        if (backgroundResource != -1) {
            barView.setBackgroundResource(backgroundResource)
        } else {
            // Without a resource, the color is applied only when it differs from COLOR_DEFAULT;
            // otherwise the Snackbar keeps its default background.
            if (backgroundColor != -16777217) {
                barView.setBackgroundColor(backgroundColor)
            }
        }
        if (toBeShowed != null) {
            toBeShowed.show()
            return toBeShowed
        }
        return null
    }

    /**
     * These values equal COLOR_ERROR and COLOR_MESSAGE and stay on the instance, so a later show()
     * on it keeps them; the success and warning variants work the same way.
     */
    @JvmOverloads
    fun showError() {
        backgroundColor = -65536
        messageColor = -1
        show()
    }

    @JvmOverloads
    fun showSuccess() {
        backgroundColor = -13912576
        messageColor = -1
        show()
    }

    @JvmOverloads
    fun showWarning() {
        backgroundColor = -16128
        messageColor = -1
        show()
    }

    companion object {
        /**
         * Shared by all instances and holds the last Snackbar made by any show().
         */
        private var mWeakSnackbar: WeakReference<Snackbar>? = null
        private const val COLOR_DEFAULT = -16777217
        private const val COLOR_ERROR = -65536
        private const val COLOR_SUCCESS = -13912576
        private const val COLOR_WARNING = -16128
        private const val COLOR_MESSAGE = -1

        /**
         * Returns the anchor's direct parent when that parent is a ViewGroup, which is where
         * show() adds containers; a view with no parent gives null.
         */
        private fun findParent(view: View): ViewGroup? {
            var container: ViewGroup? = null
            if (view.parent is ViewGroup) {
                view.parent.also { if (it is ViewGroup) container = it }
            } else {
                if (view.parent is View) {
                    container = findParent(view.parent as View)
                }
            }
            return container
        }

        /**
         * Clears the reference after dismissing, so a second call does nothing; if the Snackbar
         * was already collected, the reference is left as it is.
         */
        fun dismiss() {
            if (mWeakSnackbar != null && mWeakSnackbar?.get() != null) {
                if (mWeakSnackbar != null) {
                    mWeakSnackbar?.get()?.dismiss()
                }
                mWeakSnackbar = null
            }
        }

        /**
         * Uses the binding's root view as the anchor.
         */
        fun with(view: ViewBinding): IToast {
            return IToast(view.root)
        }

        fun with(view: View): IToast {
            return IToast(view)
        }
    }
}
