/*
 * Binds the photo grid, the add-photo button and the result panel of K4KTakePhotoActivity from its
 * view tree, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup fails if its id is missing or the view has a different type. unbind()
 * nulls the three fields and throws on a second call, since target is cleared the first time.
 */
package com.galmeza.knockv2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class K4KTakePhotoActivity_ViewBinding implements Unbinder {
  private K4KTakePhotoActivity target;

  @UiThread
  public K4KTakePhotoActivity_ViewBinding(K4KTakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public K4KTakePhotoActivity_ViewBinding(K4KTakePhotoActivity target, View source) {
    this.target = target;

    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.lnAddPhoto = Utils.findRequiredViewAsType(source, R.id.ln_add_photo, "field 'lnAddPhoto'", LinearLayout.class);
    target.lnResult = Utils.findRequiredViewAsType(source, R.id.ln_result, "field 'lnResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    K4KTakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.lnAddPhoto = null;
    target.lnResult = null;
  }
}
