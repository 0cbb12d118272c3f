/*
 * Binds the signal_radar_container layout, a LinearLayout root holding container layouts, two line
 * images and a set of text views. bind looks up twenty-three child views in a fixed order, each
 * lookup nested under the previous one's success. It passes them all to the constructor, which
 * keeps the root and fifteen of them as public fields. inflate creates the tree detached,
 * optionally adds it to the parent, and then runs bind, so a missing child surfaces as an
 * exception at inflate time.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class SignalRadarContainerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the view found under cl_observe_pool_layout, the first lookup in bind.
     */
    @NonNull
    public final ConstraintLayout observePoolLayout;

    @NonNull
    public final ConstraintLayout observerStatusContainer;

    /**
     * Holds the ll_last_layout view, the one container here typed as a plain LinearLayout rather
     * than LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayout llLastLayout;

    /**
     * Holds the tv_concern view, the first AppCompatTextView argument to the constructor.
     */
    @NonNull
    public final AppCompatTextView tvConcern;

    /**
     * Holds the tv_concern_num view.
     */
    @NonNull
    public final DinMediumCompatTextView tvConcernNum;

    /**
     * Holds the tv_duo view, the second AppCompatTextView argument.
     */
    @NonNull
    public final AppCompatTextView tvDuo;

    /**
     * Holds the tv_duo_num view.
     */
    @NonNull
    public final DinMediumCompatTextView tvDuoNum;

    /**
     * Holds the tv_kong_num view.
     */
    @NonNull
    public final DinMediumCompatTextView tvKongNum;

    /**
     * Holds the tv_last_duo_num view.
     */
    @NonNull
    public final DinMediumCompatTextView tvLastDuoNum;

    /**
     * Holds the tv_last_kong_num view.
     */
    @NonNull
    public final DinMediumCompatTextView tvLastKongNum;

    /**
     * Holds the tv_observer_pool view, the first MediumBoldTextView argument.
     */
    @NonNull
    public final MediumBoldTextView tvObserverPool;

    /**
     * Holds the tv_signal_pool view, the second MediumBoldTextView argument.
     */
    @NonNull
    public final MediumBoldTextView tvSignalPool;

    /**
     * Holds the tv_status view. The field name differs from the ID, so searching the layout for
     * statusText finds nothing.
     */
    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Holds the tv_update_tips view.
     */
    @NonNull
    public final AppCompatTextView tvUpdateTips;

    /**
     * Holds the tv_wait_num view, the last one looked up in bind and the last constructor
     * argument.
     */
    @NonNull
    public final DinMediumCompatTextView tvWaitNum;

    /**
     * Arguments follow bind's lookup order, so the Nth argument after the root is the Nth view
     * found. Six arguments share the DinMediumCompatTextView type, so reordering them on either
     * side swaps those views without any compile error.
     */
    public SignalRadarContainerBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayout linearLayout2, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull DinMediumCompatTextView dinMediumCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull DinMediumCompatTextView dinMediumCompatTextView2, @NonNull DinMediumCompatTextView dinMediumCompatTextView3, @NonNull DinMediumCompatTextView dinMediumCompatTextView4, @NonNull DinMediumCompatTextView dinMediumCompatTextView5, @NonNull AppCompatImageView appCompatImageView2, @NonNull MediumBoldTextView mediumBoldTextView, @NonNull MediumBoldTextView mediumBoldTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull DinMediumCompatTextView dinMediumCompatTextView6) {
        this.rootView = linearLayout;
        // observePoolLayout takes the first ConstraintLayout argument and observerStatusContainer the
        // third, matching cl_observe_pool_layout and cl_signal_pool_layout in bind.
        this.observePoolLayout = constraintLayout;
        this.observerStatusContainer = constraintLayout3;
        // ll_last_layout is the seventh argument, the only LinearLayout after the root.
        this.llLastLayout = linearLayout2;
        this.tvConcern = appCompatTextView;
        this.tvConcernNum = dinMediumCompatTextView;
        this.tvDuo = appCompatTextView2;
        // The DinMediumCompatTextView arguments map in order to tv_concern_num, tv_duo_num,
        // tv_kong_num, tv_last_duo_num, tv_last_kong_num and finally tv_wait_num.
        this.tvDuoNum = dinMediumCompatTextView2;
        this.tvKongNum = dinMediumCompatTextView3;
        this.tvLastDuoNum = dinMediumCompatTextView4;
        this.tvLastKongNum = dinMediumCompatTextView5;
        this.tvObserverPool = mediumBoldTextView;
        this.tvSignalPool = mediumBoldTextView2;
        // The third and fourth AppCompatTextView arguments come from tv_status and tv_update_tips.
        this.statusText = appCompatTextView3;
        this.tvUpdateTips = appCompatTextView4;
        this.tvWaitNum = dinMediumCompatTextView6;
    }

    @NonNull
    public static SignalRadarContainerBinding bind(@NonNull View view) {
        // id tracks the ID being looked up, so the thrown message names the first missing child in
        // this order; with everything through tv_line present and tv_observer_pool absent, it
        // names tv_observer_pool.
        int id = R.id.cl_observe_pool_layout;
        // findChildViewById searches beneath the root, not the root itself, and returns null when
        // the root is not a ViewGroup. In that case this first lookup fails and
        // cl_observe_pool_layout is the ID reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_observe_pool_layout);
        if (constraintLayout != null) {
            id = R.id.cl_observer_status_container;
            // Must be present for bind to succeed; the view is then passed to the constructor as
            // its third argument.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_observer_status_container);
            if (constraintLayout2 != null) {
                id = R.id.cl_signal_pool_layout;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_signal_pool_layout);
                if (constraintLayout3 != null) {
                    id = R.id.cl_signal_pool_status;
                    // cl_signal_pool_status is likewise required and is passed as the fifth
                    // constructor argument.
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_signal_pool_status);
                    if (constraintLayout4 != null) {
                        id = R.id.ll_concern_container;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_concern_container);
                        if (linearLayoutCompat != null) {
                            id = R.id.ll_last_layout;
                            // Unlike the neighbouring ll_ containers this one is cast to
                            // LinearLayout, so the layout must declare a LinearLayout or subclass
                            // under this ID.
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_last_layout);
                            if (linearLayout != null) {
                                id = R.id.ll_long_container;
                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_long_container);
                                if (linearLayoutCompat2 != null) {
                                    id = R.id.ll_short_container;
                                    LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_short_container);
                                    if (linearLayoutCompat3 != null) {
                                        id = R.id.ll_watch_container;
                                        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_watch_container);
                                        if (linearLayoutCompat4 != null) {
                                            id = R.id.tv_center_line;
                                            // tv_center_line is cast to AppCompatImageView despite
                                            // its tv_ prefix, so the layout must declare an image
                                            // view here.
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tv_center_line);
                                            if (appCompatImageView != null) {
                                                id = R.id.tv_concern;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_concern);
                                                if (appCompatTextView != null) {
                                                    id = R.id.tv_concern_num;
                                                    DinMediumCompatTextView dinMediumCompatTextView = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_concern_num);
                                                    if (dinMediumCompatTextView != null) {
                                                        id = R.id.tv_duo;
                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_duo);
                                                        if (appCompatTextView2 != null) {
                                                            id = R.id.tv_duo_num;
                                                            DinMediumCompatTextView dinMediumCompatTextView2 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_duo_num);
                                                            if (dinMediumCompatTextView2 != null) {
                                                                id = R.id.tv_kong_num;
                                                                // Each count view is cast to
                                                                // DinMediumCompatTextView, so a plain TextView under
                                                                // these IDs fails with ClassCastException rather
                                                                // than the missing-view message.
                                                                DinMediumCompatTextView dinMediumCompatTextView3 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_kong_num);
                                                                if (dinMediumCompatTextView3 != null) {
                                                                    id = R.id.tv_last_duo_num;
                                                                    DinMediumCompatTextView dinMediumCompatTextView4 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_last_duo_num);
                                                                    if (dinMediumCompatTextView4 != null) {
                                                                        id = R.id.tv_last_kong_num;
                                                                        DinMediumCompatTextView dinMediumCompatTextView5 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_last_kong_num);
                                                                        if (dinMediumCompatTextView5 != null) {
                                                                            id = R.id.tv_line;
                                                                            // tv_line is also an AppCompatImageView and must
                                                                            // precede the two MediumBoldTextView lookups in this
                                                                            // chain.
                                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tv_line);
                                                                            if (appCompatImageView2 != null) {
                                                                                id = R.id.tv_observer_pool;
                                                                                MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_observer_pool);
                                                                                if (mediumBoldTextView != null) {
                                                                                    id = R.id.tv_signal_pool;
                                                                                    MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_signal_pool);
                                                                                    if (mediumBoldTextView2 != null) {
                                                                                        id = R.id.tv_status;
                                                                                        // The view found under tv_status becomes the
                                                                                        // statusText field.
                                                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_status);
                                                                                        if (appCompatTextView3 != null) {
                                                                                            id = R.id.tv_update_tips;
                                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_update_tips);
                                                                                            if (appCompatTextView4 != null) {
                                                                                                id = R.id.tv_wait_num;
                                                                                                // Reaching the constructor requires all twenty-three
                                                                                                // children; any single miss skips everything after
                                                                                                // it.
                                                                                                DinMediumCompatTextView dinMediumCompatTextView6 = (DinMediumCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_wait_num);
                                                                                                if (dinMediumCompatTextView6 != null) {
                                                                                                    // The root cast means a non-LinearLayout root throws
                                                                                                    // ClassCastException even after every child was
                                                                                                    // found.
                                                                                                    return new SignalRadarContainerBinding((LinearLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, linearLayoutCompat, linearLayout, linearLayoutCompat2, linearLayoutCompat3, linearLayoutCompat4, appCompatImageView, appCompatTextView, dinMediumCompatTextView, appCompatTextView2, dinMediumCompatTextView2, dinMediumCompatTextView3, dinMediumCompatTextView4, dinMediumCompatTextView5, appCompatImageView2, mediumBoldTextView, mediumBoldTextView2, appCompatTextView3, appCompatTextView4, dinMediumCompatTextView6);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:id/name form; it throws
        // Resources.NotFoundException if id cannot be resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SignalRadarContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and attachToParent false, returning a detached tree.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SignalRadarContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating detached and attaching explicitly keeps inflate's return value the layout
        // root, which bind casts to LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.signal_radar_container, viewGroup, false);
        // A true attachToParent with a null viewGroup throws NullPointerException on addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a failed lookup throws while the view is already added to
        // viewGroup.
        return bind(inflate);
    }
}
