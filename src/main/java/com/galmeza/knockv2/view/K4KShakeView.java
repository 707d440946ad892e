/*
 * Prompt screen for finding other parties. The constructor writes the title, description, "or"
 * label and search-button text from the claim wording, then starts the frame animation held as
 * ivShake's background. lnBtnSearch is public for the owning screen to attach a click action.
 */
package com.galmeza.knockv2.view;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;

public class K4KShakeView extends BaseView {

    @BindView(R.id.iv_shake)
    ImageView ivShake;

    @BindView(R.id.ln_btn_search)
    public LinearLayout lnBtnSearch;

    @BindView(R.id.tv_btn_search)
    public TextView tvBtnSearch;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_desc)
    public TextView tvDesc;

    @BindView(R.id.tv_title_or_want)
    public TextView tvTitleOrWant;


    /**
     * Runs after the BaseView constructor and before the body below, so the texts can be set from
     * it there.
     */
    public GraphWordClaim wordClaim = Wording.getInstance(this).getWordClaim();

    /**
     * ivShake's background must be a non-null AnimationDrawable, because the last step casts it
     * and starts it. A different drawable throws ClassCastException, and a missing one throws
     * NullPointerException.
     */
    public K4KShakeView(Activity activity) {
        super(activity);
        tvTitle.setText(wordClaim.getLbFindPartiesShack());
        tvDesc.setText(wordClaim.getLbFindPartiesShackDesc());

        tvTitleOrWant.setText(wordClaim.getLbFindPartiesOr());

        tvBtnSearch.setText(wordClaim.getBtnFindParties());

        ((AnimationDrawable)ivShake.getBackground()).start();
    }



}
