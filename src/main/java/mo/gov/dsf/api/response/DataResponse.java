/*
 * Generic response envelope holding a status flag, a typed data payload and metadata strings;
 * toString renders it as JSON with Gson.
 */
package mo.gov.dsf.api.response;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;

public class DataResponse<T> implements Serializable {

	public static final long serialVersionUID = -761521688729966508L;
	public boolean status;
	public T data;
	public String year;
	public boolean periodList;
	public String lastModified;
	public String timestamp;

	@NonNull
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
