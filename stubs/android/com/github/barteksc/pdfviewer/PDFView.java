// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served; its renderer is
// native PDFium). This plain view renders no pages: load() checks that the file it was given is readable and
// starts with the PDF signature, then shows that file's name and size; otherwise it reports to onError.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends RelativeLayout {

    private final TextView fileView;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fileView = new TextView(context);
        fileView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(fileView, params);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void show(File file) {
        fileView.setText(file.getName() + " (" + file.length() + " bytes)");
        fileView.setTag(file.getAbsolutePath());
    }

    public class Configurator {

        private final File file;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            try (InputStream in = new FileInputStream(file)) {
                byte[] head = new byte[5];
                int n = in.read(head);
                if (n < head.length || !"%PDF-".equals(new String(head, StandardCharsets.US_ASCII))) {
                    throw new IOException("Not a PDF file: " + file.getName());
                }
                show(file);
            } catch (IOException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
            }
        }
    }
}
