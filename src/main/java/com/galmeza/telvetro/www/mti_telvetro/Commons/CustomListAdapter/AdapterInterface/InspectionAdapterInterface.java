package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.AdapterInterface;

/**
 * Called when the icon of a list row is tapped; position identifies that row.
 */
public interface InspectionAdapterInterface {
    // Abstract method to do inspection when click icon item.
    void doInspectionByClickOnIcon(int position);
}
