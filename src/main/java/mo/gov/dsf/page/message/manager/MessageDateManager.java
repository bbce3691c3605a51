/*
 * Keeps, per message type and language, the date string from which message fetching should start,
 * stored in SharedPrefs. Global keys look like message-date-GLOBAL-zh, while personal keys add the
 * logged-in username before the language, so each user has separate dates. loadApiDate reads the
 * stored value, seeds it when missing and replaces it when it lies in the future, and initApiDate
 * runs that for zh and pt.
 */
package mo.gov.dsf.page.message.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

import mo.gov.dsf.common.utils.DateUtils;

import app.account.UserSession;
import prefs.SharedPrefs;

public class MessageDateManager {

    public volatile static MessageDateManager instance;

    public static MessageDateManager getInstance() {
        if (instance == null) {
            synchronized (MessageDateManager.class) {
                if (instance == null) {
                    instance = new MessageDateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string for PERSONAL when nobody is logged in, so loadApiDate treats that
     * case as missing.
     */
    public String getSaveLastApiDate(Context context, MessageDaoManager.MessageType type, String lang) {
        String saveDate = "";
        switch (type) {
            case PERSONAL:
                if (UserSession.getInstance().isLogin()) {
                    String userId = UserSession.getInstance().getProfile().username;
                    saveDate = SharedPrefs.getValue(context, "message-date-" + type.name() + "-" + userId + "-" + lang);
                }
                break;
            case GLOBAL:
                saveDate = SharedPrefs.getValue(context, "message-date-" + type.name() + "-" + lang);
                break;
        }
        return saveDate;
    }

    /**
     * Return values are dropped; the call matters for its side effect of storing a start date for
     * each language that has none.
     */
    public void initApiDate(Context context, MessageDaoManager.MessageType type) {
        // zh then pt
        loadApiDate(context, type, "zh");
        loadApiDate(context, type, "pt");
    }

    public String loadApiDate(Context context, MessageDaoManager.MessageType type, String lang) {
        String lastReadDate = getSaveLastApiDate(context, type, lang);
        Calendar calendar = Calendar.getInstance();// current date
        // A missing date is seeded and stored: PERSONAL starts from now, GLOBAL from six months
        // earlier, with Calendar.add rolling back the year when needed.
        if (TextUtils.isEmpty(lastReadDate)) {
            switch (type) {
                case PERSONAL:
                    lastReadDate = DateUtils.formatDate(calendar.getTime());
                    break;
                default:
                    // substract six months from date
                    calendar.add(Calendar.MONTH, -6);
                    lastReadDate = DateUtils.formatDate(calendar.getTime());
                    break;
            }

            saveMessageDate(context, lastReadDate, type, lang);
        } else {
            Date lashReadDate2 = DateUtils.parseDate(lastReadDate);
            // A future date is replaced with the same defaults, but only in the returned value;
            // the stored value is left as it was.
            if (lashReadDate2.after(calendar.getTime())) {
                // saved date lies in the future
                switch (type) {
                    case PERSONAL:
                        lastReadDate = DateUtils.formatDate(calendar.getTime());
                        break;
                    default:
                        // substract six months from date
                        calendar.add(Calendar.MONTH, -6);
                        lastReadDate = DateUtils.formatDate(calendar.getTime());
                        break;
                }
            }
        }
        return lastReadDate;
    }

    /**
     * Returns false without storing for PERSONAL when logged out; otherwise returns what
     * SharedPrefs.putValue reports.
     */
    public boolean saveMessageDate(Context context, String date, MessageDaoManager.MessageType type, String lang) {
        switch (type) {
            case PERSONAL:
                if (UserSession.getInstance().isLogin()) {
                    String userId = UserSession.getInstance().getProfile().username;
                    return SharedPrefs.putValue(context, "message-date-" + type.name() + "-" + userId + "-" + lang, date);
                }
                break;
            case GLOBAL:
                return SharedPrefs.putValue(context, "message-date-" + type.name() + "-" + lang, date);
        }
        return false;
    }
}
