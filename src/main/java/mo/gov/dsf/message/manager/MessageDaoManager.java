/*
 * Reads and writes message rows in the store reached through GreenDaoManager's session. Rows are
 * keyed by language, by the type's enum name (PERSONAL or GLOBAL) and, for personal rows, by
 * userId. The save methods fill those columns from each message's first mail before
 * insertOrReplaceInTx, and the queries filter on the same columns. A row is unread while
 * readDatetime is null, and markAsRead fills it in. The personal unread count depends on
 * UserManager's login state.
 */
package mo.gov.dsf.message.manager;

import java.util.Calendar;
import java.util.List;

import app.core.common.user.manager.UserManager;
import app.core.common.util.DateUtils;

import mo.gov.dsf.greendao.GreenDaoManager;
import mo.gov.dsf.greendao.MessageDao;
import mo.gov.dsf.message.domain.Message;

public final class MessageDaoManager {

    public enum MessageType {
        PERSONAL,
        GLOBAL
    }

    /**
     * Volatile so that a thread seeing a non-null instance outside the lock in getInstance also
     * sees the finished object.
     */
    public static volatile MessageDaoManager instance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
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

    /**
     * Matches all three keys and orders by newest publishDatetime first. The type is compared by
     * enum name, the same string the save methods write.
     */
    public List<Message> queryMessages(String lang, String userId, MessageType type) {
        return GreenDaoManager.getInstance().getSession().getMessageDao().queryBuilder()
                .where(
                        MessageDao.Properties.Lang.eq(lang),
                        MessageDao.Properties.UserId.eq(userId),
                        MessageDao.Properties.Type.eq(type.name()))
                .orderDesc(MessageDao.Properties.PublishDatetime)
                .list();
    }


    /**
     * Like queryMessages but without the userId filter, so rows of that type and language match
     * whatever their userId.
     */
    public List<Message> queryMessagesByLang(String lang, MessageType type) {
        return GreenDaoManager.getInstance().getSession().getMessageDao().queryBuilder()
                .where(
                        MessageDao.Properties.Lang.eq(lang),
                        MessageDao.Properties.Type.eq(type.name()))
                .orderDesc(MessageDao.Properties.PublishDatetime)
                .list();
    }

    /**
     * greenDAO's unique() returns null when no row matches and throws when more than one does.
     */
    public Message findMessage(String messageId, String lang, MessageType type) {
        return GreenDaoManager.getInstance().getSession().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.Lang.eq(lang),
                        MessageDao.Properties.Id.eq(messageId),
                        MessageDao.Properties.Type.eq(type.name()))
                .unique();
    }

    /**
     * Adds unread GLOBAL rows in this language to countUnreadPersonal. For example, 3 unread
     * global rows and 2 unread personal rows give 5.
     */
    public long countUnread(String lang) {
        long count = GreenDaoManager.getInstance().getSession().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.Lang.eq(lang),
                        MessageDao.Properties.Type.eq(MessageType.GLOBAL.name()),
                        MessageDao.Properties.ReadDatetime.isNull())
                .count();
        return count + countUnreadPersonal(lang);
    }

    /**
     * Returns 0 when logged out. Otherwise it filters on language and userId but not on type, so
     * any unread row stored under that username is counted.
     */
    public long countUnreadPersonal(String lang) {
        if (!UserManager.getInstance().isLogin()) {
            return 0;
        }
        String userId = UserManager.getInstance().getUser().username;
        return GreenDaoManager.getInstance().getSession().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.Lang.eq(lang),
                        MessageDao.Properties.UserId.eq(userId),
                        MessageDao.Properties.ReadDatetime.isNull())
                .count();
    }

    /**
     * Messages with no mails are still written, but keep the lang, title and type they arrived
     * with. All rows go in one transaction, replacing any stored row with the same key.
     */
    public void saveMessages(List<Message> messages, MessageType type) {
        for (Message message : messages) {
            if (message.mails == null || message.mails.isEmpty()) {
                continue;
            }
            message.lang = message.mails.get(0).lang;
            message.title = message.mails.get(0).title;
            message.type = type.name();
        }
        GreenDaoManager.getInstance().getSession().getMessageDao().insertOrReplaceInTx(messages);
    }

    /**
     * Same as saveMessages but also stamps userId, which queryMessages and countUnreadPersonal
     * filter on; messages without mails get no userId.
     */
    public void saveUserMessages(List<Message> messages, MessageType type, String userId) {
        for (Message message : messages) {
            if (message.mails == null || message.mails.isEmpty()) {
                continue;
            }
            message.lang = message.mails.get(0).lang;
            message.title = message.mails.get(0).title;
            message.type = type.name();
            message.userId = userId;
        }
        GreenDaoManager.getInstance().getSession().getMessageDao().insertOrReplaceInTx(messages);
    }

    /**
     * Does nothing when no row matches id, language and type; otherwise the stored row is
     * rewritten with the new content.
     */
    public void updateContent(String messageId, String lang, String content, MessageType type) {
        Message message = GreenDaoManager.getInstance().getSession().getMessageDao().queryBuilder()
                .where(
                        MessageDao.Properties.Lang.eq(lang),
                        MessageDao.Properties.Id.eq(messageId),
                        MessageDao.Properties.Type.eq(type.name()))
                .unique();

        if (message != null) {
            message.content = content;
            GreenDaoManager.getInstance().getSession().getMessageDao().insertOrReplaceInTx(message);
        }
    }

    /**
     * Marks every stored row with this id and type as read, whatever its language, using one
     * timestamp. It also sets readDatetime on the passed object, so the caller's copy matches even
     * when it is not one of the queried rows.
     */
    public void markAsRead(Message message) {
        List<Message> messages = GreenDaoManager.getInstance().getSession()
                .getMessageDao()
                .queryBuilder()
                .where(MessageDao.Properties.Id.eq(message.id),
                        MessageDao.Properties.Type.eq(message.type))
                .list();

        String date = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.PATTERN_DATE_TIME);
        message.readDatetime = date;
        for (Message msg : messages) {
            msg.readDatetime = date;
        }
        GreenDaoManager.getInstance().getSession().getMessageDao().insertOrReplaceInTx(messages);
    }
}
