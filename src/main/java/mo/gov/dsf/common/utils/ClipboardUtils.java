/*
 * Copies plain text to the system clipboard, then shows a long toast that quotes a shortened form
 * of the copied text.
 */
package mo.gov.dsf.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import mo.gov.dsf.R;

public abstract class ClipboardUtils {
    public static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(CharSequence label, CharSequence text, Context context) {
        ClipData clip = ClipData.newPlainText(label, text);
        ClipboardManager clipboard = getClipboardManager(context);
        clipboard.setPrimaryClip(clip);
        showCopiedToast(text, context);
    }

    /**
     * The preview is cut to 40 characters, then cut again just before a second newline, so it
     * holds at most two lines. Either cut adds an ellipsis: "a\nb\nc" becomes "a\nb…". A null text
     * throws.
     */
    public static void showCopiedToast(CharSequence text, Context context) {
        String toastText;
        boolean truncated = false;
        final int maxSubstringLength = 40;
        if (text.length() > maxSubstringLength) {
            text = text.subSequence(0, maxSubstringLength);
            truncated = true;
        }
        final int firstNewline = TextUtils.indexOf(text, '\n');
        if (firstNewline != -1) {
            final int secondNewline = TextUtils.indexOf(text, '\n', firstNewline + 1);
            if (secondNewline != -1) {
                text = text.subSequence(0, secondNewline);
                truncated = true;
            }
        }
        if (truncated)
            toastText = text.toString() + '\u2026';
        else
            toastText = text.toString();

        Toast.makeText(context, context.getString(R.string.webview_copied_to_clipboard_format, toastText), Toast.LENGTH_LONG).show();
    }

    public static void copyText(CharSequence text, Context context) {
        copyText(null, text, context);
    }
}
