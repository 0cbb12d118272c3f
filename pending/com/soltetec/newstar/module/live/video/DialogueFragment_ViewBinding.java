/*
 * Binds the four views of the dialogue layout into DialogueFragment's fields and clears them again
 * in unbind. Each lookup is required, so a layout missing any of these ids fails at bind time with
 * IllegalStateException rather than leaving a field null. No click listeners are set, so unbind
 * only nulls fields.
 */
package com.soltetec.newstar.module.live.video;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class DialogueFragment_ViewBinding implements Unbinder {
    private DialogueFragment target;

    public DialogueFragment_ViewBinding(DialogueFragment target, View source) {
        this.target = target;
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc_qaa, "field 'progressContent'", ProgressContent.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.rc_qaa, "field 'content'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        // Bound as a plain View, so no type check is made on it.
        target.tabContainer = Utils.findRequiredView(source, R.id.tab_container, "field 'tabContainer'");
    }

    @Override
    public void unbind() {
        DialogueFragment target = this.target;
        // A second unbind finds target null and throws, so it must be called only once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.progressContent = null;
        target.content = null;
        target.refreshLayout = null;
        target.tabContainer = null;
    }
}
