/*
 * Sign-in callbacks; SignInTransaction.commit calls onNotFilledSignInData with one message line
 * per empty field.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.UserAction.SignInTransaction;

public interface OnSignInResponse {
    void onFilledWrongUsername(String errorMsg);

    void onFilledWrongPassword(String errorMsg);

    void onSignInFailed(String errorMsg);

    void onNotFilledSignInData(String msg);

    void onSignInSuccess();
}
