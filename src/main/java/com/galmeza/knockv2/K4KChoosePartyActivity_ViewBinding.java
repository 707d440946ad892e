/*
 * Butter Knife binding that finds the list and waiting views by ID on the activity when
 * constructed and clears them again in unbind.
 */
package com.galmeza.knockv2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class K4KChoosePartyActivity_ViewBinding implements Unbinder {
  private K4KChoosePartyActivity target;

  @UiThread
  public K4KChoosePartyActivity_ViewBinding(K4KChoosePartyActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public K4KChoosePartyActivity_ViewBinding(K4KChoosePartyActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or has the wrong type; the field name goes into
    // that error.
    target.rvParty = Utils.findRequiredViewAsType(source, R.id.rv_party, "field 'rvParty'", RecyclerView.class);
    target.rlWaiting = Utils.findRequiredViewAsType(source, R.id.rl_waiting, "field 'rlWaiting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    K4KChoosePartyActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParty = null;
    target.rlWaiting = null;
  }
}
