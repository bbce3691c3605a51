/*
 * Fills a downward-pointing arrow, a straight shaft ending in a two-winged head, scaled to the
 * drawable's bounds and painted with the shared paint from ColoredPaintDrawable; the outline is
 * built once and reused in path until the bounds size changes.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ChevronDrawable extends ColoredPaintDrawable {
    /**
     * Both start at 0, so the first draw with non-empty bounds builds the outline; with 0x0 bounds
     * path stays empty and nothing is drawn.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path path;

    public ChevronDrawable() {
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int w = rect.width();
        int h = rect.height();

        // Rebuild the arrow outline only when the bounds change
        if (cachedWidth != w || cachedHeight != h) {
            // Shaft and wing thickness scale with width in integer maths: 225 px wide gives 30,
            // 100 px gives 3000/225 = 13.
            int sw = 30 * w / 225;

            path.reset();

            // For sw 30, l is about 21.2 and ll about 42.4.
            float l = sw * (float) Math.sqrt(1 / 2f);
            float ll = sw / (float) Math.sqrt(1 / 2f);
            // The outline runs from the tip at bottom centre along the left wing, up the shaft's
            // left side, across the top, and down the right side and wing.
            path.moveTo(w / 2f, h);
            path.lineTo(0, h / 2f);
            path.lineTo(l, h / 2f - l);

            path.lineTo(w / 2f - sw / 2f, h - ll - sw / 2f);
            path.lineTo(w / 2f - sw / 2f, 0);
            path.lineTo(w / 2f + sw / 2f, 0);
            path.lineTo(w / 2f + sw / 2f, h - ll - sw / 2f);
            path.lineTo(w - l, h / 2f - l);
            path.lineTo(w, h / 2f);

            path.close();

            cachedWidth = w;
            cachedHeight = h;
        }

        canvas.drawPath(path, paint);
    }
}
