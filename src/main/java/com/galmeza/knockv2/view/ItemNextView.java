/*
 * Binds the text view from the given view and labels it with the common wording's next-button
 * text; the context serves only that wording lookup.
 */
package com.galmeza.knockv2.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;

public class ItemNextView extends BaseView {
    @BindView(R.id.text)
    TextView text;
    GraphWordCommon wordCommon;

    public ItemNextView(Context context, View view) {
        super(view);
        wordCommon = Wording.getInstance(context).getWordCommon();
        // text is non-null here only because super(view) has already bound it.
        text.setText(wordCommon.getBtnNext());
    }
}
