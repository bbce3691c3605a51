// Stand-in for React Native (com.facebook.react:react-android). Its runtime needs native libraries (Hermes, Fabric)
// that this JVM cannot load, so this plain stand-in holds only the classes and members the app calls and runs no
// JavaScript.
package com.facebook.react.views.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Finds a font family among the app's assets (fonts/NAME[_bold|_italic|_bold_italic].ttf/.otf). */
public class ReactFontManager {

    private static final String[] SUFFIXES = {"", "_bold", "_italic", "_bold_italic"};
    private static final String[] EXTENSIONS = {".ttf", ".otf"};
    private static ReactFontManager instance;

    private final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized ReactFontManager getInstance() {
        if (instance == null) {
            instance = new ReactFontManager();
        }
        return instance;
    }

    public synchronized Typeface getTypeface(String fontFamilyName, int style, AssetManager assetManager) {
        String key = fontFamilyName + "/" + style;
        Typeface typeface = cache.get(key);
        if (typeface == null) {
            typeface = createAssetTypeface(fontFamilyName, style, assetManager);
            cache.put(key, typeface);
        }
        return typeface;
    }

    private static Typeface createAssetTypeface(String fontFamilyName, int style, AssetManager assetManager) {
        String suffix = SUFFIXES[style & 3];
        for (String extension : EXTENSIONS) {
            String path = "fonts/" + fontFamilyName + suffix + extension;
            try {
                return Typeface.createFromAsset(assetManager, path);
            } catch (RuntimeException e) {
                // not in the assets under this name; try the next
            }
        }
        return Typeface.create(fontFamilyName, style);
    }
}
