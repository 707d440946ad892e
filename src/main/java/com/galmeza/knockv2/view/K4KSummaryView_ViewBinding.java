/*
 * Fills the nine widget fields of K4KSummaryView by id and clears them in unbind(). All lookups
 * run in the constructor. unbind() can be called once per binding.
 */
package com.galmeza.knockv2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class K4KSummaryView_ViewBinding implements Unbinder {
  private K4KSummaryView target;

  /**
   * Searches from the target's window decor view. The summary layout must already be attached
   * under that window.
   */
  @UiThread
  public K4KSummaryView_ViewBinding(K4KSummaryView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public K4KSummaryView_ViewBinding(K4KSummaryView target, View source) {
    this.target = target;

    // Each lookup casts the found view to the stated class and throws IllegalStateException
    // quoting the field if the id is absent. scrollViewMain is read from R.id.nested_scrollview.
    target.lnBtnAccept = Utils.findRequiredViewAsType(source, R.id.ln_btn_accept, "field 'lnBtnAccept'", LinearLayout.class);
    target.lnBtnDecline = Utils.findRequiredViewAsType(source, R.id.ln_btn_decline, "field 'lnBtnDecline'", LinearLayout.class);
    target.tvBtnAccept = Utils.findRequiredViewAsType(source, R.id.tv_btn_accept, "field 'tvBtnAccept'", TextView.class);
    target.tvBtnDecline = Utils.findRequiredViewAsType(source, R.id.tv_btn_decline, "field 'tvBtnDecline'", TextView.class);
    target.lnMyInfo = Utils.findRequiredViewAsType(source, R.id.ln_my_info, "field 'lnMyInfo'", LinearLayout.class);
    target.lnPartyInfo = Utils.findRequiredViewAsType(source, R.id.ln_party_info, "field 'lnPartyInfo'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.lnResult = Utils.findRequiredViewAsType(source, R.id.ln_result, "field 'lnResult'", LinearLayout.class);
    target.scrollViewMain = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'scrollViewMain'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    K4KSummaryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnBtnAccept = null;
    target.lnBtnDecline = null;
    target.tvBtnAccept = null;
    target.tvBtnDecline = null;
    target.lnMyInfo = null;
    target.lnPartyInfo = null;
    target.rlRoot = null;
    target.lnResult = null;
    target.scrollViewMain = null;
  }
}
