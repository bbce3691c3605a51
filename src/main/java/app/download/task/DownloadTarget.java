package app.download.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * target file to download.
 */
public abstract class DownloadTarget {

    public final static String EMPTY_URL = "";
    public final static File EMPTY_FILE = new File(EMPTY_URL);

    @NonNull
    public abstract String getUrl();

    // "/user/download/my.file"
    @NonNull
    public abstract File getFile();

    // "/user/download"
    @NonNull
    public abstract File getParentFile();

    // "my.file"
    @Nullable
    public abstract String getFilename();

    public abstract int getId();

    /**
     * compare download target ignoring the id.
     * Cause it can confirm if queued repeated download items are same or not.
     *
     * @param target to check
     * @return true if same target
     */
    public boolean compareIgnoreId(DownloadTarget target) {
        if (!getUrl().equals(target.getUrl())) return false;
        // The URLs already match here, so two empty URLs would count as the same target; an empty
        // URL never matches anything.
        if (getUrl().equals(EMPTY_URL)) return false; // EMPTY_URL .equals(EMPTY_URL)
        // Likewise, a target whose own parent is EMPTY_FILE never matches.
        if (getParentFile().equals(EMPTY_FILE)) return false; // EMPTY_PARENT_FILE .equals(EMPTY_PARENT_FILE)
        // same "/user/download/my.file"
        if (getFile().equals(target.getFile())) return true;
        // compare parent file, same like "/user/download"
        if (!getParentFile().equals(target.getParentFile())) return false;
        // Full files differ but parents match, so filenames decide; a null filename on either side
        // means no match.
        final String localFilename = getFilename();
        final String targetFilename = target.getFilename();
        // compare filename, same like "my.file"
        return targetFilename != null && localFilename != null && targetFilename.equals(localFilename);
    }

}
