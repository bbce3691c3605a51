package converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import mo.gov.dsf.common.api.exception.ExceptionHandle;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter of the app's own services. Request bodies are written as Gson writes them. A
 * reply that is a JSON object whose "Code" (or "code") is a number other than 0 is a server error:
 * it becomes ExceptionHandle.ServerException(code, msg), so the observer gets the server's code
 * (21 = token invalid). Any other reply is read by Gson into the declared type.
 */
public final class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory(new Gson());
    }

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /** The server's own code: a number under "Code" (or "code") of a JSON object; else null. */
    public static Integer serverCode(JsonElement element) {
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        JsonElement code = object.has("Code") ? object.get("Code") : object.get("code");
        if (code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()) {
            return code.getAsInt();
        }
        return null;
    }

    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {

        private final TypeAdapter<T> adapter;

        ResponseConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                String body = value.string();
                // Malformed JSON throws JsonSyntaxException, which ExceptionHandle reports as a
                // parse error.
                JsonElement element = JsonParser.parseString(body);
                Integer code = serverCode(element);
                if (code != null && code != 0) {
                    JsonElement msg = element.getAsJsonObject().get("msg");
                    String message = msg != null && msg.isJsonPrimitive() ? msg.getAsString() : null;
                    throw new ExceptionHandle.ServerException(code, message);
                }
                return adapter.fromJsonTree(element);
            } finally {
                value.close();
            }
        }
    }
}
