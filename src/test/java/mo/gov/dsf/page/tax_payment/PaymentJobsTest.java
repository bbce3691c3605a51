package mo.gov.dsf.page.tax_payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.TestSignIn;
import app.payment.PaymentManager;
import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.ImagePermissions;
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter;
import mo.gov.dsf.main.activity.PDFActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.tax_payment.activity.PendingMattersActivity;
import tax.payment.TaxManager;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.main.activity.SessionTest;
import mo.gov.dsf.main.activity.WebViewActivity;
import mo.gov.dsf.page.tax_payment.activity.PaidConfirmActivity;
import mo.gov.dsf.page.tax_payment.activity.PayResultActivity;
import mo.gov.dsf.page.tax_payment.activity.PendingToolsActivity;
import mo.gov.dsf.page.tax_payment.dialog.PayingDialog;
import mo.gov.dsf.page.tax_payment.fragment.PaymentFragment;
import mo.gov.dsf.page.tax_payment.model.PaymentModel;
import stubs.backend.BackendServer;
import stubs.backend.PaymentRoutes;
import stubs.launcher.Launcher;

/** Payment: J22 (find and pay a voucher), J23 (pay my to-do vouchers), J25 (keep the receipt), J19 (a certificate's fee). */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * The intents the app sends, as the system gets them: written to a parcel when sent, as on a
     * device, so what the sender changes afterwards in its extras' objects doesn't reach the new screen.
     */
    static final java.util.Map<String, Intent> sent = new java.util.concurrent.ConcurrentHashMap<>();

    /** Started once Robolectric's security providers are in place, whose TLS the server then uses. */
    @Before
    public void server() throws Exception {
        BackendServer.start();
        // A fresh device: no session left in the app's singletons by an earlier test.
        app.account.UserSession.getInstance().clearSession();
        sent.clear();
        androidx.test.runner.intent.IntentMonitorRegistry.getInstance().addIntentCallback(intent -> {
            android.os.Parcel parcel = android.os.Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            if (intent.getComponent() != null) sent.put(intent.getComponent().getClassName(), Intent.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        });
    }

    /** Runs the main looper with real time until the condition holds (the app's calls go to the server). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for the app to start an activity of the type, and starts it. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) started[0] = intent;
            return started[0] != null;
        });
        Intent copy = sent.getOrDefault(started[0].getComponent().getClassName(), started[0]);
        return Robolectric.buildActivity(type, copy).setup().get();
    }

    static MainActivity main() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return (MainActivity) Launcher.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                Duration.ofSeconds(30), a -> a instanceof MainActivity);
    }

    static PaymentFragment paymentTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_payment);
        shadowOf(Looper.getMainLooper()).idle();
        return (PaymentFragment) find(main.getSupportFragmentManager().getFragments(), PaymentFragment.class);
    }

    static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static PaidConfirmActivity search(String number) throws Exception {
        PaymentFragment tab = paymentTab(main());
        tab.etNumber.setText("");  // the running main screen (singleTask) keeps the number typed before
        tab.etNumber.setText(number);
        tab.btnSearch.performClick();
        return next(PaidConfirmActivity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j22_aVoucherFoundByItsNumberIsPaidThroughTheGovernmentPage() throws Exception {
        PaidConfirmActivity confirm = search("2026030004567");  // 13 digits: the lookup adds the 0
        assertTrue(text(confirm, R.id.tv_money).contains("2,345.60"));
        assertEquals("待繳付", text(confirm, R.id.tv_status));
        confirm.findViewById(R.id.btn_confirm).performClick();
        PayResultActivity result = payOnGovernmentPage();
        await(() -> text(result, R.id.tv_money).equals(result.getString(R.string.payment_success)));
    }

    /**
     * On the payment tools screen the app has opened: confirm, go to the government payment page,
     * come back unpaid (the app says so), then, once the channel has the payment, "payment done"
     * leads to the result screen.
     */
    static PayResultActivity payOnGovernmentPage() throws Exception {
        return payOnGovernmentPage(next(PendingToolsActivity.class));
    }

    static PayResultActivity payOnGovernmentPage(PendingToolsActivity tools) throws Exception {
        EditText phone = tools.findViewById(R.id.et_phone);
        if (tools.findViewById(R.id.phone_group).getVisibility() != View.GONE && phone.length() == 0) {
            phone.setText("66123456");
        }
        tools.findViewById(R.id.btn_pay).performClick();
        // The payment's confirmation, not another dialog shown meanwhile (e.g. the tax-address prompt after sign-in).
        String confirmPaying = tools.getString(R.string.payment_confirm_paying);
        AlertDialog[] confirm = new AlertDialog[1];
        await(() -> {
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                TextView message = shown.isShowing() ? shown.findViewById(android.R.id.message) : null;
                if (shown instanceof AlertDialog && message != null && confirmPaying.contentEquals(message.getText())) {
                    confirm[0] = (AlertDialog) shown;
                }
            }
            return confirm[0] != null;
        });
        confirm[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebViewActivity page = next(WebViewActivity.class);
        String payUrl = page.getIntent().getDataString() != null ? page.getIntent().getDataString()
                : String.valueOf(page.getIntent().getExtras());
        assertTrue(payUrl, payUrl.contains("pay.bank.example/gov/pay?orderNo="));
        String orderNo = payUrl.replaceAll(".*orderNo=(\\d+).*", "$1");

        // The channel's page returns without a payment: the app asks the server and says it failed.
        await(() -> dialog(tools) != null && dialog(tools).getDialog() != null);
        HashMap<String, String> back = new HashMap<>();
        back.put("orderNo", orderNo);
        shadowOf(tools).receiveResult(page.getIntent(), Activity.RESULT_OK, new Intent().putExtra("data", back));
        String failed = tools.getString(R.string.payment_tip_result_failure);
        await(() -> failed.equals(((TextView) dialog(tools).getDialog().findViewById(R.id.tv_message)).getText().toString()));

        // Once the channel has the payment, "payment done" leads to the result screen.
        PaymentRoutes.markPaid(orderNo);
        dialog(tools).getDialog().findViewById(R.id.btn_paycomplete).performClick();
        return next(PayResultActivity.class);
    }

    /**
     * A payer who is not signed in: the phone's area code starts at +853, whose numbers keep eight
     * digits; the list, searched, gives another code, which the order's phone then carries.
     */
    @Test
    public void j22_thePayerChoosesThePhonesAreaCodeFromTheList() throws Exception {
        PaidConfirmActivity confirm = search("2026020007770");
        confirm.findViewById(R.id.btn_confirm).performClick();
        PendingToolsActivity tools = next(PendingToolsActivity.class);
        EditText number = tools.findViewById(R.id.et_phone);
        assertEquals("+853", text(tools, R.id.tv_ares_code));
        number.setText("661234567");
        assertEquals("66123456", number.getText().toString());

        SessionTest.touch(tools.findViewById(R.id.tv_ares_code));
        View countries = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(R.id.et_search) != null && view.isShown()) countries = view;
        }
        ((EditText) countries.findViewById(R.id.et_search)).setText("85");
        RecyclerView rows = countries.findViewById(R.id.recycler_view);
        CustomRecyclerAdapter<?> list = (CustomRecyclerAdapter<?>) rows.getAdapter();
        await(() -> list.getItemCount() == 4);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getItemCount(); i++) codes.add(String.valueOf(((Map<?, ?>) list.getItem(i)).get("dialCode")));
        assertEquals(List.of("853", "852", "855", "856"), codes);
        assertEquals("+852", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_code)).getText().toString());
        SessionTest.touch(rows.getChildAt(1).findViewById(R.id.tv_code));
        assertEquals("+852", text(tools, R.id.tv_ares_code));

        PayResultActivity result = payOnGovernmentPage(tools);
        await(() -> text(result, R.id.tv_money).equals(result.getString(R.string.payment_success)));
        PaymentModel paid = (PaymentModel) result.getIntent().getSerializableExtra(PayResultActivity.DATA_EXTRA);
        assertEquals("+85266123456", PaymentRoutes.phone(paid.getPayingOrderNo()));
    }

    @Test
    public void j23_j25_myToDoVouchersArePaidTogetherAndTheReceiptOpens() throws Exception {
        MainActivity main = main();
        TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman");
        PaymentFragment tab = paymentTab(main);
        tab.btnSelf.performClick();
        PendingMattersActivity todo = next(PendingMattersActivity.class);
        assertEquals(2, TaxManager.getInstance().getTodoNumber());
        todo.getCheckbox().setChecked(true);
        assertTrue(text(todo, R.id.tv_total_amount), text(todo, R.id.tv_total_amount).contains("1,854.50"));
        todo.getBtnConfirm().performClick();
        PaidConfirmActivity confirm = next(PaidConfirmActivity.class);
        assertTrue(text(confirm, R.id.tv_money).contains("1,854.50"));
        confirm.findViewById(R.id.btn_confirm).performClick();
        PayResultActivity result = payOnGovernmentPage();
        await(() -> text(result, R.id.tv_money).equals(result.getString(R.string.payment_success)));
        await(() -> TaxManager.getInstance().getTodoNumber() == 0);

        // J25: the screenshot of the result is kept, then the receipt of the payment downloads, opens and is saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImagePermissions.getImageExternalStorage());
        result.findViewById(R.id.btn_screenshot).performClick();
        String saved = result.getString(R.string.payment_screenshot);
        await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        result.findViewById(R.id.btn_save).performClick();
        PDFActivity pdf = next(PDFActivity.class);
        byte[] file = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(pdf.getIntent().getStringExtra("data")));
        assertEquals("%PDF", new String(file, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
        pdf.findViewById(R.id.btn_save).performClick();
        await(() -> pdf.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J19: the certificate app asks to pay a certificate's fee (PayModule.showPayDetailView); it is paid as a voucher is. */
    @Test
    public void j19_aCertificatesFeeIsPaidThroughTheGovernmentPage() throws Exception {
        MainActivity main = main();
        TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman");
        PaymentManager.getInstance().toPayToolPager(main,
                mo.gov.dsf.react.activity.ReactAppTest.certificatePayment("DebtCer", 60), null, null, null);
        PayResultActivity result = payOnGovernmentPage();
        await(() -> text(result, R.id.tv_money).equals(result.getString(R.string.payment_success)));
        // the result asks nothing more of the server for a certificate, so its progress dialog goes
        assertFalse(result.progressDialog != null && result.progressDialog.isShowing());
    }

    static PayingDialog dialog(FragmentActivity activity) {
        return (PayingDialog) activity.getSupportFragmentManager().findFragmentByTag("PendingToolsActivity");
    }

    /** A 13-digit income-tax number asks for period 2 first and, when there is none, period 0. */
    @Test
    public void j22_aThirteenDigitIncomeTaxNumberFallsBackToPeriod0() throws Exception {
        PaidConfirmActivity confirm = search("2026020007770");
        assertTrue(text(confirm, R.id.tv_money).contains("500.00"));
    }

    @Test
    public void j22_anUnknownNumberIsToldAndAPaidVoucherCannotBePaidAgain() throws Exception {
        PaymentFragment tab = paymentTab(main());
        tab.etNumber.setText("12345");
        tab.btnSearch.performClick();
        String tooShort = tab.getString(R.string.payment_hint1);
        await(() -> tooShort.equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(600);  // the button takes one click in 500 ms
        tab.etNumber.setText("20269900000010");
        tab.btnSearch.performClick();
        String unknown = tab.getString(R.string.payment_search_failure, tab.getString(R.string.payment_no_paid_tax));
        await(() -> unknown.equals(ShadowToast.getTextOfLatestToast()));

        PaidConfirmActivity paid = search("20250300099990");
        assertEquals(View.GONE, paid.findViewById(R.id.btn_confirm).getVisibility());
    }
}
