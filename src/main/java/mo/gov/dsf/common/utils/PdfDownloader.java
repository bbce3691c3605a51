/*
 * Downloads a tax PDF for the logged-in government account and opens it in PDFActivity. The three
 * entry points differ only in the TaxApi call, the identity fields sent and the title shown. Each
 * proceeds only when the session is a government login with a non-empty govProfile, and then shows
 * the progress dialog. The response body is streamed on an IO thread to a new file under the app's
 * external "download" directory. On the main thread the dialog is then hidden, and either
 * PDFActivity opens the file path or the error message is toasted.
 */
package mo.gov.dsf.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import api.ApiClient;
import api.TaxApi;
import app.account.UserSession;
import logging.Logger;
import progress.ProgressView;
import mo.gov.dsf.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.main.activity.PDFActivity;
import mo.gov.dsf.page.govaccount.model.CorpEntityProfile;
import mo.gov.dsf.page.govaccount.model.UserProfile;
import observer.ApiObserver;

public class PdfDownloader {

    /**
     * Fetches an M8 PDF by id, sending the AAID, the access type and an euid read from the stored
     * govProfile JSON.
     */
    public static void downloadM8PDF(ProgressView progressView, String m8Id) {
        TaxApi api = ApiClient.getInstance().createApi("https://eservice.example/mtws20vnd/", TaxApi.class, false);
        // The govProfile check keeps an empty value from reaching the Gson parsing below; when
        // either check fails, the method returns with no dialog, request or message.
        if (UserSession.getInstance().isLoginGov()
                && !TextUtils.isEmpty(UserSession.getInstance().getProfile().govProfile)) {
            progressView.showProgressDialog("");

            String aaid = UserSession.getInstance().getProfile().getAAID();
            String accessType = UserSession.getInstance().getAccessType();
            // Stays empty for any account type other than PERSONAL or CORP_ENTITY, and the request
            // is then sent with an empty euid.
            String euid = "";
            switch (UserSession.getInstance().getAccountType()) {
                case PERSONAL :
                    // The govProfile JSON is parsed into the profile class that matches the
                    // account type before its euid is read.
                    UserProfile userProfile
                            = new Gson().fromJson(UserSession.getInstance().getProfile().govProfile, UserProfile.class);
                    euid = userProfile.getEuid();
                    break;
                case CORP_ENTITY:
                    CorpEntityProfile corpEntityProfile
                            = new Gson().fromJson(UserSession.getInstance().getProfile().govProfile, CorpEntityProfile.class);
                    euid = corpEntityProfile.getEuid();
                    break;

            }
            // map runs on the IO scheduler chosen by subscribeOn, so the blocking file write stays
            // off the main thread; an exception thrown while writing ends the stream with an error
            // instead of emitting a file.
            api.m8Pdf(aaid, accessType, euid, m8Id).map(responseBody -> {
                // The name is the current time in milliseconds plus ".pdf", so each download
                // creates a new file and earlier ones stay in place.
                File outputFile = new File(CustomApplication.getInstance().getExternalFilesDir("download"),
                        new Date().getTime() + ".pdf");
                OutputStream out = null;
                InputStream in = null;
                try {
                    // Copies in 4096-byte chunks and writes only the count that read returns each
                    // time, since a chunk may be shorter; read returns -1 at end of stream.
                    byte[] fileReader = new byte[4096];
                    long fileSize = responseBody.contentLength();
                    long fileSizeDownloaded = 0;
                    in = responseBody.byteStream();
                    out = new FileOutputStream(outputFile);
                    while (true) {
                        int read = in.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        out.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                        // Logs the bytes written so far against the reported content length after
                        // every chunk, so a 10000-byte body logs 4096, 8192 and then 10000.
                        Logger.d("PDFDownloadManager", "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                    out.flush();
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                }
                return outputFile;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<File>() {
                @Override
                public void onError(ExceptionHandle.ApiException e) {
                    if (progressView != null) {
                        progressView.hideProgressDialog();
                    }
                    ToastUtils.showShortToast(e.getMessage());
                }

                @Override
                public void onNext(File file) {
                    if (progressView != null) {
                        progressView.hideProgressDialog();
                    }
                    // Opens the viewer from the activity that BaseApplication reports as current,
                    // passing the file path, the same string resource for both title arguments and
                    // a final true flag.
                    PDFActivity.start(BaseApplication.getCurrentActivity(), file.getPath(),
                            CustomApplication.getInstance().getString(R.string.down_electronic_tax),
                            CustomApplication.getInstance().getString(R.string.down_electronic_tax),
                            true);
                }

            });
        }
    }
    /**
     * Same flow as downloadM8PDF, but the request sends only the AAID and the receipt id, so no
     * profile is parsed.
     */
    public static void downloadNewPDF(ProgressView progressView, String receiptPDFid) {
        TaxApi api = ApiClient.getInstance().createApi("https://eservice.example/mtws20vnd/", TaxApi.class, false);
        if (UserSession.getInstance().isLoginGov()
                && !TextUtils.isEmpty(UserSession.getInstance().getProfile().govProfile)) {
            progressView.showProgressDialog("");

            String aaid = UserSession.getInstance().getProfile().getAAID();

            api.downloadNewPDF(aaid, receiptPDFid).map(responseBody -> {
                File outputFile = new File(CustomApplication.getInstance().getExternalFilesDir("download"),
                        new Date().getTime() + ".pdf");
                OutputStream out = null;
                InputStream in = null;
                try {
                    byte[] fileReader = new byte[4096];
                    long fileSize = responseBody.contentLength();
                    long fileSizeDownloaded = 0;
                    in = responseBody.byteStream();
                    out = new FileOutputStream(outputFile);
                    while (true) {
                        int read = in.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        out.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                        Logger.d("PDFDownloadManager", "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                    out.flush();
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                }
                return outputFile;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<File>() {
                @Override
                public void onError(ExceptionHandle.ApiException e) {
                    if (progressView != null) {
                        progressView.hideProgressDialog();
                    }
                    ToastUtils.showShortToast(e.getMessage());
                }

                @Override
                public void onNext(File file) {
                    if (progressView != null) {
                        progressView.hideProgressDialog();
                    }
                    PDFActivity.start(BaseApplication.getCurrentActivity(), file.getPath(),
                            CustomApplication.getInstance().getString(R.string.download_pdf2),
                            CustomApplication.getInstance().getString(R.string.download_pdf2),
                            true);
                }

            });
        }
    }
    /**
     * Downloads a voucher PDF; unlike downloadM8PDF it reads the username rather than the euid
     * from the parsed profile and sends it with the AAID and access type.
     */
    public static void downloadPDF(ProgressView progressView, String receiptPDFid) {
        TaxApi api = ApiClient.getInstance().createApi("https://eservice.example/mtws20vnd/", TaxApi.class, false);
        if (UserSession.getInstance().isLoginGov()
                && !TextUtils.isEmpty(UserSession.getInstance().getProfile().govProfile)) {
            progressView.showProgressDialog("");

            String aaid = UserSession.getInstance().getProfile().getAAID();
            String accessType = UserSession.getInstance().getAccessType();
            // As in downloadM8PDF, this stays empty for account types outside the two handled
            // cases.
            String username = "";
            switch (UserSession.getInstance().getAccountType()) {
                case PERSONAL :
                    UserProfile userProfile
                            = new Gson().fromJson(UserSession.getInstance().getProfile().govProfile, UserProfile.class);
                    username = userProfile.getUsername();
                    break;
                case CORP_ENTITY:
                    CorpEntityProfile corpEntityProfile
                            = new Gson().fromJson(UserSession.getInstance().getProfile().govProfile, CorpEntityProfile.class);
                    username = corpEntityProfile.getUsername();
                    break;

            }

            api.downloadVoucherPDF(aaid, username, accessType, receiptPDFid).map(responseBody -> {
                File outputFile = new File(CustomApplication.getInstance().getExternalFilesDir("download"),
                        new Date().getTime() + ".pdf");
                OutputStream out = null;
                InputStream in = null;
                try {
                    byte[] fileReader = new byte[4096];
                    long fileSize = responseBody.contentLength();
                    long fileSizeDownloaded = 0;
                    in = responseBody.byteStream();
                    out = new FileOutputStream(outputFile);
                    while (true) {
                        int read = in.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        out.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                        Logger.d("PDFDownloadManager", "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                    out.flush();
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                }
                return outputFile;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<File>() {
                @Override
                public void onError(ExceptionHandle.ApiException e) {
                    if (progressView != null) {
                        progressView.hideProgressDialog();
                    }
                    ToastUtils.showShortToast(e.getMessage());
                }

                @Override
                public void onNext(File file) {
                    if (progressView != null) {
                        progressView.hideProgressDialog();
                    }
                    PDFActivity.start(BaseApplication.getCurrentActivity(), file.getPath(),
                            CustomApplication.getInstance().getString(R.string.download_pdf),
                            CustomApplication.getInstance().getString(R.string.download_pdf),
                            true);
                }

            });
        }
    }


}
