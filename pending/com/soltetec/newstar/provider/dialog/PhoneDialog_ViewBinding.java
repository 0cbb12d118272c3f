/*
 * Binds a PhoneDialog's title TextView by its required view id. The constructor throws after the
 * lookup, and unbind always throws IllegalStateException.
 */
package com.soltetec.newstar.provider.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class PhoneDialog_ViewBinding implements Unbinder {

    /**
     * A missing tv_title, or one that is not a TextView, makes the lookup throw before the
     * explicit throw below is reached.
     */
    public PhoneDialog_ViewBinding(PhoneDialog target, View source) {
        TextView titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Binding always fails once the title view has been looked up.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
