/*
 * Turns a response body into T with a Gson TypeAdapter, on one of two paths chosen by the decode
 * flag. With decode set, the whole body is read into a string and URL-decoded before parsing.
 * Without it, the adapter streams straight from a JsonReader built by Gson. Either way the body is
 * closed in a finally block, so it is released even when parsing throws.
 */
package cn.wu.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * A converter which reads a response body as JSON, URL-decoding it first when {@code decode} is set.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private boolean decode = false;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean decode) {
        this.gson = gson;
        this.adapter = adapter;
        this.decode = decode;
    }

    @Override public T convert(ResponseBody value) throws IOException {

        if (decode) {
            try {
                return adapter.fromJson(convert(value.charStream()));
            } finally {
                value.close();
            }
        } else {
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                return adapter.read(jsonReader);
            } finally {
                value.close();
            }
        }
    }

    // Joins all lines of the body and URL-decodes the result as UTF-8
    private static String convert(Reader stream) throws IOException{
        BufferedReader br = new BufferedReader(stream);
        StringBuilder sb = new StringBuilder();
        String line = null;
        // readLine drops line terminators, so lines are joined with no separator; URLDecoder also
        // turns + into a space, and %7B%22a%22%3A1%7D becomes {"a":1}.
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }

        return URLDecoder.decode(sb.toString(), "UTF-8");
    }



}
