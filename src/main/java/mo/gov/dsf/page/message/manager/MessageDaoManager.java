/*
 * Reads and writes cached messages in the Room database through the message DAO, keyed by language
 * and by the PERSONAL or GLOBAL type name. The save methods fill each message's language, title
 * and type from its first mail before one bulk insert, and read marking stamps every stored
 * language copy of a message. Unread counts add global unread messages to those of the logged-in
 * user, whose id is the UserSession profile username.
 */
package mo.gov.dsf.page.message.manager;

import java.util.Calendar;
import java.util.List;

import mo.gov.dsf.common.utils.DateUtils;
import mo.gov.dsf.page.message.domain.Message;
import mo.gov.dsf.room.IAppDatabase;

import app.account.UserSession;

public final class MessageDaoManager {
    public volatile static MessageDaoManager instance;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock stop
     * two threads from each creating an instance.
     */
    public static MessageDaoManager getInstance() {
        if (instance == null) {
            synchronized (MessageDaoManager.class) {
                if (instance == null) {
                    instance = new MessageDaoManager();
                }
            }
        }
        return instance;
    }

    public List<Message> getMessageListByLang(String lang, MessageType type) {
        List<Message> cacheMessageList = IAppDatabase.Companion.getDatabase().messageDao().getMessages(lang, type.name());
        return cacheMessageList;
    }

    public List<Message> getMessageListByLang(String lang, String userId, MessageType type) {
        List<Message> cacheMessageList = IAppDatabase.Companion.getDatabase().messageDao().getMessagesByUser(lang, type.name(), userId);
        return cacheMessageList;
    }

    public Message getUniqueMessageById(String lang, String messageId, MessageType type) {
        Message message = IAppDatabase.Companion.getDatabase().messageDao().getMessagesById(lang, type.name(), messageId);
        return message;
    }

    /**
     * Total unread for a language is the GLOBAL unread count plus the user count; for example 3
     * global and 2 personal gives 5, or 3 when logged out.
     */
    public long getUnreadNumber(String lang) {
        long count = IAppDatabase.Companion.getDatabase().messageDao().countUnreadMessages(lang, MessageType.GLOBAL.name());
        return count + getUserUnreadNumber(lang);
    }

    /**
     * Returns 0 without querying when no user is logged in.
     */
    public long getUserUnreadNumber(String lang) {

        if (!UserSession.getInstance().isLogin()) {
            return 0;
        } else {
            String userId = UserSession.getInstance().getProfile().username;
            long count = IAppDatabase.Companion.getDatabase().messageDao().countUnreadMessagesForUser(lang, userId);
            return count;
        }
    }

    /**
     * Messages whose mails list is null or empty are still inserted, but keep their own lang,
     * title and type unchanged.
     */
    public void saveMessage(List<Message> messageList, MessageType messageType) {
        for (Message message : messageList) {
            List<Message> mails = message.mails;
            if (mails != null && !mails.isEmpty()) {
                message.lang = message.mails.get(0).lang;
                message.title = message.mails.get(0).title;
                message.type = messageType.name();
            }
        }
        IAppDatabase.Companion.getDatabase().messageDao().insert(messageList);
    }

    /**
     * Same as saveMessage but also tags each message with userId; as there, the tag is only set
     * when the message has at least one mail.
     */
    public void savePersonalMessage(List<Message> messageList, MessageType messageType, String userId) {
        for (Message message : messageList) {
            List<Message> mails = message.mails;
            if (mails != null && !mails.isEmpty()) {
                message.lang = message.mails.get(0).lang;
                message.title = message.mails.get(0).title;
                message.type = messageType.name();
                message.userId = userId;
            }
        }
        IAppDatabase.Companion.getDatabase().messageDao().insert(messageList);
    }

    /**
     * Does nothing when no stored message matches the language, type and id.
     */
    public void updateMessageContent(String lang, String messageId, String messageContent,
                                     MessageType type) {
        Message tmpMessage = IAppDatabase.Companion.getDatabase().messageDao().getMessagesById(lang, type.name(), messageId);
        if (tmpMessage != null) {
            tmpMessage.content = messageContent;
            IAppDatabase.Companion.getDatabase().messageDao().insert(tmpMessage);
        }
    }

    /**
     * The given message gets the read time in memory only; the database change is made on the rows
     * fetched by type and id across all languages, so every language copy is marked together.
     */
    public void updateMessageRead(Message message) {
        List<Message> messages = IAppDatabase.Companion.getDatabase().messageDao().getMessagesByIdIgnoreLang(message.type, message.id);
        String date = DateUtils.formatDate(Calendar.getInstance().getTime(), DateUtils.FormatDate2);

        message.readDatetime = date;// mark as read

        for (Message tmp : messages) {
            tmp.readDatetime = date;// set read datetime in database
        }

        IAppDatabase.Companion.getDatabase().messageDao().insert(messages);
    }

    public enum MessageType {
        PERSONAL, GLOBAL
    }
}
