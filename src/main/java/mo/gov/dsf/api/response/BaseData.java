/*
 * Base for response payloads: holds a numeric Code, a msg and an action, with accessors, and
 * prints itself as JSON through Gson.
 */
package mo.gov.dsf.api.response;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseData implements Serializable {

    /**
     * Gson reads either "Code" or "code" into this field and writes it back as "Code".
     */
    @SerializedName(value = "Code", alternate = "code")
    public int Code;
    public String msg;
    // 动作
    public String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int mCode) {
        this.Code = mCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
