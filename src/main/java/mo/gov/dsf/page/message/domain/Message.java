package mo.gov.dsf.page.message.domain;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

/**
 * A message of the message centre, as the server sends it and as the table Message stores it.
 * One row per id, language and type; action, Code and msg are the columns of BaseData.
 * readDatetime stays null until the message is read.
 */
@Entity(tableName = "Message", primaryKeys = {"id", "lang", "type"})
public class Message extends BaseData {

    @NonNull
    public String id = "";
    public String status;
    @NonNull
    public String lang = "";
    public String title;
    public String content;
    @NonNull
    public String type = "";
    public String userId;
    public String publishDatetime;
    public String readDatetime;

    /**
     * The language versions the server lists a message with; the first one gives the stored
     * lang and title.
     */
    @Ignore
    public List<Message> mails;

    public Message() {
    }
}
