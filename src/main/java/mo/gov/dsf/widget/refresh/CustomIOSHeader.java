package mo.gov.dsf.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import f.w.a.b.e.g_2;
import f.w.a.b.e.i_2;
import f.w.a.b.e.j_2;
import f.w.a.b.f.b;
import f.w.a.b.h.c_2;

public class CustomIOSHeader extends LinearLayout implements g_2 {

    public ImageView headerImage;


    public CustomIOSHeader(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here. The default style attribute is always 0.
     */
    public CustomIOSHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setGravity(Gravity.CENTER);

        loadingDrawable = new c_2();
        headerImage =  new ImageView(context);
        headerImage.setImageDrawable(loadingDrawable);
        // The image and the trailing Space get equal sizes from the same call. In this horizontal
        // layout centred by gravity, the Space pushes the image off the centre by its own width.
        addView(headerImage, f.w.a.b.j.b.d(20.0F), f.w.a.b.j.b.d(20.0F));

        Space space = new Space(context);
        addView(space, f.w.a.b.j.b.d(20.0F), f.w.a.b.j.b.d(20.0F));

        setMinimumHeight(f.w.a.b.j.b.d(60.0F));
    }

    @Override
    public void n(@NonNull i_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void f(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void b(@NonNull j_2 layout, int headerHeight, int extendHeight) {
        // This starts the drawable that h() stops. Both act on the one instance created in the
        // constructor.
        loadingDrawable.start();
    }

    @Override
    public int h(@NonNull j_2 layout, boolean success) {

        // The image hidden here becomes visible again in a() only for the states None,
        // PullDownToRefresh, Refreshing and ReleaseToRefresh. Other states leave it hidden.
        loadingDrawable.stop();

        headerImage.setVisibility(GONE);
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
    public b getSpinnerStyle() {
        return b.d;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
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
    public void o(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void j(@NonNull j_2 layout, int height, int maxDragHeight) {

    }

    public c_2 loadingDrawable;

    @Override
    public boolean i() {
        return false;
    }
}
