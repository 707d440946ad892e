/*
 * Request body for the user calls. BaseRequest carries the device and auth, and this class adds a
 * user, an image, an e-mail, and the current and new passwords, each through its own setter. Every
 * field that is not set stays null.
 */
package com.telvetro.request;

import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphImage;
import com.telvetro.graph.GraphUser;
import com.google.gson.annotations.Expose;

/**
 * User request: sign-in, sign-up, profile, password change and reset.
 */
public class UserRequest extends BaseRequest {

    @Expose
    private GraphUser user;

    @Expose
    private GraphImage image;

    @Expose
    private String email;

    @Expose
    private String currentPassword;

    @Expose
    private String newPassword;

    public UserRequest() {
    }

    /**
     * Sets device and authentication through the BaseRequest setters. The no-argument constructor
     * leaves both unset.
     */
    public UserRequest(GraphDevice device, GraphAuthentication authentication) {
        super.setDevice(device);
        super.setAuth(authentication);
    }

    public void setUser(GraphUser user) {
        this.user = user;
    }

    public void setImage(GraphImage image) {
        this.image = image;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
