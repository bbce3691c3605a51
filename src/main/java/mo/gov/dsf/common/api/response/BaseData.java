/*
 * Common base for response objects, holding a status code, a message and an action. The code field
 * accepts JSON key "Code" or "code" through Gson, and toString renders the object as JSON.
 */
package mo.gov.dsf.common.api.response;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseData implements Serializable {

    @SerializedName(value = "Code", alternate = "code")
    private int Code;
    private String msg;
    private String action;

    public String getAction() {
        return action;
    }


    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return msg;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(int code) {
        Code = code;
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
