/*
 * Wraps the inflated view_user_sign_in layout and holds typed references to its sign-in views, so
 * callers skip repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind resolves each required child by id, one at a time in a fixed order, and returns a
 * binding only when all ten are present. The root is kept as a ConstraintLayout and returned by
 * getRoot. A missing child makes bind throw a NullPointerException naming that child's resource
 * id, so the layout and this class must change together.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ViewUserSignInBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout rlIntegralLayout;

    public final RecyclerView rvSignIn;

    public final AppCompatImageView signDesc;

    public final AppCompatTextView tvCount;

    public final FontTextView tvIntegral;

    public final MediumBoldTextView tvSeeStockList;

    public final AppCompatTextView tvSignHint;

    public final MediumBoldTextView tvToSign;

    public final AppCompatTextView tvToday;

    /**
     * The constructor does no checks of its own; the non-null guarantee for every stored view
     * comes from bind, so anyone calling it directly takes on that guarantee.
     */
    public ViewUserSignInBinding(ConstraintLayout constraintLayout, com.nortevio.stock.chart.widget.text.MediumBoldTextView mediumBoldTextView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, RecyclerView recyclerView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, FontTextView fontTextView, MediumBoldTextView mediumBoldTextView2, AppCompatTextView appCompatTextView2, MediumBoldTextView mediumBoldTextView3, AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.rlIntegralLayout = constraintLayout3;
        this.rvSignIn = recyclerView;
        this.signDesc = appCompatImageView;
        this.tvCount = appCompatTextView;
        this.tvIntegral = fontTextView;
        this.tvSeeStockList = mediumBoldTextView2;
        this.tvSignHint = appCompatTextView2;
        this.tvToSign = mediumBoldTextView3;
        this.tvToday = appCompatTextView3;
    }

    /**
     * Each step stores the id it is about to look up in id and then tests the result, so a null
     * lookup drops straight to the throw with id still naming that view. For example, if rvSignIn
     * is absent, id was set to R.id.rvSignIn just before the lookup, the null check fails, and the
     * message reports rvSignIn's resource name. Only the first missing view in this order is
     * reported, even if later ones are missing too.
     */
    public static ViewUserSignInBinding bind(View rootView) {
        int id = R.id.integral;
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
        // a matching id on the root view does not count.
        com.nortevio.stock.chart.widget.text.MediumBoldTextView integral = (com.nortevio.stock.chart.widget.text.MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.integral);
        if (integral != null) {
            // The root is cast only after the first child is found. A root that is not a
            // ConstraintLayout fails here with a ClassCastException, not the missing-view
            // exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.rl_integral_layout;
            ConstraintLayout rlIntegralLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_integral_layout);
            if (rlIntegralLayout != null) {
                id = R.id.rvSignIn;
                RecyclerView rvSignIn = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvSignIn);
                if (rvSignIn != null) {
                    id = R.id.signDesc;
                    AppCompatImageView signDesc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.signDesc);
                    if (signDesc != null) {
                        id = R.id.tv_count;
                        AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_count);
                        if (tvCount != null) {
                            id = R.id.tv_integral;
                            FontTextView tvIntegral = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_integral);
                            if (tvIntegral != null) {
                                id = R.id.tvSeeStockList;
                                MediumBoldTextView tvSeeStockList = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tvSeeStockList);
                                if (tvSeeStockList != null) {
                                    id = R.id.tvSignHint;
                                    AppCompatTextView tvSignHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSignHint);
                                    if (tvSignHint != null) {
                                        id = R.id.tvToSign;
                                        MediumBoldTextView tvToSign = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tvToSign);
                                        if (tvToSign != null) {
                                            id = R.id.tv_today;
                                            AppCompatTextView tvToday = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_today);
                                            if (tvToday != null) {
                                                return new ViewUserSignInBinding(constraintLayout, integral, constraintLayout, rlIntegralLayout, rvSignIn, signDesc, tvCount, tvIntegral, tvSeeStockList, tvSignHint, tvToSign, tvToday);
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
        // getResourceName turns the int id into its full package:type/name form, so the message
        // shows a readable view name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root. Use the
     * three-argument overload when the view will sit inside a known ViewGroup.
     */
    public static ViewUserSignInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating against parent with attach set to false lets the parent generate the root's layout
     * params without adding the view. addView then attaches it only on request. attachToParent set
     * to true with a null parent throws at addView. Binding runs after any attach, so if a child
     * is missing, the exception comes while the view is already inside parent.
     */
    public static ViewUserSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_user_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
