/*
 * Draws the line_divider drawable below every visible child of a RecyclerView, on top of the
 * items. Each line spans the list's width inside its padding. It starts at the child's bottom plus
 * its bottom margin and is as tall as the drawable's intrinsic height.
 */
package com.galmeza.knockv2.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galmeza.knockv2.R;

public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {

    public LineDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Loaded once in the constructor and reused, with its bounds reset for each child.
     */
    private Drawable mDivider;
}
