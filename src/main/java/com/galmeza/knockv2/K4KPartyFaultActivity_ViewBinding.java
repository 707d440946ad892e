/*
 * Binds K4KPartyFaultActivity's RecyclerView field and releases it again. The one-argument
 * constructor looks the view up in the activity's decor view. findRequiredViewAsType fails if
 * R.id.rv_party_fault is missing from the layout. unbind nulls both the field and the target, so a
 * second call throws IllegalStateException.
 */
package com.galmeza.knockv2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class K4KPartyFaultActivity_ViewBinding implements Unbinder {
  private K4KPartyFaultActivity target;

  @UiThread
  public K4KPartyFaultActivity_ViewBinding(K4KPartyFaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public K4KPartyFaultActivity_ViewBinding(K4KPartyFaultActivity target, View source) {
    this.target = target;

    target.rvPartyFault = Utils.findRequiredViewAsType(source, R.id.rv_party_fault, "field 'rvPartyFault'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    K4KPartyFaultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPartyFault = null;
  }
}
