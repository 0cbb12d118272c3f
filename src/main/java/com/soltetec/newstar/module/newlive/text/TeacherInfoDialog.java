/*
 * Declares a Dialog subclass with a single protected constructor.
 */
package com.soltetec.newstar.module.newlive.text;

import android.app.Dialog;

public class TeacherInfoDialog extends Dialog {
    protected TeacherInfoDialog() {
        super(null);
    }
}
