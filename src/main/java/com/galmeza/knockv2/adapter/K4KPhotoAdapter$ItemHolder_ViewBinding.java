/*
 * Binds the picture tile's image, name text, root layout and alert icon onto a
 * K4KPhotoAdapter.ItemHolder from its item view, and fails if any id is missing or has the wrong
 * type. unbind() clears all four fields. It throws IllegalStateException if called again, because
 * target is nulled on the first call.
 */
package com.galmeza.knockv2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class K4KPhotoAdapter$ItemHolder_ViewBinding implements Unbinder {
  private K4KPhotoAdapter.ItemHolder target;

  @UiThread
  public K4KPhotoAdapter$ItemHolder_ViewBinding(K4KPhotoAdapter.ItemHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPictureDamage, "field 'ivPicture'", ImageView.class);
    target.tvNamePart = Utils.findRequiredViewAsType(source, R.id.tvNamePart, "field 'tvNamePart'", TextView.class);
    target.lnRoot = Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'lnRoot'", LinearLayout.class);
    target.ivAlert = Utils.findRequiredViewAsType(source, R.id.ivAlert, "field 'ivAlert'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    K4KPhotoAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvNamePart = null;
    target.lnRoot = null;
    target.ivAlert = null;
  }
}
