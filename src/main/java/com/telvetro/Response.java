/*
 * Turns reply text into an instance of the class given at construction. A plain Gson is built on
 * each call, so unlike request serialization it reads every field, not only @Expose ones; a null
 * class fails fast with a NullPointerException.
 */
package com.telvetro;

import com.telvetro.response.BaseResponse;
import com.google.gson.Gson;

public class Response<T extends BaseResponse> {
    private Class<T> responseClass;

    public Response(Class<T> clazz) {
        this.responseClass = clazz;
    }

    public T getResponse(String responseText) {
        if (this.responseClass == null) throw new NullPointerException("Must pass in a valid class that extends BaseResponse");

        Gson gson = new Gson();

        return gson.fromJson(responseText, responseClass);
    }
}
