/*
 * Fills the six widget fields of K4KShakeView by id lookup and clears them in unbind(). All
 * lookups happen in the constructor. unbind() can succeed once per binding.
 */
package com.galmeza.knockv2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class K4KShakeView_ViewBinding implements Unbinder {
  private K4KShakeView target;

  /**
   * Uses the target's window decor view as the root, so the shake layout must already be attached
   * under that window.
   */
  @UiThread
  public K4KShakeView_ViewBinding(K4KShakeView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public K4KShakeView_ViewBinding(K4KShakeView target, View source) {
    this.target = target;

    // ivShake has package access only, so this assignment works only because this class is in the
    // same package. Missing ids throw IllegalStateException naming the field.
    target.ivShake = Utils.findRequiredViewAsType(source, R.id.iv_shake, "field 'ivShake'", ImageView.class);
    target.lnBtnSearch = Utils.findRequiredViewAsType(source, R.id.ln_btn_search, "field 'lnBtnSearch'", LinearLayout.class);
    target.tvBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTitleOrWant = Utils.findRequiredViewAsType(source, R.id.tv_title_or_want, "field 'tvTitleOrWant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears this.target before the fields, so a repeated call throws instead of running twice.
    // Overrides must call this because of @CallSuper.
    K4KShakeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShake = null;
    target.lnBtnSearch = null;
    target.tvBtnSearch = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTitleOrWant = null;
  }
}
