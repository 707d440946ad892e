package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * GridView that, while expanded, measures itself tall enough to show every item at once instead of
 * scrolling inside a fixed height.
 */
public class GridViewCustom extends GridView {

	private boolean mExpanded = true;

	public GridViewCustom(Context context) {
		super(context);
	}

	public GridViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public GridViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec,            int heightMeasureSpec) {
		if (this.isExpanded())
		{
			// Calculate entire height by providing a very large height hint.
			// But do not use the highest 2 bits of this integer; those are
			// reserved for the actual mode.

			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Stores the full measured height in the layout params so the parent lays the grid out
			// at that height. The view must already have layout params here.
			params.height = getMeasuredHeight();
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	public boolean isExpanded()
	{
		return mExpanded;
	}
	/**
	 * The new value is used only on the next measure pass; this setter does not request a layout.
	 */
	public void setExpanded(boolean expanded)
	{
		mExpanded = expanded;
	}
	}
