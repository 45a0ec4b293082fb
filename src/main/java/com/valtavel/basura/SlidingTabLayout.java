/*
 * Builds one bold, centred tab per adapter page in setViewPager and registers itself as that
 * pager's page-change listener. Every pager callback and the initial setup go through seguir,
 * which stores the page index and scroll fraction, marks the selected tab, scrolls the strip and
 * asks for a redraw. dispatchDraw then draws dividers and the indicator from that stored state on
 * top of the tabs. Colours come from an optional TabColorizer, with grey dividers and a white
 * indicator when none is set.
 */
package com.valtavel.basura;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one TextView per page title, a tap selects the page, and an
 * indicator under the current tab follows the pager, with dividers between tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Queried on every draw. Divider colour i is for the divider to the right of tab i, and
     * indicator colour i is for the bar under page i.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * Only child of the scroll view; tab i is page i, so child indices double as page indices
     * throughout.
     */
    private final LinearLayout tira;
    private final Paint pintura = new Paint();
    /**
     * Pixels per dp: with density 2.0, tab padding is 32 by 24 px, a divider is 2 px wide and the
     * indicator is 6 px tall.
     */
    private final float dp;
    private ViewPager viewPager;
    private TabColorizer colorizer;
    /**
     * Page the indicator starts from and the 0..1 fraction it has moved toward the next page, both
     * written only by seguir.
     */
    private int posicion;
    private float desplazamiento;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dp = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width when the tabs are narrower, so the weight-1 tabs
        // split the spare width.
        setFillViewport(true);
        tira = new LinearLayout(context);
        addView(tira, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        colorizer = tabColorizer;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so its scrolling stops moving this strip.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        // Cleared before the null check, so passing null or an adapterless pager leaves an empty
        // strip.
        tira.removeAllViews();
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) return;
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
            final int pagina = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so it targets whichever pager is attached
                    // then.
                    viewPager.setCurrentItem(pagina);
                }
            });
            tira.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        seguir(pager.getCurrentItem(), 0);
    }

    private void seguir(int pos, float offset) {
        posicion = pos;
        desplazamiento = offset;
        // Exactly one tab, the one at pos, is selected; if pos is out of range, none is.
        for (int i = 0; i < tira.getChildCount(); i++) tira.getChildAt(i).setSelected(i == pos);
        View tab = tira.getChildAt(pos);
        // Centres the tab plus its scrolled fraction. For example, left 300, width 200, offset 0.5
        // and view width 1000 give 300 + 100 - 400 = 0. HorizontalScrollView clamps the result to
        // its scroll range.
        if (tab != null) scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the swipe and positionOffset its 0..1 progress
        // toward position + 1.
        seguir(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        seguir(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the dividers and bar sit over the tabs.
        super.dispatchDraw(canvas);
        View tab = tira.getChildAt(posicion);
        // With no tabs, or posicion past the last child, nothing is drawn.
        if (tab == null) return;
        int alto = tira.getHeight();
        // Count minus one dividers, one at each tab's right edge except the last, 1 dp wide over
        // the middle half of the height.
        for (int i = 0; i < tira.getChildCount() - 1; i++) {
            pintura.setColor(colorizer != null ? colorizer.getDividerColor(i) : Color.GRAY);
            float x = tira.getChildAt(i).getRight();
            canvas.drawRect(x, alto * 0.25f, x + dp, alto * 0.75f, pintura);
        }
        float izq = tab.getLeft(), der = tab.getRight();
        View siguiente = tira.getChildAt(posicion + 1);
        if (siguiente != null && desplazamiento > 0) {
            // Both edges slide toward the next tab. Left 0 and right 200 moving toward 200..500 at
            // offset 0.5 give 100..350. At the last page there is no next tab and the bar stays
            // put.
            izq += desplazamiento * (siguiente.getLeft() - izq);
            der += desplazamiento * (siguiente.getRight() - der);
        }
        pintura.setColor(colorizer != null ? colorizer.getIndicatorColor(posicion) : Color.WHITE);
        // A 3 dp bar along the strip's bottom edge.
        canvas.drawRect(izq, alto - 3 * dp, der, alto, pintura);
    }
}
