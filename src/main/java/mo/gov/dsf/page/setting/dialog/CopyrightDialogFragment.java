package mo.gov.dsf.page.setting.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import mo.gov.dsf.R;
import mo.gov.dsf.dialog.BaseDialogFragment;

/**
 * <br/> 版权弹窗
 **/
public class CopyrightDialogFragment extends BaseDialogFragment {

    public TextView versionText;
    public TextView dateText;

    // 设置是否从底部弹出
    @Override
    public int initGravity() {
        return Gravity.CENTER;
    }

    // 是否点击外部取消
    @Override
    public boolean isCanceledOutSide() {
        return false;
    }

    // 设置样式
    @Override
    public int initStyle() {
        return DialogFragment.STYLE_NORMAL;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_copyright;
    }

    @Override
    public void getBundleData(Bundle arguments) {

    }

    @Override
    public void initView() {
        versionText = dialog.findViewById(R.id.tv_version);
        dateText = dialog.findViewById(R.id.tv_date);
        dialog.findViewById(R.id.container).setOnClickListener(v -> {
            dismiss();
        });
        // Tapping either the outer container or the scrolling content dismisses the dialog.
        dialog.findViewById(R.id.container_scroll_in).setOnClickListener(v -> {
            dismiss();
        });

        // Version and date are fixed literals passed into format resources rather than read from
        // the installed package, so they change only when edited here.
        versionText.setText(getString(R.string.setting_copyright_version, "2.1.39"));
        dateText.setText(getString(R.string.setting_copyright_date, "2026/11/03"));

    }

    @Override
    public void setUpWindowLayout() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = initGravity();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public static void start(String tag, AppCompatActivity activity) {
        new CopyrightDialogFragment().show(activity.getSupportFragmentManager(), tag);
    }
}
