/*
 * A modal loading dialog that spins one image view through full turns while it is shown. onCreate
 * inflates the layout and builds the rotation animator, show starts the animator after the dialog
 * is displayed, and dismiss cancels it. Touches outside the dialog do not close it.
 */
package app.dialog5;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.soltetec.newstar.base.R;

public class LoadingDialog extends Dialog {
    public View loadingView;
    public ObjectAnimator rotateAnimator;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading_view);
        loadingView = findViewById(R.id.iv_loading);
        // Rotates from 0 to 360 degrees every 2000 ms with a linear interpolator and infinite
        // repeats, so each turn joins the next without easing or a pause.
        rotateAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }


    public final void startAnimation() {
        // The guard checks loadingView, but both fields are set together in onCreate, which Dialog
        // runs during the first show before startAnimation is reached.
        if (loadingView != null) {
            rotateAnimator.start();
        }
    }

    public final void cancelAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void show() {
        super.show();
        startAnimation();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // Runs only if super.dismiss() returned normally, so an exception while dismissing
            // leaves the animator running.
            cancelAnimation();
        } catch (Exception e) {
            // errors while dismissing are ignored
        }
    }
}
