/*
 * Runs every request on OkHttp's own threads through one shared client and hands the outcome to
 * the callback on the main thread through mainHandler: the body text to onReqSuccess, or a message
 * to onReqFail. doGet and doPost only build the Request. send does the enqueueing and routing, and
 * fail is the path every error takes to the main thread.
 */
package com.zaldevia.zendaoren.lalala.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Sends requests off the main thread and hands the answer's body text, or a failure, to the callback on the main
 * thread.
 */
public class HttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread and the callbacks
     * may touch views.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void doGet(Context context, String url, ReqCallback callback) {
        send(new Request.Builder().url(url).build(), callback);
    }

    public static void doPost(Context context, String url, String json, ReqCallback callback) {
        // The body is sent with the JSON media type in UTF-8.
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    private static void send(Request request, final ReqCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here on the background thread because string() blocks on the network. It is
                // read before the status check, so even an error answer's body is consumed.
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    // A status outside 2xx becomes a failure carrying its code; for example, a 500
                    // answer gives "HTTP 500".
                    fail(callback, "HTTP " + response.code());
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A JSONException thrown by the success handler is turned into onReqFail
                        // with the exception text, so it does not escape into the Handler.
                        try {
                            callback.onReqSuccess(body);
                        } catch (JSONException e) {
                            callback.onReqFail(e.toString());
                        }
                    }
                });
            }
        });
    }

    private static void fail(final ReqCallback callback, final String errormsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReqFail(errormsg);
            }
        });
    }
}
