/*
 * Assigns ItemResultView's six public view fields by id from a source view and clears them again
 * in unbind. Each lookup is required: a missing id, or a view of another type, raises an error
 * that quotes the field description string.
 */
package com.galmeza.knockv2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class ItemResultView_ViewBinding implements Unbinder {
    private ItemResultView target;

    @UiThread
    public ItemResultView_ViewBinding(ItemResultView target) {
        // Uses the target's own window decor view as the source of the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ItemResultView_ViewBinding(ItemResultView target, View source) {
        this.target = target;

        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvDesc'", TextView.class);
        target.tvSubBottom = Utils.findRequiredViewAsType(source, R.id.tv_result_sub_bottom, "field 'tvSubBottom'", TextView.class);
        target.tvSubBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_result_sub_bottom_1, "field 'tvSubBottom1'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemResultView target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the target holds no views, so a later setView call on it throws
        // NullPointerException.
        target.btn = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvSubBottom = null;
        target.tvSubBottom1 = null;
        target.ivIcon = null;
    }
}
