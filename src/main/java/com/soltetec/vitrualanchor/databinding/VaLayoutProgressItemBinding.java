/*
 * Inflates va_layout_progress_item straight into a caller-supplied parent and binds its views from
 * that parent, so the binding's root is the parent rather than a view of its own. There is no
 * parent-less inflate. The children pbVideo, tvName, vNoPlay and vbg are required and exposed as
 * progressBar, nameText, noPlayView and bgView.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaLayoutProgressItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final View noPlayView;

  @NonNull
  public final ProgressBar progressBar;

  public VaLayoutProgressItemBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView nameText, @NonNull View noPlayView,
      @NonNull View bgView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.nameText = nameText;
    this.noPlayView = noPlayView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VaLayoutProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException labelled
    // parent, before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the return value is not
    // kept. The lookups that follow search parent's subtree.
    inflater.inflate(R.layout.va_layout_progress_item, parent);
    // Because bind receives parent, rootView and getRoot return that parent.
    return bind(parent);
  }

  @NonNull
  public static VaLayoutProgressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML IDs differ from the field names: pbVideo becomes progressBar, tvName becomes
      // nameText, vNoPlay becomes noPlayView and vbg becomes bgView.
      id = R.id.pbVideo;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vNoPlay;
      View noPlayView = rootView.findViewById(id);
      if (noPlayView == null) {
        break missingId;
      }

      id = R.id.vbg;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so bind accepts a parent of any type.
      return new VaLayoutProgressItemBinding(rootView, progressBar, nameText, noPlayView, bgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
