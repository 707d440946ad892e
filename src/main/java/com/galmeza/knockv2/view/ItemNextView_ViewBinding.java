package com.galmeza.knockv2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

/**
 * Finds the bound label of ItemNextView by id and fails if it is missing or of another type.
 * unbind clears the field again.
 */
public class ItemNextView_ViewBinding implements Unbinder {
    private ItemNextView target;

    @UiThread
    public ItemNextView_ViewBinding(ItemNextView target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ItemNextView_ViewBinding(ItemNextView target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemNextView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
