package mo.gov.dsf.page.govaccount.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.LocaleUtils;

/**
 * Select an Account from the user's available accounts
 *
 */
public class SelectAccountActivity extends AppCompatActivity {

    /**
     * Shows a dialog listing accounts and returns the chosen type and name as result extras.
     */
    public static final String EXTRA_RESULT_ACCOUNT_NAME = "extra_result_account_name";
    public static final String EXTRA_RESULT_ACCOUNT_TYPE = "extra_result_account_type";
    public static final String EXTRA_SELECT_ACCOUNT_TYPE = "extra_select_account_type";

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtils.setLocale(base));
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

        // Stays null when the extra is absent.
        String selectAccountType = null;
        if(getIntent() != null){
            selectAccountType = getIntent().getStringExtra(EXTRA_SELECT_ACCOUNT_TYPE);
        }

        final String accountType = selectAccountType;
        // Without a type every account on the device is listed.
        AccountManager accountManager = AccountManager.get(this);
        final Account[] accounts = accountType == null
                ? accountManager.getAccounts() : accountManager.getAccountsByType(accountType);
        // items[i] is the name of accounts[i], so the dialog's index maps straight back to an
        // account.
        final String[] items = new String[accounts.length];

        for (int i = 0; i < items.length; i++) {
            items[i] = accounts[i].name;
        }

        // The dialog is built on every create, so it comes back after a recreation. Choosing an
        // account returns it; the neutral button returns the fixed name "mo.gov.account", which
        // asks for a new login; cancelling or dismissing finishes without a result.
        new AlertDialog.Builder(this)
                .setTitle(R.string.account_select_account)
                .setItems(items, (dialog, which) ->
                        returnAccountResult(SelectAccountActivity.this, accountType, accounts[which].name))
                .setNeutralButton(R.string.account_login, (dialog, which) ->
                        returnAccountResult(SelectAccountActivity.this, accountType, "mo.gov.account"))
                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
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
    public static String obtainAccountName(Intent data) {
        String result = null;
        if (data != null) {
            result = data.getStringExtra(EXTRA_RESULT_ACCOUNT_NAME);
        }
        return result;
    }

    public static String obtainAccountType(Intent data) {
        String result = null;
        if (data != null) {
            result = data.getStringExtra(EXTRA_RESULT_ACCOUNT_TYPE);
        }
        return result;
    }
}
