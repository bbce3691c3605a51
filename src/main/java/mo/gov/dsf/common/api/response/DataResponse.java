/*
 * Generic response envelope whose payload of type T sits in data beside status flags and time
 * fields; toString renders it as Gson JSON.
 */
package mo.gov.dsf.common.api.response;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;

public class DataResponse<T> implements Serializable {

    private static final long serialVersionUID = -761521688729966508L;

    public boolean status;
    public boolean periodList;
    public T data;
    public String lastModified;
    public String year;
    public String timestamp;

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
