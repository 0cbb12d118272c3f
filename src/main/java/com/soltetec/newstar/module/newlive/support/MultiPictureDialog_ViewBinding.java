/*
 * Binds the picture dialog's save button, pager, close button and loading view by id into its
 * fields, and unbind nulls them again. A second unbind throws IllegalStateException. The close
 * button's id comes from a different R class than the other three.
 */
package com.soltetec.newstar.module.newlive.support;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.ngt.refreshlayout.LoadingView;
import com.soltetec.newstar.support.widget.ImageViewPager;

public class MultiPictureDialog_ViewBinding implements Unbinder {
    public MultiPictureDialog target;

    /**
     * A missing id, or a view of the wrong class, throws IllegalStateException while binding.
     */
    public MultiPictureDialog_ViewBinding(MultiPictureDialog multiPictureDialog, View view) {
        this.target = multiPictureDialog;
        multiPictureDialog.saveVew = Utils.findRequiredViewAsType(view, R.id.iv_save, "field 'saveVew'", ImageView.class);
        multiPictureDialog.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_picture, "field 'viewPager'", ImageViewPager.class);
        multiPictureDialog.closeView = Utils.findRequiredViewAsType(view, com.hyphenate.im.R.id.iv_close, "field 'closeView'", ImageView.class);
        multiPictureDialog.loadingView = Utils.findRequiredViewAsType(view, R.id.lv_loading, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        MultiPictureDialog multiPictureDialog = this.target;
        if (multiPictureDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        multiPictureDialog.saveVew = null;
        multiPictureDialog.viewPager = null;
        multiPictureDialog.closeView = null;
        multiPictureDialog.loadingView = null;
    }
}
