/*
 * Robolectric tests for the in-app browser and for PDFActivity. The first test launches
 * WebViewActivity on a fixed page and checks the loaded URL. It then opens the overflow menu and
 * checks what each menu item starts or copies, and which URL schemes the WebViewClient hands to
 * system intents instead of loading. menu() measures and lays out the popup at a fixed 1080 px
 * width, so that the item positions can be checked to lie in a single row. The second test writes
 * a small PDF file into the app's external download directory, starts PDFActivity on it and checks
 * the file name and the save button. texts() collects the visible text of a view tree for these
 * checks.
 */
package mo.gov.dsf.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import stubs.launcher.Launcher;

/** J41: the in-app browser with its menu and the schemes it hands to the system; PDFActivity showing a downloaded file. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The page is both the URL loaded and the value expected back from the share, browser and
     * copy-link actions.
     */
    static final String PAGE = "https://www.gov.mo/zh-hant/";

    @Before
    public void newProcess() {
        TestSignIn.newProcess();
    }

    /** Opens the browser's menu and returns its items (share, browser, reload, copy link), side by side in one row. */
    static View[] menu(WebViewActivity web) {
        web.findViewById(R.id.more_icon).performClick();
        // The more icon opens a popup window, so its content is taken from the most recently shown
        // popup rather than from the activity.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is measured by hand at exactly 1080 wide and at most 1920 high, then
        // laid out, so the items' left and right edges have real values to compare.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        RecyclerView items = content.findViewById(R.id.recyclerView);
        // There is one view per adapter item; an item that was not laid out has no view holder,
        // and the lookup below would then throw.
        View[] views = new View[items.getAdapter().getItemCount()];
        for (int i = 0; i < views.length; i++) {
            views[i] = items.findViewHolderForAdapterPosition(i).itemView;
            // Each item must end within 1080 px, have a text of non-zero width, and start at or
            // after the previous item's right edge, so all items share one row without overlap;
            // for example, four items 270 px wide fit exactly.
            assertTrue("item " + i + " is off the row", views[i].getRight() <= 1080
                    && views[i].findViewById(R.id.text1).getWidth() > 0
                    && (i == 0 || views[i].getLeft() >= views[i - 1].getRight()));
        }
        return views;
    }

    @Test
    public void theBrowserMenuAndTheSchemesItHandsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = WebViewActivity.makeIntent(app, PAGE).putExtra(WebViewActivity.EXTRA_WEBVIEW_ISFIXED_TITLE, false);
        // The launcher runs the intent for up to one second until a WebViewActivity is showing.
        WebViewActivity web = (WebViewActivity) Launcher.run(intent, Duration.ofSeconds(1), WebViewActivity.class::isInstance);
        WebView view = web.getMWebView();
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        View[] menu = menu(web);
        // There are four items in the order share, browser, reload and copy link; reload (index 2)
        // is not clicked.
        assertEquals(4, menu.length);
        menu[0].performClick();
        // Sharing is wrapped in a chooser, so the page URL is read from the inner intent's
        // EXTRA_TEXT.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(PAGE, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        menu[1].performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PAGE, browser.getDataString());
        // Copying the link starts no activity, so the result is checked on the system clipboard
        // instead.
        menu[3].performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A true return means the WebView does not load the tel: link itself; the dialer intent
        // keeps the same URI.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:+85300000001"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+85300000001", dial.getDataString());
        // A mailto: link is likewise handed on, as a SENDTO intent.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:info@dsf.example"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aDownloadedPdfIsShownWithItsSaveButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getExternalFilesDir("download"), "receipt.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // The file holds only a PDF header line and an end marker, enough for a file the
            // screen can be opened on.
            out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        }
        // PDFActivity.start needs an activity to start from, so a plain one is built as the host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PDFActivity.start(host, pdf.getPath(), "Receipt", "Save", true);
        // The intent started from the host is run through the launcher, up to one second, until a
        // PDFActivity is showing.
        PDFActivity screen = (PDFActivity) Launcher.run(shadowOf(app).getNextStartedActivity(), Duration.ofSeconds(1),
                PDFActivity.class::isInstance);
        assertTrue(texts(screen.getPdfView()).contains("receipt.pdf"));
        assertEquals("Save", screen.getBtnSave().getText().toString());
        assertTrue(screen.getBtnSave().isShown());
    }

    static String texts(android.view.View view) {
        // A TextView gives its own text; a ViewGroup joins its children's texts, each followed by
        // a newline; any other view adds an empty string. For example, a group holding TextViews
        // "a" and "b" yields "a\nb\n".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}
