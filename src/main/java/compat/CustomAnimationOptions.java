// Stand-in for the applet SDK's compat helper: the options of a task move with custom enter and
// exit animations (ActivityOptions.makeCustomAnimation).
package compat;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

public final class CustomAnimationOptions {
    private final ActivityOptions options;

    private CustomAnimationOptions(ActivityOptions options) {
        this.options = options;
    }

    public static CustomAnimationOptions create(Context context, int enterResId, int exitResId) {
        return new CustomAnimationOptions(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
