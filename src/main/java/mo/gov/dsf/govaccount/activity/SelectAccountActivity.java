package mo.gov.dsf.govaccount.activity;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.lib.util.LanguageUtils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.govaccount.ui.SimpleDialogFragment;

/**
 * Select an Account from the user's available accounts
 *
 */
public class SelectAccountActivity extends AppCompatActivity implements SimpleDialogFragment.DialogListenerProvider {

    /**
     * Shows a dialog listing accounts and returns the chosen type and name as result extras.
     */
    public static final String EXTRA_RESULT_ACCOUNT_NAME = "extra_result_account_name";
    public static final String EXTRA_RESULT_ACCOUNT_TYPE = "extra_result_account_type";
    public static final String EXTRA_SELECT_ACCOUNT_TYPE = "extra_select_account_type";

    public SimpleDialogFragment.DialogListener dialogListener;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.wrapContext(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 26 alone leaves orientation unspecified; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Stays null when the extra is absent, and is passed as is to the account lookup.
        String selectAccountType = null;
        if(getIntent() != null){
            selectAccountType = getIntent().getStringExtra(EXTRA_SELECT_ACCOUNT_TYPE);
        }

        final String accountType = selectAccountType;
        final Account[] accounts = app.common.lib.account.AccountUtils.getAccounts(this, accountType);
        // items[i] is the name of accounts[i], so the dialog's index maps straight back to an
        // account.
        final String[] items = new String[accounts.length];

        for (int i = 0; i < items.length; i++) {
            items[i] = accounts[i].name;
        }

        dialogListener = new SimpleDialogFragment.DialogListener() {
            @Override
            public void onItemClick(int requestCode, int which) {
                returnAccountResult(SelectAccountActivity.this, accountType, accounts[which].name);
            }

            @Override
            public void onNegativeClick(int requestCode) {
                finish();
            }

            @Override
            public void onDismissClick(int requestCode) {
                // Dismissing is handled like the negative button: the activity finishes without
                // setting a result.
                onNegativeClick(requestCode);
            }

            @Override
            public void onNeutralClick(int requestCode) {
                // The neutral button returns the fixed name "mo.gov.account" instead of a listed
                // account.
                returnAccountResult(SelectAccountActivity.this, accountType, "mo.gov.account");
            }
        };

        // The dialog is shown only on first creation, and the listener above is rebuilt on every
        // create.
        if (savedInstanceState == null) {
            SimpleDialogFragment.newInstance(R.string.account_select_account, items, -1, this).show(this);
        }
    }

    @Override
    public SimpleDialogFragment.DialogListener getDialogListener() {
        return dialogListener;
    }

    public final void finishWithAccount(String accountType, String accountName) {
        final Intent intent = new Intent();

        intent.putExtra(EXTRA_RESULT_ACCOUNT_TYPE, accountType);
        intent.putExtra(EXTRA_RESULT_ACCOUNT_NAME, accountName);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static void returnAccountResult(SelectAccountActivity activity, String accountType, String accountName) {
        activity.finishWithAccount(accountType, accountName);
    }

    /**
     * Returns null when data is null or the extra is missing.
     */
    public static String getResultAccountName(Intent data) {
        String result = null;
        if (data != null) {
            result = data.getStringExtra(EXTRA_RESULT_ACCOUNT_NAME);
        }
        return result;
    }

    public static String getResultAccountType(Intent data) {
        String result = null;
        if (data != null) {
            result = data.getStringExtra(EXTRA_RESULT_ACCOUNT_TYPE);
        }
        return result;
    }
}
