/*
 * Binds publisher_contact_assistant_layout, a LinearLayoutCompat root with an AppCompatImageView
 * and a TextView, to the final fields image and text. bind finds contactAssistantImage first and
 * contactAssistantText second, stopping at the first missing one. The inflate overloads pass their
 * inflated tree to bind. A returned instance always has all three fields set.
 */
package com.soltetec.newstar.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.R;

public final class PublisherContactAssistantLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  public PublisherContactAssistantLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PublisherContactAssistantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublisherContactAssistantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publisher_contact_assistant_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublisherContactAssistantLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactAssistantImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.contactAssistantText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      // With the image found but no contactAssistantText, id holds the text id and the message
      // below names it.
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after both lookups
      // have succeeded.
      return new PublisherContactAssistantLayoutBinding((LinearLayoutCompat) rootView, image, text);
    }
    // getResourceName converts the id back into its resource name, so the error shows a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
