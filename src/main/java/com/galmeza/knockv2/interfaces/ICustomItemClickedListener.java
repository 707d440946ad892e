/*
 * Reports a click on an item, passing the clicked View and an int.
 */
package com.galmeza.knockv2.interfaces;

import android.view.View;

public interface ICustomItemClickedListener {

    public void onItemClicked(View view, int i);
}
