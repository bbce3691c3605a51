/*
 * Builders for alert dialogs with the app's "message" title that cannot be dismissed by back or
 * outside touch, plus a shortcut to the EasyPermissions app-settings dialog. Button handlers
 * either dismiss and then forward to an optional caller listener, or are passed straight to the
 * builder.
 */
package mo.gov.dsf.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import mo.gov.dsf.R;

import pub.devrel.easypermissions.AppSettingsDialog;

public abstract class DialogUtils {

    public static AlertDialog showAlertDialog(Activity activity, String msg) {
        return showAlertDialog(activity, msg, null);
    }

    /**
     * The OK button always dismisses first, then calls onClickListener if one was given, so a null
     * listener simply closes the dialog.
     */
    public static AlertDialog showAlertDialog(Activity activity, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(R.string.message);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, which);
                }
            }
        });
        return dialog.show();
    }

    /**
     * Uses request code 16061; callers that match the settings result must use the same value.
     */
    public static void showAppSettingsDialog(Activity activity, String rationale) {
        showAppSettingsDialog(activity, rationale, 16061);
    }

    public static void showAppSettingsDialog(Activity activity, String rationale, int requestCode) {
        new AppSettingsDialog.Builder(activity)
                .setTitle(activity.getString(R.string.message))
                .setRationale(rationale).setRequestCode(requestCode).build().show();
    }

    /**
     * Both listeners go straight to the builder, and either may be null; button text and handlers
     * are the caller's choice.
     */
    public static AlertDialog showAlertDialog(Context activity,
                                              String msg,
                                              String okBtnText,
                                              DialogInterface.OnClickListener onOkClick,
                                              String cancelBtnText,
                                              DialogInterface.OnClickListener onCancelClick) {
        return new AlertDialog.Builder(activity).setTitle(R.string.message).
                setCancelable(false).
                setMessage(msg).
                setPositiveButton(okBtnText, onOkClick).
                setNegativeButton(cancelBtnText, onCancelClick).show();
    }

    /**
     * Cancel only dismisses. Confirm dismisses, then calls handler when it is non-null.
     */
    public static AlertDialog showAlertDialog(Activity activity, CharSequence title, CharSequence msg, DialogInterface.OnClickListener handler) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.setNegativeButton(R.string.cancel, (d, which) -> d.dismiss());
        dialog.setPositiveButton(R.string.confirm, (d, which) -> {
            d.dismiss();
            if (handler != null) {
                handler.onClick(d, which);
            }
        });

        return dialog.show();
    }
}
