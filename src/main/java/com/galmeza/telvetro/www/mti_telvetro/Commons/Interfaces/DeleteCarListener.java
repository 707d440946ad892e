/*
 * Listener that receives an index when a delete click occurs.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.Interfaces;

public interface DeleteCarListener {
    void onDeleteClicked(int index);
}
