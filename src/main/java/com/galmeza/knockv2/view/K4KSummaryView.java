/*
 * Summary screen with accept and decline buttons, containers for the user's and the other party's
 * info, and two alternate panels. The panels are the scrollable main content and a result panel
 * filled by a separate ItemResultView. showViewResult() and showViewMain() switch which panel is
 * shown. Either call leaves exactly one of lnResult and scrollViewMain visible. rlRoot starts
 * hidden.
 */
package com.galmeza.knockv2.view;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;

public class K4KSummaryView extends BaseView{

    @BindView(R.id.ln_btn_accept)
    public LinearLayout lnBtnAccept;

    @BindView(R.id.ln_btn_decline)
    public LinearLayout lnBtnDecline;

    @BindView(R.id.tv_btn_accept)
    public TextView tvBtnAccept;

    @BindView(R.id.tv_btn_decline)
    public TextView tvBtnDecline;

    @BindView(R.id.ln_my_info)
    public LinearLayout lnMyInfo;

    @BindView(R.id.ln_party_info)
    public LinearLayout lnPartyInfo;

    @BindView(R.id.rlRoot)
    public RelativeLayout rlRoot;

    @BindView(R.id.ln_result)
    public LinearLayout lnResult;

    @BindView(R.id.nested_scrollview)
    public NestedScrollView scrollViewMain;

    /**
     * Created in the constructor from the same activity, so showViewResult can use it any time
     * after construction.
     */
    private ItemResultView itemResultView;

    public GraphWordClaim wordClaim;

    public K4KSummaryView(Activity activity) {
        super(activity);
        itemResultView = new ItemResultView(activity);
        rlRoot.setVisibility(View.GONE);
        wordClaim = Wording.getInstance(activity).getWordClaim();
        tvBtnAccept.setText(wordClaim.getBtnAccept());
        tvBtnDecline.setText(wordClaim.getBtnNotAccept());
    }

    /**
     * Passes all five arguments unchanged to itemResultView. It then shows lnResult and sets
     * scrollViewMain to GONE, so the hidden panel takes no space.
     */
    public void showViewResult(int type,String title, String desc, String textBtn,View.OnClickListener onClickListener){
        itemResultView.setView(type,title,desc,textBtn,onClickListener);
        lnResult.setVisibility(View.VISIBLE);
        scrollViewMain.setVisibility(View.GONE);
    }

    /**
     * Reverses showViewResult's swap. The result content is not cleared, so a later showViewResult
     * overwrites it.
     */
    public void showViewMain(){
        lnResult.setVisibility(View.GONE);
        scrollViewMain.setVisibility(View.VISIBLE);
    }


}
