/*
 * Response holding one exposed user object beside the inherited result. getUser returns null until
 * a user is set.
 */
package com.telvetro.response;

import com.telvetro.graph.GraphUser;
import com.google.gson.annotations.Expose;

/**
 * Class response from API for user select.
 */
public class UserResponse extends BaseResponse {

    @Expose
    private GraphUser user;

    public GraphUser getUser() {
        return user;
    }

    public void setUser(GraphUser user) {
        this.user = user;
    }

}
