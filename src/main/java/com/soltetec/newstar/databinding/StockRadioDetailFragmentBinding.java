/*
 * Binds stock_radio_detail_fragment, a LinearLayoutCompat root with a MagicIndicator and a
 * ViewPager child. inflate builds the tree detached, adds it to the parent when asked, and passes
 * it to bind. bind finds magic_indicator and then view_page beneath the root, and throws naming
 * the first one absent. The resulting instance holds the root and both children.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StockRadioDetailFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Fields are assigned straight from the arguments, which bind supplies in lookup order: root,
     * indicator, pager.
     */
    public StockRadioDetailFragmentBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
        this.rootView = linearLayoutCompat;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static StockRadioDetailFragmentBinding bind(@NonNull View view) {
        // id names the lookup in progress; if magic_indicator exists but view_page does not, the
        // exception names view_page.
        int id = R.id.magic_indicator;
        // The indicator is looked up first. If it is absent, view_page is never searched and the
        // message names magic_indicator.
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.magic_indicator);
        if (magicIndicator != null) {
            id = R.id.view_page;
            // The field is named viewPager (its caller's name) for the view_page ID; the view must be a ViewPager
            // or subclass for the cast to pass.
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_page);
            if (viewPager != null) {
                // The root cast needs a LinearLayoutCompat or subclass, so a plain LinearLayout
                // root fails here with ClassCastException.
                return new StockRadioDetailFragmentBinding((LinearLayoutCompat) view, magicIndicator, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static StockRadioDetailFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses a null parent and no attachment, leaving the root detached for the caller.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StockRadioDetailFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached, so bind receives the LinearLayoutCompat root rather than viewGroup.
        View inflate = layoutInflater.inflate(R.layout.stock_radio_detail_fragment, viewGroup, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, which requires a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
