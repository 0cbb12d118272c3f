/*
 * Shows the one fragment class named in the intent's "class" extra, with the "args" bundle as its
 * arguments, on a vertical page made of a 48 dp action bar over a container that fills the rest. A
 * class that fragmentClass accepts goes through the CustomFragmentManager, whose stack Back pops
 * first. A class that is only a Fragment is put straight into the container with the bar hidden.
 * Any other name closes the page. The container id is saved and reused so that fragments restored
 * after recreation find their view.
 */
package com.lorneza.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import mobi.cangol.mobile.actionbar.ActionBar;
import mobi.cangol.mobile.base.BaseFragment;
import mobi.cangol.mobile.base.CustomFragmentActivityDelegate;
import mobi.cangol.mobile.base.CustomFragmentManager;

/**
 * Hosts one trade fragment on a page of its own. The intent names the fragment class under
 * "class" and gives its arguments under "args"; fragments opened from it go on the same stack,
 * and Back pops that stack before it closes the page.
 */
public class DynamicActivity extends AppCompatActivity implements CustomFragmentActivityDelegate {

    public static final String EXTRA_CLASS = "class";
    public static final String EXTRA_ARGS = "args";

    private CustomFragmentManager customFragmentManager;
    private ActionBar actionBar;
    /**
     * Written to saved state in onSaveInstanceState and read back in onCreate, so the id stays the
     * same across recreation.
     */
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fresh generateViewId after recreation could differ from the saved one, and the
        // fragments the system restores would not find their container.
        containerId = savedInstanceState != null && savedInstanceState.containsKey("containerId")
                ? savedInstanceState.getInt("containerId") : View.generateViewId();
        container.setId(containerId);
        // the content fragments' bar (title, menu items) over their page; the theme has no action bar
        actionBar = new ActionBar(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 48 dp becomes pixels by the screen density: at density 2.0 the bar is 96 px. The
        // container takes all the remaining height through weight 1 and a height of 0.
        root.addView(actionBar, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        customFragmentManager = new CustomFragmentManager(getSupportFragmentManager(), container.getId());
        // On recreation nothing is added again, so the bar must be hidden again here for a plain
        // Fragment page. The class is read from the intent because the saved state holds only the
        // container id.
        if (savedInstanceState != null && fragmentClass(getIntent().getStringExtra(EXTRA_CLASS)) == null
                && pageClass(getIntent().getStringExtra(EXTRA_CLASS)) != null) {
            actionBar.setVisibility(View.GONE);
        }
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_CLASS);
            Class<? extends BaseFragment> fragmentClass = fragmentClass(name);
            Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
            // fragmentClass is checked first, so this branch only sees a Fragment that is not a
            // BaseFragment.
            if (fragmentClass == null && pageClass(name) != null) {
                // a trade page outside the content-fragment stack (the trade home): shown alone, with its own title bar
                actionBar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .replace(container.getId(), Fragment.instantiate(this, name, args != null ? args : new Bundle()), name)
                        .commit();
                return;
            }
            // Either the name is missing or the class is neither kind of fragment, so the page
            // closes at once.
            if (fragmentClass == null) {
                finish();
                return;
            }
            customFragmentManager.replace(fragmentClass, fragmentClass.getName(), args != null ? args : new Bundle());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends BaseFragment> fragmentClass(String name) {
        if (name == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(name);
            // A class that loads but is no BaseFragment gives null, the same as an unknown name.
            return BaseFragment.class.isAssignableFrom(clazz) ? (Class<? extends BaseFragment>) clazz : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Class<?> pageClass(String name) {
        try {
            Class<?> clazz = name == null ? null : Class.forName(name);
            return clazz != null && Fragment.class.isAssignableFrom(clazz) ? clazz : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public CustomFragmentManager getCustomFragmentManager() {
        return customFragmentManager;
    }

    @Override
    public ActionBar getCustomActionBar() {
        return actionBar;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs when no manager exists or popBackStack returns false.
        if (customFragmentManager == null || !customFragmentManager.popBackStack()) {
            super.onBackPressed();
        }
    }
}
