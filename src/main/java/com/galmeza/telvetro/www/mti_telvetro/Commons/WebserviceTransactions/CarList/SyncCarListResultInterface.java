/*
 * Callbacks a car list sync reports through: a failure with an int level, or finish.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.CarList;

public interface SyncCarListResultInterface {
    void syncFailed(int level);
    void syncFinish();
}
