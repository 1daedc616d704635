// Stand-in for XUI's WidgetUtils: the two TabLayout helpers the main screen uses.
package com.xuexiang.xui.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * Appends a tab with the given text and icon. The layout's ripple is switched off, so no tab
     * shows a touch ripple.
     */
    public static void addTabWithoutRipple(TabLayout tabLayout, String title, int iconRes) {
        tabLayout.setTabRippleColor(null);
        tabLayout.addTab(tabLayout.newTab().setText(title).setIcon(iconRes));
    }

    /**
     * Shows the selected tab's text in bold and the others in the normal typeface, now and on
     * every later selection change.
     */
    public static void setTabLayoutTextFont(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            applyTypeface(tab, tab.isSelected());
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTypeface(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyTypeface(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private static void applyTypeface(TabLayout.Tab tab, boolean bold) {
        ViewGroup tabView = tab.view;
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }
}
