/*
 * Declares an empty public class with no fields or methods.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.UserAction;

public class e {
}
