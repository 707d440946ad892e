/*
 * Each Request carries everything for one call and is sent by execute. build turns the fields into
 * an OkHttp request, the shared CLIENT runs it on OkHttp's threads, and the reply or failure is
 * posted back to the main thread. A non-empty body goes to onCompleted. A malformed URL, network
 * error, unreadable body or empty body goes to onError as a TelveTroMessage built from a status
 * code, the detail text and a title from Wording.
 */
package com.galmeza.knockv2.v2library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;
import com.galmeza.knockv2.v2library.internal.Constants;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * One HTTP call of the knock-for-knock API on OkHttp: GET with params and paths as the query
 * string, POST with the body as JSON, or POST multipart (params as form fields plus files).
 * The callback runs on the main thread with the reply's text, whatever its HTTP status: the
 * envelope's status_code says how it went.
 */
public class Request {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves all requests, so connections and threads are pooled. Connecting waits up
     * to 30 s; reads and writes wait up to 60 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final HttpMethod method;
    private final Map<String, String> headers;
    private final Object body;
    private final Map<String, String> params;
    private final Map<String, String> paths;
    private final List<FileToUpload> files;
    private final Callback callback;
    private final Context context;

    public Request(String url, HttpMethod method, Map<String, String> headers, Object body, Map<String, String> params,
                   Map<String, String> paths, List<FileToUpload> files, Callback callback, Context context) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.params = params;
        this.paths = paths;
        this.files = files;
        this.callback = callback;
        this.context = context;
    }

    public static void execute(Request request) {
        request.send();
    }

    private void send() {
        // Both replies and errors are posted through this handler, so the callback always runs on
        // the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final okhttp3.Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) {
            // A bad URL, which makes HttpUrl.get throw IllegalArgumentException, is reported with
            // a null status code and no call is made.
            fail(mainHandler, null, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A timeout maps to CODE_TIME_OUT and any other I/O failure to CODE_NO_INTERNET;
                // fail picks the title from that.
                fail(mainHandler, e instanceof SocketTimeoutException ? Constants.CODE_TIME_OUT : Constants.CODE_NO_INTERNET, e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String text;
                try {
                    // The body is read here, off the main thread; string() reads it whole and
                    // closes it.
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    fail(mainHandler, e instanceof SocketTimeoutException ? Constants.CODE_TIME_OUT : Constants.CODE_NO_INTERNET, e.getMessage());
                    return;
                }
                if (text.isEmpty()) {
                    // An empty body has no envelope to parse, so the HTTP code becomes the status.
                    // For example, a 204 reply gives "204", with the reason phrase as detail.
                    fail(mainHandler, String.valueOf(response.code()), response.message());
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onCompleted(text);
                    }
                });
            }
        });
    }

    private okhttp3.Request build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces an earlier value under the same name; a null value is sent as
                // an empty one.
                builder.header(header.getKey(), header.getValue() != null ? header.getValue() : "");
            }
        }
        // GET puts params and then paths in the query and ignores body and files.
        if (method == HttpMethod.GET) {
            addQuery(urlBuilder, params);
            addQuery(urlBuilder, paths);
            builder.get();
        } else if (files != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> field : params.entrySet()) {
                    multipart.addFormDataPart(field.getKey(), field.getValue() != null ? field.getValue() : "");
                }
            }
            for (FileToUpload file : files) {
                // Each file is sent under its part name, with its own file name and media type.
                multipart.addFormDataPart(file.getPartName(), file.getFile().getName(), RequestBody.create(file.getMediaType(), file.getFile()));
            }
            addQuery(urlBuilder, paths);
            builder.method(method.name(), multipart.build());
        } else {
            addQuery(urlBuilder, paths);
            // A null body still sends the JSON text {}.
            builder.method(method.name(), RequestBody.create(JSON, body != null ? new Gson().toJson(body) : "{}"));
        }
        return builder.url(urlBuilder.build()).build();
    }

    private static void addQuery(HttpUrl.Builder urlBuilder, Map<String, String> query) {
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                // OkHttp percent-encodes names and values.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    private void fail(Handler mainHandler, final String statusCode, final String detail) {
        GraphWordCommon words = Wording.getInstance(context).getWordCommon();
        // Timeouts get the slow-connection title; all other failures get the general error title.
        final String title = Constants.CODE_TIME_OUT.equals(statusCode) ? words.getLbInternetConnectionSlow() : words.getTitlePopupMistake();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onError(new TelveTroMessage(statusCode, detail, title));
            }
        });
    }

    public enum HttpMethod {
        GET, POST
    }

    public interface Callback {
        void onError(TelveTroMessage message);

        void onCompleted(String json);
    }
}
