/*
 * Builds Retrofit converters from one Gson instance. For each response type it fetches Gson's
 * TypeAdapter and wraps it in a GsonResponseBodyConverter that carries this factory's decode flag.
 * For each request type it wraps the adapter in a GsonRequestBodyConverter. Every create method
 * funnels into create(Gson, boolean), the only caller of the private constructor.
 */
package cn.wu.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses GSON for JSON, optionally URL-decoding
 * response bodies before parsing them.
 */
public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;
    /**
     * The decode flag is fixed when the factory is built and shared by every response converter it
     * makes; request conversion never reads it.
     */
    private boolean decode=false;

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        return create(new Gson(),false);
    }

    public static GsonConverterFactory create(boolean decode) {
        return create(new Gson(),decode);
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson,boolean decode) {
        // A null gson fails here with a NullPointerException carrying the message gson == null,
        // before any factory exists.
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson,decode);
    }

    private GsonConverterFactory(Gson gson,boolean decode) {
        this.gson = gson;
        this.decode = decode;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson,adapter,decode);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
