/*
 * Extends the failure hook of BaseCallback with a no-argument success hook.
 */
package com.telvetro;

public interface Callback extends BaseCallback {

    void onSuccess();

}
