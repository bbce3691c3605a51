/*
 * Picks the runtime permissions to request before image storage work, by platform level: API 33
 * and later gets only INTERNET, and older levels get both external storage read and write.
 */
package mo.gov.dsf.common.utils;

import android.Manifest;

public class ImagePermissions {

    public  static String[] getImageExternalStorage() {
        String[] permission;
        if(android.os.Build.VERSION.SDK_INT >=33) {
            permission = new String[]{
                    Manifest.permission.INTERNET
            };
        }else{
            permission = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        return permission;
    }
}
