package menu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.account.UserSession;
import mo.gov.dsf.R;
import mo.gov.dsf.main.view.PopupMenu;
import mo.gov.dsf.page.message.manager.MessageDaoManager;
import tax.payment.TaxManager;

/**
 * The toolbar's login menu. Signed out, the toolbar shows the login button; signed in, it shows
 * the user button, which opens a popup (layout menu_user) with logout, personal messages and
 * to-do items, the last two with their counts.
 */
public class LoginPopMenu {

    public interface PopupListener {
        void login();

        void logout();

        void personalMessage();

        void todo();
    }

    private final Context mContext;
    private final View btnLogin;
    private final View btnLogout;
    private final UserPopup popup;
    private PopupListener popupListener;

    public LoginPopMenu(Context context, Toolbar toolbar) {
        mContext = context;
        btnLogin = toolbar.findViewById(R.id.btn_toolbar_login);
        btnLogout = toolbar.findViewById(R.id.btn_toolbar_logout);
        popup = new UserPopup(context);
        if (btnLogin != null) {
            btnLogin.setOnClickListener(v -> {
                if (popupListener != null) popupListener.login();
            });
        }
        if (btnLogout != null) {
            btnLogout.setOnClickListener(v -> {
                popup.updateNumbers();
                // Sized to the menu, so that Gravity.END puts its end under the button's end.
                popup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                popup.setWidth(popup.getContentView().getMeasuredWidth());
                popup.showAsDropDown(btnLogout, 0, 0, Gravity.END);
            });
        }
        updateViews();
    }

    public void setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
    }

    /**
     * Shows the button that fits the login state and refreshes the counts.
     */
    public void updateViews() {
        boolean login = UserSession.getInstance().isLogin();
        if (btnLogin != null) {
            btnLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        }
        if (btnLogout != null) {
            btnLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        }
        if (!login && popup.isShowing()) {
            popup.dismiss();
        }
        popup.updateNumbers();
    }

    /**
     * A count of zero or less hides the badge; above 99 it shows the number followed by "+".
     */
    private static void showNumber(TextView view, long number) {
        if (view == null) return;
        if (number > 0) {
            view.setText(number > 99 ? number + "+" : String.valueOf(number));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setText("");
            view.setVisibility(View.GONE);
        }
    }

    private class UserPopup extends PopupMenu {
        private View popupView;

        UserPopup(Context context) {
            super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ContextCompat.getColor(context, R.color.transparent));
            popupView.findViewById(R.id.item_logout).setOnClickListener(v -> {
                dismiss();
                if (popupListener != null) popupListener.logout();
            });
            popupView.findViewById(R.id.item_personal_message).setOnClickListener(v -> {
                dismiss();
                if (popupListener != null) popupListener.personalMessage();
            });
            popupView.findViewById(R.id.item_personal_todo).setOnClickListener(v -> {
                dismiss();
                if (popupListener != null) popupListener.todo();
            });
        }

        @Override
        public View onCreateView(Context context) {
            // Inflated against a parent so that the layout's wrap_content height holds in the popup.
            popupView = LayoutInflater.from(context).inflate(R.layout.menu_user, new FrameLayout(context), false);
            return popupView;
        }

        void updateNumbers() {
            showNumber(popupView.findViewById(R.id.tv_read_number),
                    MessageDaoManager.getInstance().getUserUnreadNumber(mContext.getString(R.string.lang)));
            showNumber(popupView.findViewById(R.id.tv_todo_number),
                    TaxManager.getInstance().getTodoNumber());
        }
    }
}
