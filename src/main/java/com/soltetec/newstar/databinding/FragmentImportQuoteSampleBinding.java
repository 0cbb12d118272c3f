/*
 * Inflates fragment_import_quote_sample and checks eleven child views under its ConstraintLayout
 * root. These are a TitleBar, seven TextViews, a LinearLayout sample container, a nested
 * ConstraintLayout and a MediumBoldTextView. Both inflate overloads hand the fresh tree to bind,
 * which looks the views up in a fixed order and stops at the first absent one. It then turns that
 * view's id into a resource name for a NullPointerException. When all eleven are found, they go to
 * the constructor, which stores the root and the children that have fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentImportQuoteSampleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TitleBar actionBar;

  @NonNull
  public final TextView convenient;

  @NonNull
  public final TextView imports;

  @NonNull
  public final TextView importsDesc;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView multiImports;

  /**
   * LinearLayout found under sampleContainerLayout. The cast in bind requires the layout to
   * declare it as a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout sampleContainerLayout;

  /**
   * Declared as MediumBoldTextView, so the layout's selectorBtn must be that class or a subclass
   * for bind's cast to succeed.
   */
  @NonNull
  public final MediumBoldTextView selectorBtn;

  /**
   * The parameters follow the lookup order in bind. A new child view must be added to the field
   * list, this parameter list, the assignments and bind in matching positions.
   */
  public FragmentImportQuoteSampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar actionBar, @NonNull TextView convenient, @NonNull TextView imports,
      @NonNull TextView importsDesc, @NonNull TextView label6, @NonNull TextView label7,
      @NonNull TextView label8, @NonNull TextView multiImports,
      @NonNull LinearLayout sampleContainerLayout, @NonNull ConstraintLayout sampleLayout,
      @NonNull MediumBoldTextView selectorBtn) {
    this.root = rootView;
    this.actionBar = actionBar;
    this.convenient = convenient;
    this.imports = imports;
    this.importsDesc = importsDesc;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.multiImports = multiImports;
    this.sampleContainerLayout = sampleContainerLayout;
    this.selectorBtn = selectorBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentImportQuoteSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportQuoteSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the attach below stays under the caller's control and
    // parent's layout params still apply.
    View root = inflater.inflate(R.layout.fragment_import_quote_sample, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportQuoteSampleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // The eleven lookups run in declaration order. For example, if both label7 and selectorBtn are
    // absent, the exception names label7, because the block exits there.
    missingId: {
      id = R.id.actionBar;
      TitleBar actionBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.convenient;
      TextView convenient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (convenient == null) {
        break missingId;
      }

      id = R.id.imports;
      TextView imports = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imports == null) {
        break missingId;
      }

      id = R.id.importsDesc;
      TextView importsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importsDesc == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label8;
      TextView label8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.multiImports;
      TextView multiImports = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiImports == null) {
        break missingId;
      }

      id = R.id.sampleContainerLayout;
      LinearLayout sampleContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sampleContainerLayout == null) {
        break missingId;
      }

      // Required like every other child. A missing sampleLayout aborts the bind before selectorBtn
      // is checked.
      id = R.id.sampleLayout;
      ConstraintLayout sampleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sampleLayout == null) {
        break missingId;
      }

      id = R.id.selectorBtn;
      MediumBoldTextView selectorBtn = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectorBtn == null) {
        break missingId;
      }

      // This cast applies to rootView itself and is separate from the nested sampleLayout lookup
      // above.
      return new FragmentImportQuoteSampleBinding((ConstraintLayout) rootView, actionBar, convenient,
          imports, importsDesc, label6, label7, label8, multiImports, sampleContainerLayout,
          sampleLayout, selectorBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
