/*
 * Robolectric tests that sign a personal account in, open the fourth home tile and check each of
 * the four entry screens it lists against the stub backend's data. The entries helper is the
 * shared path: it signs in, taps tile index 3 and waits until the list holds exactly four laid-out
 * rows. Adapter positions 0 to 3 open the record, the income notice, the refunds and the rebate
 * plan screens. The incomeNotice and showYear helpers drive the notice screen's year spinner and
 * wait on its progress dialog, so that assertions only run against loaded data. The last test
 * signs in a corporate account and expects a toast instead of the list.
 */
package mo.gov.dsf.page.service.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.TestSignIn;
import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.govaccount.AccountConsts;
import mo.gov.dsf.page.service.search.Screens;
import prefs.SharedPrefs;

/** J11: employment-tax records, for a person with a tax number of type 04; not for legal persons. */
@RunWith(RobolectricTestRunner.class)
public class JobAndIncomeRecordActivityTest {

    /** Signs in, taps the employment-tax tile and returns the main screen showing the four entries. */
    private static RecyclerView entries(MainActivity main) throws Exception {
        // The sign-in must return a non-null result, so a failed login stops the test here rather
        // than at a later wait.
        assertNotNull(TestSignIn.signIn(main, AccountConsts.AccountType.PERSONAL, "chantaiman"));
        Screens.tapTile(main, 3);
        // The wait needs rv_checked to be gone and recycler_view to be present with exactly four
        // children. getChildCount counts laid-out rows, so a list that never shows four rows keeps
        // this condition false.
        Screens.waitFor(() -> main.findViewById(R.id.rv_checked) == null && main.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount() == 4);
        return main.findViewById(R.id.recycler_view);
    }

