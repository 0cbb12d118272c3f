/*
 * Wraps the view_dt_ranking_fund layout with typed, non-null references to its children so callers
 * can set texts without their own lookups. Callers use inflate, which inflates the layout and
 * passes the new root to bind, or call bind directly on a view that is already inflated. bind
 * looks up three guidelines and then twelve text views in a fixed order. It builds the binding
 * only when every lookup succeeds; otherwise it throws and names the first ID it could not find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

/**
 * Holds typed references to the children of view_dt_ranking_fund, whose root must be a
 * ConstraintLayout. The jmeValue, mceValue, mreValue and numberValue groups each have a value view plus a Title and a
 * Unit text view.
 */
public final class ViewDtRankingFundBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this object, and it is
     * the view to attach or show.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Looked up by the ID jme, not jmeValue; the Title and Unit views use IDs that match their
     * field names.
     */
    @NonNull
    public final DinMediumCompatTextView jmeValue;

    @NonNull
    public final AppCompatTextView jmeTitle;

    @NonNull
    public final AppCompatTextView jmeUnit;

    /**
     * Looked up by the ID mce; mceTitle and mceUnit are found by IDs that match their names.
     */
    @NonNull
    public final DinMediumCompatTextView mceValue;

    @NonNull
    public final AppCompatTextView mceTitle;

    @NonNull
    public final AppCompatTextView mceUnit;

    /**
     * Looked up by the ID mre; the other two views in this group use IDs that match their names.
     */
    @NonNull
    public final DinMediumCompatTextView mreValue;

    @NonNull
    public final AppCompatTextView mreTitle;

    @NonNull
    public final AppCompatTextView mreUnit;

    /**
     * Looked up by the ID number; numberTitle and numberUnit use IDs that match their names.
     */
    @NonNull
    public final DinMediumCompatTextView numberValue;

    @NonNull
    public final AppCompatTextView numberTitle;

    @NonNull
    public final AppCompatTextView numberUnit;

    /**
     * The same object as rootLayout, because bind passes the one root view for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    public ViewDtRankingFundBinding(@NonNull ConstraintLayout rootLayout, @NonNull Guideline gl1, @NonNull Guideline gl2, @NonNull Guideline gl3, @NonNull DinMediumCompatTextView jmeValue, @NonNull AppCompatTextView jmeTitle, @NonNull AppCompatTextView jmeUnit, @NonNull DinMediumCompatTextView mceValue, @NonNull AppCompatTextView mceTitle, @NonNull AppCompatTextView mceUnit, @NonNull DinMediumCompatTextView mreValue, @NonNull AppCompatTextView mreTitle, @NonNull AppCompatTextView mreUnit, @NonNull DinMediumCompatTextView numberValue, @NonNull AppCompatTextView numberTitle, @NonNull AppCompatTextView numberUnit, @NonNull ConstraintLayout rootContainer) {
        this.rootLayout = rootLayout;
        this.jmeValue = jmeValue;
        this.jmeTitle = jmeTitle;
        this.jmeUnit = jmeUnit;
        this.mceValue = mceValue;
        this.mceTitle = mceTitle;
        this.mceUnit = mceUnit;
        this.mreValue = mreValue;
        this.mreTitle = mreTitle;
        this.mreUnit = mreUnit;
        this.numberValue = numberValue;
        this.numberTitle = numberTitle;
        this.numberUnit = numberUnit;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewDtRankingFundBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes get no parent LayoutParams, and the
        // root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDtRankingFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only supplies LayoutParams for the
        // root; adding the root to the parent happens below, and only when the caller asks.
        View root = inflater.inflate(R.layout.view_dt_ranking_fund, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // The lookups in bind run against the newly inflated root, not against the parent.
        return bind(root);
    }

    @NonNull
    public static ViewDtRankingFundBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so the throw at the end can name the
        // one that failed. For example, if gl1 through jmeUnit are found but mce is missing, id is
        // R.id.mce when control falls through.
        int id = R.id.gl1;
        // findChildViewById returns null when no matching view exists under rootView. If a view
        // with this ID has a different type, the cast throws ClassCastException rather than the
        // NullPointerException below.
        Guideline gl1 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gl1);
        if (gl1 != null) {
            id = R.id.gl2;
            Guideline gl2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gl2);
            if (gl2 != null) {
                id = R.id.gl3;
                Guideline gl3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gl3);
                if (gl3 != null) {
                    id = R.id.jme;
                    DinMediumCompatTextView jmeValue = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, R.id.jme);
                    if (jmeValue != null) {
                        id = R.id.jmeTitle;
                        AppCompatTextView jmeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.jmeTitle);
                        if (jmeTitle != null) {
                            id = R.id.jmeUnit;
                            AppCompatTextView jmeUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.jmeUnit);
                            if (jmeUnit != null) {
                                id = R.id.mce;
                                DinMediumCompatTextView mceValue = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mce);
                                if (mceValue != null) {
                                    id = R.id.mceTitle;
                                    AppCompatTextView mceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mceTitle);
                                    if (mceTitle != null) {
                                        id = R.id.mceUnit;
                                        AppCompatTextView mceUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mceUnit);
                                        if (mceUnit != null) {
                                            id = R.id.mre;
                                            DinMediumCompatTextView mreValue = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mre);
                                            if (mreValue != null) {
                                                id = R.id.mreTitle;
                                                AppCompatTextView mreTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mreTitle);
                                                if (mreTitle != null) {
                                                    id = R.id.mreUnit;
                                                    AppCompatTextView mreUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mreUnit);
                                                    if (mreUnit != null) {
                                                        id = R.id.number;
                                                        DinMediumCompatTextView numberValue = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, R.id.number);
                                                        if (numberValue != null) {
                                                            id = R.id.numberTitle;
                                                            AppCompatTextView numberTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.numberTitle);
                                                            if (numberTitle != null) {
                                                                id = R.id.numberUnit;
                                                                AppCompatTextView numberUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.numberUnit);
                                                                if (numberUnit != null) {
                                                                    // This cast, like the one in the constructor call,
                                                                    // runs only after all fifteen lookups succeed. A
                                                                    // root that is not a ConstraintLayout throws
                                                                    // ClassCastException at this point.
                                                                    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                                                    return new ViewDtRankingFundBinding((ConstraintLayout) rootView, gl1, gl2, gl3, jmeValue, jmeTitle, jmeUnit, mceValue, mceTitle, mceUnit, mreValue, mreTitle, mreUnit, numberValue, numberTitle, numberUnit, rootContainer);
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
        // Reached only when one of the lookups returned null. getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
