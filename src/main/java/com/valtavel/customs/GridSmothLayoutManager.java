package com.valtavel.customs;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Grid whose smoothScrollToPosition glides slowly, the target row ending at the top; the scroll
 * button pages the level list with it.
 */
public class GridSmothLayoutManager extends GridLayoutManager {

	public GridSmothLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// Four times slower than the default 25 ms per inch.
				return 100f / displayMetrics.densityDpi;
			}

			@Override
			protected int getVerticalSnapPreference() {
				return SNAP_TO_START;
			}
		};
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
}
