/*
 * ButterKnife Unbinder for TeacherInfoDialog: the constructor looks up the required TextView
 * tv_intro_title in the given root view, and unbind throws IllegalStateException saying the
 * bindings are already cleared.
 */
package com.soltetec.newstar.module.newlive.text;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class TeacherInfoDialog_ViewBinding implements Unbinder {
    public TeacherInfoDialog_ViewBinding(TeacherInfoDialog dialog, View view) {
        TextView tvIntroTitle = Utils.findRequiredViewAsType(view, R.id.tv_intro_title, "field 'tv_intro_title'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
