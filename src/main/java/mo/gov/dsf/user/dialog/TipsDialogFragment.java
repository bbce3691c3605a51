/*
 * Shows a non-cancelable, centered notice whose content depends on the login state and on an int
 * type passed through the arguments. When a user is logged in, type 0 shows the personal notice
 * with a confirm button that logs out. Any other type shows the crop notice plus a contact form;
 * its agree button validates name, phone and email and submits them with the user's aaid. Every
 * dismiss in this file follows a call to logout, which clears the session and opens the login
 * screen. After setup, the scroll area is capped to a share of the screen height.
 */
package mo.gov.dsf.user.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import common.base.core.api.ApiClient;
import common.base.core.api.ContactInfoService;
import common.base.core.api.observer.ApiObserver;
import common.base.core.data.user.UserManager;
import common.base.core.log.Logger;
import common.base.core.util.AmountFormatter;
import common.base.core.util.DialogUtils;
import common.base.core.util.ScreenUtils;
import common.base.core.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.dialog.BaseDialogFragment;
import mo.gov.dsf.user.login.SelectedLoginActivity;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TipsDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_body)
    public HtmlTextView mTextView;
    @BindView(R.id.personal_container)
    public View personalContainer;
    @BindView(R.id.crop_container)
    public View cropContainer;
    @BindView(R.id.info_container)
    public View infoContainer;
    @BindView(R.id.btn_confirm)
    public View mConfirmButton;
    @BindView(R.id.btn_wait)
    public View btnWait;
    @BindView(R.id.checkbox)
    public CheckBox checkBox;
    @BindView(R.id.btn_agree)
    public View btnAgree;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.scrollview)
    public NestedScrollView mScrollView;
    @BindView(R.id.tv_name)
    public HtmlTextView tvName;
    @BindView(R.id.tv_mail)
    public HtmlTextView tvEmail;
    @BindView(R.id.tv_phone)
    public HtmlTextView tvPhone;
    @BindView(R.id.container)
    public View container;

    /**
     * Read from the arguments in restoreState. 0 selects the personal variant and every other
     * value selects the crop variant.
     */
    public int type;

    public static void show(String tag, AppCompatActivity activity, int type) {
        TipsDialogFragment fragment = new TipsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        // Not cancelable, so back presses and outside touches don't close it; only the button
        // handlers set up in initViews call dismiss.
        fragment.setCancelable(false);
        fragment.show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public void restoreState(Bundle args) {
        type = args.getInt("type");
    }

    @Override
    public void initViews() {
        // When no user is logged in, neither branch runs. No button handlers are attached, and
        // only the scroll-height cap below applies.
        if (UserManager.getInstance().isLogin()) {
            if (type == 0) {//个人
                personalContainer.setVisibility(View.VISIBLE);
                mTextView.setHtml(getString(R.string.login_tips_personal));
                mConfirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                        dialog.dismiss();
                    }
                });
            } else {
                // The crop variant shows two containers and fills the three contact labels from
                // HTML string resources.
                cropContainer.setVisibility(View.VISIBLE);
                infoContainer.setVisibility(View.VISIBLE);
                mTextView.setHtml(getString(R.string.login_tips_crop));

                tvName.setHtml(getString(R.string.login_crop_name));
                tvPhone.setHtml(getString(R.string.login_crop_phone));
                tvEmail.setHtml(getString(R.string.login_crop_email));

                // Choosing to wait logs out and closes, the same as confirm does in the personal
                // variant.
                btnWait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                        dialog.dismiss();
                    }
                });
                btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are read only when this button is tapped; validation and the
                        // request happen in submitContactInfo.
                        submitContactInfo(etName, etPhone, etEmail);
                    }
                });
            }
        }

        // Posting defers the check until after layout, when getHeight returns the measured height
        // rather than 0.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                //scollview的最大高度不能超过屏幕高度
                int maxHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.65);
                int h = mScrollView.getHeight();
                if (h > maxHeight) {
                    mScrollView.getLayoutParams().height = maxHeight;
                    mScrollView.requestLayout();
                }
                Logger.debug(logTag, "maxHeight:" + maxHeight + "  h>>>" + h);
            }
        });
    }

    /**
     * Checks the fields in order: name, phone, email presence, then email format. It stops at the
     * first failure with a toast and a scroll to that field. Only when all checks pass does it
     * show loading and post the contact details.
     */
    public final void submitContactInfo(EditText etName, EditText etPhone, EditText etEmail) {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String email = etEmail.getText().toString();
        if (TextUtils.isEmpty(name)) {
            scrollToField(etName);
            ToastUtils.show(getString(R.string.setting_please_enter_a_name));
            return;
        }
        // Phone must be non-empty and pass AmountFormatter.isValidPhone; both failures share one
        // message.
        if (TextUtils.isEmpty(phone) || !AmountFormatter.isValidPhone(phone)) {
            ToastUtils.show(getString(R.string.login_local_phone_required_1));
            scrollToField(etPhone);
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(getString(R.string.setting_please_enter_email));
            scrollToField(etEmail);
            return;
        }
        if (!AmountFormatter.isValidEmail(email)) {
            ToastUtils.show(getString(R.string.user_please_enter_correct_email));
            scrollToField(etEmail);
            return;
        }
        // Loading is shown before the request and hidden in both the error and the success
        // callback.
        showLoading("");
        ContactInfoService api = ApiClient.getInstance().createService("https://eservice.example/mtws20vnd/", ContactInfoService.class, false);
        Observable<String> observable = api
                .submitContact(UserManager.getInstance().getUser().aaid, name, phone, email);
        ApiObserver<String> subscriber = new ApiObserver<String>() {
            @Override
            public void onApiError(ExceptionHandle.ApiException e) {
                hideLoading();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(@NonNull String s) {
                hideLoading();
                // On success the user must acknowledge the message. Its button then logs out,
                // closes the message and closes this dialog.
                DialogUtils.showMessage(getActivity(), getString(R.string.action_submit_success), (dialogInterface, which) -> {
                    logout();
                    dialogInterface.dismiss();
                    dismiss();
                });
            }
        };
        // The request runs on the io scheduler and results arrive on the main thread for the UI
        // calls. The subscription is disposed when the fragment is destroyed, so callbacks don't
        // reach a destroyed fragment.
        observable.compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Clears the session before launching the login screen, so that screen opens with no user.
     * Callers dismiss the dialog themselves afterward.
     */
    public final void logout() {
        UserManager.getInstance().logout();
        SelectedLoginActivity.launchWithoutDsf(getActivity(), true);
    }


    /**
     * Scrolls the content to the bottom, then posts the focus request so it runs after the scroll
     * has been issued.
     */
    public final void scrollToField(final EditText field) {
        mScrollView.fullScroll(View.FOCUS_DOWN);
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                field.requestFocus();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tips_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }
}