    @Test
    public void theJobAndIncomeRecordShowsTheUsersOwn() throws Exception {
        MainActivity main = Screens.main();
        // The view holder lookup works only because entries waited for laid-out rows; position 0
        // is the record entry.
        entries(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Screens.next hands back the activity started by the click on main.
        JobAndIncomeRecordActivity record = Screens.next(main, JobAndIncomeRecordActivity.class);
        // The tax number is filled in after the screen's request returns, so the test waits for
        // the prefix before comparing the full formatted string.
        Screens.waitFor(() -> record.getTvTaxNumber().getText().toString().contains("P-"));
        assertEquals(record.getString(R.string.user_tax_number, "P-2010001"), record.getTvTaxNumber().getText().toString());
    }

    @Test
    public void theRefundInformationShowsTheUsersOwn() throws Exception {
        MainActivity main = Screens.main();
        entries(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        RefundTaxInfoActivity refunds = Screens.next(main, RefundTaxInfoActivity.class);
        // The wait accepts any non-empty adapter, so the next line is what pins the count to
        // exactly one refund row.
        Screens.waitFor(() -> refunds.getRecyclerView().getAdapter() != null && refunds.getRecyclerView().getAdapter().getItemCount() > 0);
        assertEquals(1, refunds.getRecyclerView().getAdapter().getItemCount());
    }

    /** Opens the income notice entry and shows the year given (the spinner's years count down from last year). */
    private static IncomeNoticeDetailActivity incomeNotice(MainActivity main, String year) throws Exception {
        // Position 1 is the income notice entry.
        entries(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        return showYear(Screens.next(main, IncomeNoticeDetailActivity.class), year);
    }

    @SuppressWarnings("unchecked")
    private static IncomeNoticeDetailActivity showYear(IncomeNoticeDetailActivity notice, String year) throws Exception {
        // The spinner is only touched once the screen's first load has created and then dismissed
        // its progress dialog.
        Screens.waitFor(() -> notice.progressDialog != null && !notice.progressDialog.isShowing());
        int position = ((android.widget.ArrayAdapter<String>) notice.getSpinnerYear().getAdapter()).getPosition(year);
        // When the wanted year is already selected, the first load already shows it, so no
        // reselection and no second wait happen.
        if (position != notice.getSpinnerYear().getSelectedItemPosition()) {
            // Passing false selects the year without animation.
            notice.getSpinnerYear().setSelection(position, false);
            // Idling the main looper runs the layout that makes the new selection start the load
            // for that year.
            shadowOf(Looper.getMainLooper()).idle(); // lays the spinner out: the selection starts the year's load
            // The progress dialog hides again once that year's data has arrived.
            Screens.waitFor(() -> !notice.progressDialog.isShowing());
        }
        return notice;
    }

    @Test
    public void theIncomeNoticeShowsTheUsersOwnAndItsTipsUntilReadAndUnderstood() throws Exception {
        MainActivity main = Screens.main();
        // The year passed here is one whose notice exists in the backend data, so the tips dialog
        // and the employer name both appear.
        IncomeNoticeDetailActivity notice = incomeNotice(main, "2025");
        assertEquals(notice.getString(R.string.user_tax_number, "P-2010001"), notice.getTvTaxNumber().getText().toString());
        // Either of the two spellings of the employer name is accepted, because the screen may
        // show either one.
        assertTrue(Screens.shows(notice, "TAI FONG COMERCIAL") || Screens.shows(notice, "泰豐貿易有限公司"));
        // After the load, the tips dialog is the latest dialog shown.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        ((CheckBox) tips.findViewById(R.id.checkbox)).setChecked(true);
        // Confirming with the checkbox ticked both dismisses the dialog and records that the tips
        // were read.
        Screens.tap(tips.findViewById(R.id.btn_confirm));
        assertFalse(tips.isShowing());
        // The flag key joins the year, a fixed "-Income" part and a number. Reading it with a
        // default of false means the assertion fails if the key was never written.
        assertEquals(true, SharedPrefs.getValue(notice, "2025-Income" + "AA0000101", false));

        // A second notice screen is built directly from makeIntent and shows the same year,
        // standing for a later visit.
        IncomeNoticeDetailActivity again = showYear(Robolectric.buildActivity(IncomeNoticeDetailActivity.class,
                IncomeNoticeDetailActivity.makeIntent(main)).setup().get(), "2025");
        assertEquals(notice.getTvTaxNumber().getText().toString(), again.getTvTaxNumber().getText().toString());
        // The latest dialog is now a ProgressDialog rather than the tips dialog, which shows the
        // stored flag suppresses the tips for that year.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
    }

    @Test
    public void aYearWithoutAnIncomeNoticeShowsTheEmptyView() throws Exception {
        MainActivity main = Screens.main();
        // This year has no notice, so the screen switches to its empty view.
        IncomeNoticeDetailActivity notice = incomeNotice(main, "2024");
        // income_notice_tag holds HTML, so it is converted to plain text before it is matched
        // against the text on screen.
        assertTrue(Screens.shows(notice, HtmlCompat.fromHtml(notice.getString(R.string.income_notice_tag), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()));
        // The empty view covers what 2025's notice left: its number and rows.
        View cover = (View) notice.findViewById(R.id.tv_empty_data).getParent().getParent();
        // The three rectangles are filled with on-screen bounds by getGlobalVisibleRect below.
        Rect covered = new Rect();
        Rect number = new Rect();
        Rect rows = new Rect();
        cover.getGlobalVisibleRect(covered);
        notice.getTvTaxNumber().getGlobalVisibleRect(number);
        notice.getRecyclerView().getGlobalVisibleRect(rows);
        // Rect.contains requires each rectangle to lie wholly inside the covering view, so a
        // partial overlap fails.
        assertTrue(covered.contains(number) && covered.contains(rows));
        // An opaque background means the earlier year's number and rows cannot show through the
        // empty view.
        assertEquals(PixelFormat.OPAQUE, cover.getBackground().getOpacity());
    }

    @Test
    public void theRebatePlanShowsTheUsersOwn() throws Exception {
        MainActivity main = Screens.main();
        entries(main).findViewHolderForAdapterPosition(3).itemView.performClick();
        RebatePlanInfoActivity plan = Screens.next(main, RebatePlanInfoActivity.class);
        // As on the record screen, the tax number arrives asynchronously, so the test waits for
        // its prefix first.
        Screens.waitFor(() -> plan.getTvTaxNumber().getText().toString().contains("P-"));
        assertEquals(plan.getString(R.string.user_tax_number, "P-2010001"), plan.getTvTaxNumber().getText().toString());
        // The year spinner opens on the latest year the data holds.
        assertEquals("2025", plan.getSpinnerYear().getSelectedItem());
        // The rebate amount is shown with a thousands separator.
        assertTrue(Screens.shows(plan, "3,000"));
    }

    @Test
    public void aLegalPersonIsTurnedAway() throws Exception {
        MainActivity main = Screens.main();
        // A corporate account stands for the legal person this tile refuses.
        assertNotNull(TestSignIn.signIn(main, AccountConsts.AccountType.CORP_ENTITY, "goldenlotus"));
        Screens.tapTile(main, 3);
        // Instead of opening the list, the tile shows the personal_tag_1 toast.
        assertEquals(main.getString(R.string.personal_tag_1), ShadowToast.getTextOfLatestToast());
    }
}
