/*
 * Holds a result panel of icon, title, description, two bottom lines and a button, and fills it
 * through two setView overloads. Each part is hidden when its input is 0 or empty and shown with
 * the value otherwise, so the same panel can be reused for different results. The shorter overload
 * leaves the bottom lines as they were. Only the waiting icon starts a rotation.
 */
package com.galmeza.knockv2.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.R;

public class ItemResultView extends BaseView {
    @BindView(R.id.btn)
    public Button btn;
    @BindView(R.id.tv_result_title)
    public TextView tvTitle;
    @BindView(R.id.tv_result_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_result_sub_bottom)
    public TextView tvSubBottom;
    @BindView(R.id.tv_result_sub_bottom_1)
    public TextView tvSubBottom1;
    @BindView(R.id.iv_result_icon)
    public ImageView ivIcon;

    /**
     * Binds the fields against the activity's views.
     */
    public ItemResultView(Activity activity) {
        super(activity);
    }

    /**
     * Binds the fields against the given view; the context is ignored.
     */
    public ItemResultView(Context context, View view) {
        super(context, view);
    }

    /**
     * title and desc must be non-null because isEmpty is called on them, while txtBtn may be null.
     * For example, icon 0, title "Done", desc "" and txtBtn null shows only the title.
     */
    public void setView(int icon, String title, String desc, String txtBtn, View.OnClickListener onClickListener){

        // 0 stands for no icon and hides the image view.
        if (icon == 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setImageResource(icon);
            ivIcon.setVisibility(View.VISIBLE);
        }
        if (title.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (desc.isEmpty()) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }
        if (txtBtn == null || txtBtn.equals("")) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(txtBtn);
            // The listener is attached only when the button is shown, so a hidden button keeps any
            // listener set by an earlier call.
            btn.setOnClickListener(onClickListener);
        }
        // Only the ic_waiting icon spins. The animation is loaded through the icon view's
        // context, which both constructors provide.
        if (icon == R.drawable.ic_waiting) {
            Animation animation = AnimationUtils.loadAnimation(ivIcon.getContext(), R.anim.rotate_animation);
            ivIcon.startAnimation(animation);
        }
    }

    /**
     * Same rules as the shorter overload, plus subBottom and subBottom1, which must also be
     * non-null.
     */
    public void setView(int icon, String title, String desc,String subBottom ,String subBottom1, String txtBtn, View.OnClickListener onClickListener){

        if (icon == 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setImageResource(icon);
            ivIcon.setVisibility(View.VISIBLE);
        }
        if (title.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (desc.isEmpty()) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }

        if (subBottom.isEmpty()) {
            tvSubBottom.setVisibility(View.GONE);
        } else {
            tvSubBottom.setVisibility(View.VISIBLE);
            tvSubBottom.setText(subBottom);
        }

        if(subBottom1.isEmpty()) {
            tvSubBottom1.setVisibility(View.GONE);
        } else {
            tvSubBottom1.setVisibility(View.VISIBLE);
            tvSubBottom1.setText(subBottom1);
        }

        if (txtBtn == null || txtBtn.equals("")) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(txtBtn);
            btn.setOnClickListener(onClickListener);
        }
        if (icon == R.drawable.ic_waiting) {
            Animation animation = AnimationUtils.loadAnimation(ivIcon.getContext(), R.anim.rotate_animation);
            ivIcon.startAnimation(animation);
        }
    }
}
