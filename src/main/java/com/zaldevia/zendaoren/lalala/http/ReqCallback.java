package com.zaldevia.zendaoren.lalala.http;

import org.json.JSONException;

/**
 * Answer of an HttpUtil request, on the main thread: the body text, or why it failed.
 */
public interface ReqCallback<T> {

    void onReqSuccess(T result) throws JSONException;

    void onReqFail(String errormsg);
}
