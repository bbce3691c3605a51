/*
 * Holds trim paths in insertion order and applies them to a Path through TrimUtils.
 */
package drawing;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import utils.TrimUtils;

public class TrimPathGroup
{
    public final List/*TrimPath*/ trimPaths;

    public TrimPathGroup()
    {
        this.trimPaths = new ArrayList();
    }

    public void addTrimPath(TrimPath trimPath)
    {
        trimPaths.add(trimPath);
    }

    public void apply(Path path)
    {
        // Walks backwards, so the last trim path added is applied first.
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            TrimUtils.applyTrimPathIfNeeded(path, (TrimPath) trimPaths.get(i));
        }
    }
}
