package indextab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import indexsetting.IndexSettingBase;

/**
 * Shows an indicator's setting panel (the adapter's content view) below the tab container; the
 * panel's confirm and cancel buttons close it.
 */
public class IndexSettingPopup extends PopupWindow implements IndexSettingBase.IndexSettingObserver {

    private final IndexSettingBase adapter;

    public IndexSettingPopup(Context context, final IndexSettingBase adapter) {
        super(context);
        this.adapter = adapter;
        adapter.inflate2();
        View content = adapter.getContentView();
        // The adapter keeps its view between popups; detach it from the previous one first.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adapter.addObserver(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                adapter.removeObserver(IndexSettingPopup.this);
            }
        });
    }

    /**
     * Does nothing while the anchor is not attached to a window.
     */
    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            adapter.removeObserver(this);
            return;
        }
        showAsDropDown(anchor);
    }

    @Override
    public void onConfirm(IndexSettingBase adapter) {
        dismiss();
    }

    @Override
    public void onCancel(IndexSettingBase adapter) {
        dismiss();
    }
}
