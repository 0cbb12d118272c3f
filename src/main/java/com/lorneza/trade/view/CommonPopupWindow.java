/*
 * Builds PopupWindows from static helpers. One fills a list layout from an adapter and reports the
 * tapped position; the other wraps a caller's view and dims the host Activity while the popup
 * exists. Both popups are focusable and have a background drawable, so a touch outside closes
 * them.
 */
package com.lorneza.trade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorneza.trade.R;
import com.lorneza.trade.view.listview.BaseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonPopupWindow {
    /**
     * The item handler passes only the position to onActionListener, then closes the popup.
     */
    public static PopupWindow buildUpTrianglePopupWindow(Context context, int width, BaseAdapter adapter, final OnActionListener onActionListener) {
        View view = ViewGroup.inflate(context, R.layout.layout_pop_up_triangle_list, null);
        ListView pop_listView = (ListView) view.findViewById(R.id.pop_listView);
        pop_listView.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Overrides the MATCH_PARENT width passed to the constructor; the height stays
        // WRAP_CONTENT.
        popupWindow.setWidth(width);


        pop_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (onActionListener != null)
                    onActionListener.onClick(position);
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        return popupWindow;
    }

    /**
     * The Activity is dimmed as soon as this runs, before the popup is shown, and full opacity
     * returns only through the dismiss listener set below.
     */
    public static  PopupWindow build(final Context context, int width, View view, float bgAlpha) {
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(width);

        // The context must be an Activity, since it is cast to reach its window.
        backgroundAlpha((Activity) context,bgAlpha);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context,1f);
            }
        });
        return popupWindow;
    }



        /**
             * 设置添加屏幕的背景透明度
             * @param bgAlpha
             */
            private static void backgroundAlpha(Activity context,float bgAlpha){
                // Changing the attributes object alone does not apply it; setAttributes pushes it
                // back to the window. With bgAlpha 0.5 the whole Activity window is drawn at half
                // opacity, and 1 restores it.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = bgAlpha; //0.0-1.0
                context.getWindow().setAttributes(lp);
            }
            public interface OnActionListener{
                void onClick(int position);
            }
        }
