/*
 * Shows a dialog with version and release-date text. Callers open it through the static helper,
 * which adds a new instance to the activity's fragment manager under the given tag. The overridden
 * hooks give the base dialog class its layout, gravity, theme and window size. setupViews fills
 * the two bound text views and makes both containers close the dialog on tap.
 */
package mo.gov.dsf.setting.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.dialog.BaseDialogFragment;

public class CopyrightDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_version)
    public TextView tvVersion;

    @BindView(R.id.tv_date)
    public TextView tvDate;


    /**
     * The tag is stored by the fragment manager. Nothing here checks whether a dialog with that
     * tag is already showing, so two calls add two instances.
     */
    public static void showCopyrightDialog(String tag, AppCompatActivity appCompatActivity) {
        CopyrightDialogFragment dialogFragment = new CopyrightDialogFragment();
        dialogFragment.show(appCompatActivity.getSupportFragmentManager(), tag);
    }

    @Override
    public void setupViews() {
        // Tapping anywhere on the dialog closes it
        dialog.findViewById(R.id.container).setOnClickListener(v -> {
            dismiss();
        });

        dialog.findViewById(R.id.container_scroll_in).setOnClickListener(v -> {
            dismiss();
        });

        // The version and date are literals passed into localized format strings, so the
        // surrounding wording follows the app language. They are not read from the installed
        // package.
        tvVersion.setText(getString(R.string.setting_copyright_version, "2.1.3"));
        tvDate.setText(getString(R.string.setting_copyright_date, "2021/10/20"));
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Both dimensions are set to match the parent, and the window is placed with getGravity. This
     * makes the tap-to-close containers span the whole window.
     */
    @Override
    public void setupWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = getGravity();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    @Override
    public int getDialogTheme() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_copyright;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
