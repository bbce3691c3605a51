/*
 * Robolectric tests for QR codes, run in native graphics mode so that Bitmap pixels and PNG
 * compression are real. The first test draws a payment link into a QR image with ZXing and points
 * QRCodeView's frame property at that file. It then scans from the toolbar, feeds ScanActivity's
 * result back to the main screen and checks that the payment web app opens with the code's
 * parameters. The second test passes one string of each kind straight to
 * QrCodeHelper.processQRcode and checks which screen each one opens, or that none opens. In the
 * last case it checks the error dialog instead. Each test starts from a fresh process state.
 */
package mo.gov.dsf.main.qrcode;

import static mo.gov.dsf.webview.activity.WebContainerActivityTest.await;
import static mo.gov.dsf.webview.activity.WebContainerActivityTest.nextStarted;
import static mo.gov.dsf.webview.activity.WebContainerActivityTest.startApp;
import static mo.gov.dsf.webview.activity.WebContainerActivityTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.main.activity.WebViewActivity;
import mo.gov.dsf.page.setting.activity.ContactUsActivity;
import mo.gov.dsf.page.tax_payment.activity.PaidConfirmActivity;
import mo.gov.dsf.webview.activity.WebContainerActivity;

/** J39 QR scan from the toolbar, J24 a payment-code (ficode) link, and where each kind of code goes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {

    @Before
    public void newProcess() {
        TestSignIn.newProcess();
    }

    /** A picture of the code, written with ZXing, for the camera stand-in. */
    static File qrImage(String text) throws Exception {
        // ZXing encodes the text into a 300 by 300 matrix of dark and light cells.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Each true cell becomes a black pixel and each false cell a white one, one setPixel call
        // per pixel (90,000 in all).
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aScannedPaymentCodeOpensItsWebAppWithItsParameters() throws Exception {
        MainActivity main = startApp();
        String link = "https://www.taxoffice.example/apps/pay.html?ficode=F2026123&amt=150";
        // The system property names the image file that the scanner view is given to decode.
        System.setProperty(QRCodeView.FRAME_PROPERTY, qrImage(link).getPath());
        // The camera permission is granted beforehand, so no permission request interrupts the
        // scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        assertTrue(main.findViewById(R.id.btn_scan).isShown());
        main.findViewById(R.id.btn_scan).performClick();
        Intent scanIntent = nextStarted();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        Activity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        // The scan screen finishes by itself once it has decoded the code, and only then are its
        // result code and data read.
        await(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The scan result is handed back to the main screen as its activity result, which is what
        // triggers the routing.
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());

        Intent page = nextStarted();
        assertEquals(WebContainerActivity.class.getName(), page.getComponent().getClassName());
        // The code's query parameters are appended after the payment web app's URL with a leading
        // &, giving "&ficode=F2026123&amt=150" here.
        assertEquals(url("taxBmlqQrCode") + "&ficode=F2026123&amt=150", page.getStringExtra("url"));
    }

    @Test
    public void eachKindOfCodeGoesWhereTheCodeRoutesIt() throws Exception {
        MainActivity main = startApp();
        // The string after the dsftest: prefix is opened as is in the web container.
        QrCodeHelper.processQRcode(main, "dsftest:https://service.example/mtws20vnd/app/test");
        Intent test = nextStarted();
        assertEquals(WebContainerActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("https://service.example/mtws20vnd/app/test", test.getStringExtra("url"));

        // A plain https link opens in the in-app browser, with the link as the intent's data.
        QrCodeHelper.processQRcode(main, "https://www.gov.mo/zh-hant/?mode=app");
        Intent browse = nextStarted();
        assertEquals(WebViewActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("https://www.gov.mo/zh-hant/?mode=app", browse.getDataString());

        // A page link naming a class of this app opens that screen and shows no error dialog.
        QrCodeHelper.processQRcode(main, "dsfapp://app.page?className=" + ContactUsActivity.class.getName());
        assertEquals(ContactUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());  // no "not a payment code"
        QrCodeHelper.processQRcode(main, "dsfapp://app.page?packageName=com.android.settings&className=com.android.settings.Settings");
        // A page link naming another app's package starts nothing.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());  // another app's screen is not opened

        QrCodeHelper.processQRcode(main, "dsfapp://app.defaults?redirect=https://www.gov.mo/pt/");
        Intent redirect = nextStarted();
        assertEquals(WebViewActivity.class.getName(), redirect.getComponent().getClassName());
        // The redirect target only has to start the browser's URL, because more may follow it.
        assertTrue(redirect.getDataString(), redirect.getDataString().startsWith("https://www.gov.mo/pt/"));

        QrCodeHelper.processQRcode(main, "https://www.vendor.example/qr?act=pay&param=2026-0300-04567");
        // The app waits 500 ms before opening this screen, so one second of looper time covers
        // that delay.
        shadowOf(main.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));  // the app waits 500 ms first
        assertEquals(PaidConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A string that matches no known kind ends in the payment-code error dialog.
        QrCodeHelper.processQRcode(main, "hello");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.payment_failure_qrcode),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
