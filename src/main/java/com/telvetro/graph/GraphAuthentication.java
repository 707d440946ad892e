/*
 * Holds a username and password, plus one process-wide cached instance loaded from the default
 * shared preferences. getCurrentAuthentication builds it on the first call and returns that same
 * object until clear() drops it; the next call then reloads from preferences.
 */
package com.telvetro.graph;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;

public class GraphAuthentication {

    //region Properties
    @Expose
    private String username;

    /**
     * Exposed, so it is written into any serialized request that contains this object.
     */
    @Expose
    private String password;

    //endregion

    //region Getter/Setter
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
    //endregion

    private static GraphAuthentication currentAuthentication;

    /**
     * The context is read only on the first load; missing keys give empty strings, not null.
     */
    public static GraphAuthentication getCurrentAuthentication(Context context) {
        if (currentAuthentication == null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            String userName = sharedPref.getString("claim_id_sdk_user_name", "");
            String password = sharedPref.getString("claim_id_sdk_user_password", "");
            currentAuthentication = new GraphAuthentication(userName, password);
        }
        return currentAuthentication;
    }

    /**
     * Though an instance method, it resets the shared static cache, not this object's fields.
     */
    public void clear() {
        currentAuthentication = null;
    }

    public GraphAuthentication() {
    }

    public GraphAuthentication(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
