/*
 * Checks the tab strip that SlidingTabLayout builds for a ViewPager. A four-page adapter is bound
 * in setup, and the strip is read back as the layout's first child. The first test checks that
 * there is one titled tab per page and that selection follows both tab clicks and pager moves. The
 * second test renders to a bitmap and checks that the indicator and divider are drawn in the
 * colours a TabColorizer returns.
 */
package com.valtavel.basura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    private ViewPager pager;
    private SlidingTabLayout tabs;
    private LinearLayout tira;

    @Before
    public void preparar() {
        Context ctx = RuntimeEnvironment.getApplication();
        pager = new ViewPager(ctx);
        // Four pages titled T0 to T3; each page is a bare View added to the container, so the
        // pager has real children to manage.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 4; }
            @Override public CharSequence getPageTitle(int i) { return "T" + i; }
            @Override public boolean isViewFromObject(View v, Object o) { return v == o; }
            @Override public Object instantiateItem(ViewGroup c, int i) { View v = new View(c.getContext()); c.addView(v); return v; }
            @Override public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
        });
        tabs = new SlidingTabLayout(ctx, null);
        tabs.setViewPager(pager);
        tira = (LinearLayout) tabs.getChildAt(0);
    }

    @Test
    public void unaPestanaPorPaginaQueSigueAlPagerYSeleccionaAlPulsar() {
        assertEquals(4, tira.getChildCount());
        assertEquals("T3", ((TextView) tira.getChildAt(3)).getText().toString());
        // With no click and no pager move yet, page 0 is current, so its tab starts selected.
        assertTrue(tira.getChildAt(0).isSelected());

        tira.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tira.getChildAt(2).isSelected());

        // Moving the pager from code must move the selection too, and it must clear the tab
        // selected earlier by the click.
        pager.setCurrentItem(1);
        assertTrue(tira.getChildAt(1).isSelected());
        assertFalse(tira.getChildAt(2).isSelected());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dibujaIndicadorYSeparadoresConLosColoresDelColorizer() {
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override public int getIndicatorColor(int position) { return Color.RED; }
            @Override public int getDividerColor(int position) { return Color.GREEN; }
        });
        // Page 1 is made current before layout, so the indicator is drawn under tab 1.
        pager.setCurrentItem(1);
        // Measure and layout at an exact 800 by 100 give every tab its left and right bounds
        // before draw.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 800, 100);
        Bitmap bmp = Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(bmp));
        View tab1 = tira.getChildAt(1);
        // Tab bounds are in strip coordinates, while the bitmap shows the view after scrolling, so
        // scrollX is subtracted to land on the tab's visible centre.
        int centro = (tab1.getLeft() + tab1.getRight()) / 2 - tabs.getScrollX();
        // Row 99 is the last pixel row of the 100 px bitmap, where the indicator is expected.
        assertEquals(Color.RED, bmp.getPixel(centro, 99));
        // The divider is expected at tab 1's right edge, sampled at mid-height (50).
        assertEquals(Color.GREEN, bmp.getPixel(tab1.getRight() - tabs.getScrollX(), 50));
    }
}
