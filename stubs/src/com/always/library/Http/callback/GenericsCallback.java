/*
 * Stand-in for com.always.library's GenericsCallback, which no registry serves: turns a JSON answer
 * into the type that the caller's subclass names, with Gson.
 */
package com.always.library.Http.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public abstract class GenericsCallback<T> {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Called by OkHttpUtils on the main thread with a successful answer's body. */
    public void parseResponse(Call call, String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T response;
        try {
            response = new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
            onError(call, e, 0);
            return;
        }
        onResponse(response, 0);
    }
}
