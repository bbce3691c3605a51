/*
 * Base for shape drawables that fill with one anti-aliased Paint, defaulting to an opaque mid
 * grey; alpha, colour filter and colour changes all go straight to that paint, which subclasses
 * use in draw.
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class ColoredPaintDrawable extends Drawable {
    public Paint paint;

    public ColoredPaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint's current alpha.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Paint.setColor also sets alpha, so this overrides an earlier setAlpha.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }
}
