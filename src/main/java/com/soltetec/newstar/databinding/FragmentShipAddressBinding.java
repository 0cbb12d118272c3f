/*
 * Gives typed access to a shipping-address form: a title bar, name, phone, region and
 * detail-address inputs with their titles, tips and clear icons, and a confirm button. Both
 * inflate overloads produce the view tree and hand it to bind. bind resolves twenty children by id
 * and fails on the first one absent. The root LinearLayout is exposed twice, as rootView and
 * rootContainer, and both fields point at the same object.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Fields are final and set once in the constructor, so after re-inflating a caller must bind again
 * to get fresh references.
 */
public final class FragmentShipAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView detailTip;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView nameClearIcon;

  @NonNull
  public final TextView nameTip;

  @NonNull
  public final MediumBoldTextView nameTitle;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView phoneClearIcon;

  @NonNull
  public final TextView phoneTip;

  @NonNull
  public final MediumBoldTextView phoneTitle;

  @NonNull
  public final EditText regionInput;

  /**
   * Same LinearLayout as rootView, not a separate child, so changes through either field affect
   * one view.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout regionLayout;

  @NonNull
  public final TextView regionTip;

  @NonNull
  public final MediumBoldTextView regionTitle;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameter order differs from field order, so callers must pass views in the order bind uses.
   * Swapping two views of the same type, such as nameInput and phoneInput, would compile but wire
   * the wrong field.
   */
  public FragmentShipAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull LinearLayout rootContainer,
      @NonNull EditText addressInput, @NonNull EditText nameInput, @NonNull EditText phoneInput,
      @NonNull EditText regionInput, @NonNull ImageView nameClearIcon,
      @NonNull ImageView phoneClearIcon, @NonNull ImageView regionIcon,
      @NonNull LinearLayout detailLayout, @NonNull RelativeLayout nameContainer,
      @NonNull RelativeLayout phoneContainer, @NonNull RelativeLayout regionLayout,
      @NonNull TitleBar titleBar, @NonNull TextView detailTip, @NonNull TextView nameTip,
      @NonNull MediumBoldTextView nameTitle, @NonNull TextView phoneTip,
      @NonNull MediumBoldTextView phoneTitle, @NonNull TextView regionTip,
      @NonNull MediumBoldTextView regionTitle) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.confirmButton = confirmButton;
    this.detailTip = detailTip;
    this.nameInput = nameInput;
    this.nameClearIcon = nameClearIcon;
    this.nameTip = nameTip;
    this.nameTitle = nameTitle;
    this.phoneInput = phoneInput;
    this.phoneClearIcon = phoneClearIcon;
    this.phoneTip = phoneTip;
    this.phoneTitle = phoneTitle;
    this.regionInput = regionInput;
    this.rootContainer = rootContainer;
    this.regionLayout = regionLayout;
    this.regionTip = regionTip;
    this.regionTitle = regionTitle;
    this.titleBar = titleBar;
  }

  /**
   * Returns the root LinearLayout, the same object as rootContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which leaves the root detached and without container layout params.
   */
  @NonNull
  public static FragmentShipAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so at most one addView happens below and the returned
    // root is the layout's root rather than parent.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_ship_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order and stops at the first missing one. The cast to
   * LinearLayout comes after the confirm_button check, so when that view is absent the missing id
   * is reported before the root type is ever checked.
   */
  @NonNull
  public static FragmentShipAddressBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // This id comes from the imported R class, while the rest use com.nortevio.silver.R. Each one
      // must match the id actually set on a view in the inflated layout.
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so it needs no lookup or null check.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = com.nortevio.silver.R.id.etAddress;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.et_name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.et_region;
      EditText regionInput = ViewBindings.findChildViewById(rootView, id);
      if (regionInput == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.iv_name_clear;
      ImageView nameClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameClearIcon == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.iv_phone_clear;
      ImageView phoneClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneClearIcon == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.iv_region;
      ImageView regionIcon = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.ll_detail_address;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.ll_name_container;
      RelativeLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.ll_phone_container;
      RelativeLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rl_region;
      RelativeLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      // The resource entry is spelled titlBar; a layout using any other id for the title bar makes
      // bind throw here.
      id = com.nortevio.silver.R.id.titlBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_detail_tip;
      TextView detailTip = ViewBindings.findChildViewById(rootView, id);
      if (detailTip == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_name_tip;
      TextView nameTip = ViewBindings.findChildViewById(rootView, id);
      if (nameTip == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_name_title;
      MediumBoldTextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_phone_tip;
      TextView phoneTip = ViewBindings.findChildViewById(rootView, id);
      if (phoneTip == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_phone_title;
      MediumBoldTextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_region_tip;
      TextView regionTip = ViewBindings.findChildViewById(rootView, id);
      if (regionTip == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_region_title;
      MediumBoldTextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      // rootContainer is passed for both the root and the container parameter, which is why the
      // two fields share one view. This line is reached only after all twenty lookups succeed.
      return new FragmentShipAddressBinding(rootContainer, confirmButton, rootContainer,
          addressInput, nameInput, phoneInput, regionInput, nameClearIcon, phoneClearIcon,
          regionIcon, detailLayout, nameContainer, phoneContainer, regionLayout, titleBar,
          detailTip, nameTip, nameTitle, phoneTip, phoneTitle, regionTip, regionTitle);
    }
    // For example, if et_phone is absent, id still holds R.id.et_phone from the last assignment,
    // and getResourceName yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time as a NullPointerException, instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
