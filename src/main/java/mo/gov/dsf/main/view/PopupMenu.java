package mo.gov.dsf.main.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable popup of the given size and background colour. The content comes from
 * onCreateView(Context), which the constructor calls, so a subclass can use its view right after
 * super(...). Touching outside or back closes it.
 */
public abstract class PopupMenu extends PopupWindow {

    public PopupMenu(Context context, int width, int height, int backgroundColor) {
        super(context);
        setContentView(onCreateView(context));
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(backgroundColor));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public abstract View onCreateView(Context context);
}
