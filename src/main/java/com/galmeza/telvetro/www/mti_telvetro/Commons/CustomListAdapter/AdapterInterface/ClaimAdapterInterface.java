package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.AdapterInterface;

/**
 * Called when the icon of a list row is tapped; position identifies that row.
 */
public interface ClaimAdapterInterface {
    // Abstract method to do claim when click icon item.
    void doClaimByClickOnIcon(int position);
}
