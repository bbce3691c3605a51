package elnovia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.facebook.react.views.text.ReactFontManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IconImageGenerator {
  public static final String NAME = "RNElnoVia";

  public static final Map cache = new HashMap();

  static public String getImageForFont(
    String fontFamily,
    String glyph,
    Integer size,
    Integer color,
    Context context
  ) throws IOException, FileNotFoundException {
    String cacheDir = context.getCacheDir().getAbsolutePath() + "/";
    float density = context.getResources().getDisplayMetrics().density;
    // Whole densities drop the decimal: a density of 2.0 gives "@2x", while 2.625 gives "@2.625x".
    String pixelRatio = "@" + (density == (int) density ? Integer.toString((int) density) : Float.toString(density)) + "x";
    int pxSize = Math.round(size * density);
    int hash = (fontFamily + ":" + glyph + ":" + color).hashCode();
    String fileName = Integer.toString(hash, 32) + "_" + Integer.toString(size) + pixelRatio + ".png";
    String path = cacheDir + fileName;
    String uri = "file://" + path;

    File file = new File(path);
    if (file.exists()) {
      return uri;
    }

    Typeface typeface = ReactFontManager.getInstance().getTypeface(fontFamily, Typeface.NORMAL, context.getAssets());
    Paint paint = new Paint();
    paint.setTypeface(typeface);
    paint.setColor(color);
    paint.setTextSize(pxSize);
    paint.setAntiAlias(true);

    Rect textBounds = new Rect();
    paint.getTextBounds(glyph, 0, glyph.length(), textBounds);
    // The baseline is raised by the font's bottom metric so that descenders stay inside the square
    // bitmap.
    int y = pxSize - (int) (paint.getFontMetrics().bottom);

    Bitmap image = Bitmap.createBitmap(pxSize, pxSize, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(image);
    canvas.drawText(glyph, 0, y, paint);

    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      image.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.flush();
      out.close();
    } catch (Throwable e) {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
      throw e;
    }

    return uri;
  }
}
