/*
 * Bundles a URL, a request body, a response parser and a callback. execute hands the request to a
 * background task, which later calls handleResponse on the main thread with the reply text or an
 * error. handleResponse then makes at most one callback call, and none when the callback is null.
 */
package com.telvetro;

import com.telvetro.request.BaseRequest;
import com.telvetro.response.BaseResponse;

public class Request<T extends BaseRequest> {

    public interface Callback {
        void onError(TelveTroError error);

        <T extends BaseResponse> void onCompleted(T response);
    }

    //region Public
    public static void execute(Request request) {
        // A new task is built on every call because an AsyncTask object can run only once, so one
        // Request may be executed repeatedly.
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
    }

    public void handleResponse(String responseString, TelveTroError error) {
        if (callback != null) {
            if (error != null) {
                callback.onError(error);
            } else {
                // An empty reply makes Gson return null, which leads to the "Result is not found"
                // error; malformed JSON makes Gson throw, and this method does not catch it.
                BaseResponse response = this.response.getResponse(responseString);
                if (response == null || response.getResult() == null) {
                    callback.onError(new TelveTroError("Result is not found in response from server"));
                } else if (response.getResult().isSuccess()) {
                    callback.onCompleted(response);
                } else {
                    callback.onError(new TelveTroError(response.getResult().getCause(), response.getResult().getMessage()));
                }
            }
        }
    }

    //endregion

    //region Initialize
    public Request(String url, T data, Response response, Callback callback) {
        this.url = url;
        this.data = data;
        this.response = response;
        this.callback = callback;
    }
    //endregion

    private String url;
    public String getUrl() {
    	return url;
    }
    public void setUrl(String url){
    	this.url = url;
    }
    //region Data
    private T data;
    public T getData() {
        return data;
    }
    public void setData(T data) {
    	this.data = data;
    }
    //endregion

    private Response response;
    private Callback callback;
}
