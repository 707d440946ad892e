/*
 * Base class for every response class here, holding the exposed result object they all share.
 */
package com.telvetro.response;

import com.telvetro.graph.GraphResult;
import com.google.gson.annotations.Expose;

/**
 * Remote API response base class.
 */
public class BaseResponse {

    @Expose
    private GraphResult result;

    public GraphResult getResult() {
        return result;
    }

    public void setResult(GraphResult result) {
        this.result = result;
    }

}
