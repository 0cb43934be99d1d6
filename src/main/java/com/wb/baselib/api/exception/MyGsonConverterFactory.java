/*
 * Retrofit converter factory that wraps Gson. Each reply is parsed into a JSON tree and its
 * envelope status is checked before the Gson adapter for the declared type builds the result.
 * Request bodies are written to JSON with the same Gson instance.
 */
package com.wb.baselib.api.exception;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that reads the reply envelope first: a reply whose "status" is not 200 is thrown
 * as ApiException(status, msg), so it reaches BaseObserver.onFail instead of onSuccess.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit asks for a converter for this type, and is
        // then reused for every reply.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // Reading the reply as a tree lets the status be checked without knowing the
                    // target type.
                    JsonElement json = new JsonParser().parse(value.string());
                    if (json.isJsonObject()) {
                        JsonObject object = json.getAsJsonObject();
                        // A reply with no status, a null status, or a body that is not an object
                        // skips the check. Example: {"status":500,"msg":"busy"} throws
                        // ApiException(500, "busy").
                        if (object.has("status") && !object.get("status").isJsonNull()) {
                            int status = object.get("status").getAsInt();
                            if (status != ApiErrorCode.SUCCUSE_CLIENT) {
                                JsonElement msg = object.get("msg");
                                // A missing or null msg gives an empty message.
                                throw new ApiException(status, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                            }
                        }
                    }
                    // The tree already parsed is handed to the adapter, so the body is not parsed
                    // twice.
                    return adapter.fromJsonTree(json);
                } finally {
                    // The body is closed whether conversion returns or throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @SuppressWarnings("unchecked")
            @Override
            public RequestBody convert(Object value) throws IOException {
                // The serialised value is sent with the JSON UTF-8 media type.
                return RequestBody.create(MEDIA_TYPE, ((TypeAdapter<Object>) adapter).toJson(value));
            }
        };
    }
}
