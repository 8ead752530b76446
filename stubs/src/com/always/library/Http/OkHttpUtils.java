/*
 * Stand-in for com.always.library's OkHttpUtils, which no registry serves: GET and form POST requests
 * on OkHttp 3, answered on the main thread through a GenericsCallback.
 * Setting: when the system property "okhttputils.host" holds a base address such as
 * http://localhost:8089, every request goes to that scheme, host and port, keeping its path and query.
 */
package com.always.library.Http;

import android.os.Handler;
import android.os.Looper;

import com.always.library.Http.callback.GenericsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    public static final String HOST_PROPERTY = "okhttputils.host";
    private static final OkHttpClient client = new OkHttpClient();

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static class RequestBuilder {
        private final boolean post;
        private final FormBody.Builder form = new FormBody.Builder();
        private HttpUrl url;

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = HttpUrl.get(url.trim());
            String host = System.getProperty(HOST_PROPERTY);
            if (host != null) {
                HttpUrl base = HttpUrl.get(host);
                this.url = this.url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            form.add(key, value);
            return this;
        }

        public RequestBuilder build() {
            return this;
        }

        public void execute(final GenericsCallback<?> callback) {
            Request.Builder request = new Request.Builder().url(url);
            if (post) {
                request.post(form.build());
            }
            final Handler main = new Handler(Looper.getMainLooper());
            client.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {
                    final int code = response.code();
                    final String body = response.body().string();
                    main.post(() -> {
                        if (code / 100 == 2) {
                            callback.parseResponse(call, body);
                        } else {
                            callback.onError(call, new IOException("HTTP " + code), 0);
                        }
                    });
                }
            });
        }
    }
}
