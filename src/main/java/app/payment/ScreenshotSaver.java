/*
 * Writes a bitmap as a PNG into the shared Pictures collection and reports the result as an
 * Observable<Boolean>. On Android Q and later it inserts a pending MediaStore entry, streams the
 * image into it, then clears the pending flag. On older versions it writes a file straight into
 * the public Pictures directory. An exception in either branch reaches the subscriber as false
 * rather than as an error.
 */
package app.payment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

import mo.gov.dsf.application.CustomApplication;

public class ScreenshotSaver {
  public static Observable<Boolean> doSaveScreenshot(Bitmap bitmap){
    // A null bitmap returns false at once, without touching storage.
    if(bitmap==null)return Observable.just(false);
    return Observable.just(bitmap)
            .map(mBitmap -> {
                // image name
                String imgName="App-Screenshot-"+new Date().getTime()+".png";
                // save path
                File file;

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  ContentValues values = new ContentValues();
                  values.put(MediaStore.MediaColumns.DISPLAY_NAME, imgName);
                  values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                  values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                  // IS_PENDING 1 keeps the entry hidden from other apps until the write finishes
                  // and the flag is reset to 0 below.
                  values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                  ContentResolver cr = CustomApplication.getInstance().getContentResolver();
                  Uri uri = null;
                  OutputStream outStream = null;
                  try {
                    uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    outStream = cr.openOutputStream(uri);

                    // PNG is lossless, so the encoder ignores the quality value 70.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, outStream);// write the data to the file

                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    if (uri == null) throw new Exception("uri == null");
                    cr.update(uri, values, null, null);
                    Boolean result=true;
                    return result;
                  } catch (Exception e) {
                    // Deletes the half-written entry, then rethrows so that onErrorReturn turns
                    // the failure into false.
                    cr.delete(uri, null, null);
                    throw e;
                  } finally {
                    if (outStream != null) {
                      outStream.close();
                    }
                  }
                }else {
                  // A file that does not exist yet is created before the stream opens.
                  file=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),imgName);
                  String fPath=file.getPath();
                  file = new File(fPath);
                  if (!file.exists()) {
                    file.createNewFile();
                  }
                  FileOutputStream fileOutputStream = null;
                  // save the image
                  fileOutputStream = new FileOutputStream(file);
                  try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                  } finally {
                    fileOutputStream.close();
                  }
                  // Runs only after the stream is closed, and from here on the caller must not use
                  // the bitmap.
                  bitmap.recycle();
                  return true;
                }
            }).onErrorReturn(throwable -> {
                  // Errors from either branch end here: the bitmap is recycled and the subscriber
                  // receives false.
                  bitmap.recycle();
                  return false;
            });
  }
}
