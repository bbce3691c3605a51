/*
 * Room DAO for Message rows, filtered by language, type, id or user. The list queries return the
 * newest first by publishDatetime, and the counts treat a null readDatetime as unread.
 */
package mo.gov.dsf.room

import androidx.room.Dao
import androidx.room.Query
import mo.gov.dsf.page.message.domain.Message

@Dao
abstract class MessageDao : BaseDao<Message>() {

    /**
     * Returns one nullable Message, and if several rows match, Room takes the first, which is the
     * newest.
     */
    @Query("SELECT * FROM Message WHERE lang = :lang AND type = :type and id = :id ORDER BY publishDatetime DESC")
    abstract fun getMessagesById(lang: String?, type: String?, id:String): Message?

    @Query("SELECT COUNT(*) FROM Message WHERE lang = :lang AND type = :type AND readDatetime IS NULL")
    abstract fun countUnreadMessages(lang: String?, type: String?): Long

    /**
     * Counts unread messages of every type for one user, unlike the count above, which filters by
     * type.
     */
    @Query("SELECT COUNT(*) FROM Message WHERE lang = :lang AND userId = :userId AND readDatetime IS NULL")
    abstract fun countUnreadMessagesForUser(lang: String?, userId: String?): Long

    @Query("SELECT * FROM Message WHERE lang = :lang AND type = :type ORDER BY publishDatetime DESC")
    abstract fun getMessages(lang: String?, type: String?): List<Message>

    @Query("SELECT * FROM Message WHERE lang = :lang AND type = :type AND userId = :username ORDER BY publishDatetime DESC")
    abstract fun getMessagesByUser(lang: String?, type: String?, username: String): List<Message>

    @Query("SELECT * FROM Message WHERE  type = :type and id = :id ORDER BY publishDatetime DESC")
    abstract fun getMessagesByIdIgnoreLang(type: String?, id:String): MutableList<Message>
}
