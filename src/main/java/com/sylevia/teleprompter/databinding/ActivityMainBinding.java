/*
 * Holds the main screen's tab row and page pager as final fields set once by the constructor.
 * Nothing in the binding links the two, so any link between tabs and pages is made outside it.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of layout/activity_main.xml: one field for each view with an id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final TabLayout tabs;

    public final ViewPager2 vpContent;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabs,
            ViewPager2 vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.vpContent = vpContent;
    }
}
