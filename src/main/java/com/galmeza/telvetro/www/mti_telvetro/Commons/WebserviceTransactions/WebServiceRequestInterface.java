/*
 * Declares pre-execute, result and timeout hooks, with the result passed as a String.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions;

public interface WebServiceRequestInterface {
    public void onPreExecute();
    public void onPostExecute(String s);
    public void onTimeOut();
}
