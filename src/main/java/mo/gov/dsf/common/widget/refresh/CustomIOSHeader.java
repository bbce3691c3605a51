/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows a 20dp spinning progress
 * drawable, centred in a header at least 60dp high. The layout calls onStartAnimator to spin the
 * drawable and onFinish to stop it and hide the image. onStateChanged shows the image again when a
 * new pull or refresh begins. The drawable and image are created once in the constructor and
 * shared by these callbacks. The other interface callbacks are left empty.
 */
package mo.gov.dsf.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class CustomIOSHeader extends LinearLayout implements RefreshHeader {

    public ImageView headerImage;


    public CustomIOSHeader(Context context) {
        this(context, null);
    }

    public CustomIOSHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setGravity(Gravity.CENTER);

        // The field's declaration has no initializer, so this assignment is the only one and later
        // callbacks always see this same drawable.
        loadingDrawable = new ProgressDrawable();
        headerImage =  new ImageView(context);
        headerImage.setImageDrawable(loadingDrawable);
        addView(headerImage, SmartUtil.dp2px(20.0F), SmartUtil.dp2px(20.0F));

        // LinearLayout defaults to horizontal, so this 20dp blank follows the image. With centre
        // gravity the 40dp pair is centred, which puts the image's centre 10dp left of the
        // header's centre.
        Space space = new Space(context);
        addView(space, SmartUtil.dp2px(20.0F), SmartUtil.dp2px(20.0F));

        setMinimumHeight(SmartUtil.dp2px(60.0F));
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        // This starts the drawable that onFinish() stops. Both act on the one instance created in the
        // constructor.
        loadingDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {

        // The image hidden here becomes visible again in onStateChanged() only for the states None,
        // PullDownToRefresh, Refreshing and ReleaseToRefresh. Other states leave it hidden.
        loadingDrawable.stop();

        headerImage.setVisibility(GONE);
        // The returned number is the delay in milliseconds the layout waits before it retracts the
        // header, here 200 ms after the spinner stops.
        return 200;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header in place and draws it over the content rather than moving it
        // with the drag.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case Refreshing:
            case ReleaseToRefresh:
                headerImage.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    public ProgressDrawable loadingDrawable;

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
