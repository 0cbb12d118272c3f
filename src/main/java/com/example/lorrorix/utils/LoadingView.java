/*
 * A LinearLayout that inflates a loading layout into itself and ties that layout's progress bar to
 * its own visibility, so showing or hiding the whole view also shows or hides the spinner.
 */
package com.example.lorrorix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.lorrorix.R;

import org.jetbrains.annotations.Nullable;

public class LoadingView extends LinearLayout {

    public ProgressBar progressBar;

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.simulate_widget_loading_view, this, true);
        // findViewById returns null if the inflated layout has no pb_refresh, which is why
        // showProgress and hideProgress check for null.
        progressBar = findViewById(R.id.pb_refresh);
    }

    public final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE and GONE reach the progress bar; INVISIBLE hides this layout but leaves the
        // bar's own visibility as it was.
        if (visibility == VISIBLE) {
            showProgress();
        }
        if (visibility == GONE) {
            hideProgress();
        }
    }
}
