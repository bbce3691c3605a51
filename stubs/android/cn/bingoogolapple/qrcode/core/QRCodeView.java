// Stand-in for BGAQRCode's scanner view (cn.bingoogolapple:bga-qrcode-core/-zxing, not served). The real view
// drives the device camera, which this build cannot reach. Here the "camera" is an image that the run supplies:
// the file named by the system property cn.bingoogolapple.qrcode.frame (or a bitmap passed to decodeQRCode).
// Decoding itself is done by the subclass (ZXingView, with ZXing core).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class QRCodeView extends FrameLayout {

    /** System property naming the image file that stands for the camera picture. */
    public static final String FRAME_PROPERTY = "cn.bingoogolapple.qrcode.frame";

    protected Delegate mDelegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the camera; without a supplied picture there is no camera and the delegate hears of the error. */
    public void startCamera() {
        if (cameraOpen) {
            return;
        }
        String path = System.getProperty(FRAME_PROPERTY);
        if (path == null || !new File(path).canRead()) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOpen = true;
    }

    public void stopCamera() {
        spotting = false;
        flashlightOn = false;
        cameraOpen = false;
    }

    /** Starts recognising: the supplied picture is read and decoded on the next frame. */
    public void startSpotAndShowRect() {
        if (!cameraOpen || spotting) {
            return;
        }
        spotting = true;
        post(() -> {
            if (!spotting) {
                return;
            }
            // Read through a stream of its own: decodeFile's closing reaches into java.io's internals,
            // which the JVM's module rules keep closed here.
            Bitmap frame;
            try (InputStream in = new FileInputStream(System.getProperty(FRAME_PROPERTY))) {
                frame = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                frame = null;
            }
            if (frame != null) {
                decodeQRCode(frame);
            }
        });
    }

    public void openFlashlight() {
        flashlightOn = cameraOpen;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the picture and reports a found code to the delegate; recognition stops after a success. */
    public void decodeQRCode(Bitmap bitmap) {
        String result = processBitmapData(bitmap);
        if (result != null) {
            spotting = false;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /** Returns the text of the code in the picture, or null when none is found. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
