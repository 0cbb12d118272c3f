/*
 * Wraps a platform AlertDialog built on one fixed layout with a title, a scrollable message, a
 * custom-view slot and a hide button. Show and dismiss are guarded against a finishing or
 * window-less host. The constructor creates the dialog, tries to show it at once, and then puts
 * the layout into it, so a new instance is already visible when its host is usable. Setters write
 * straight into the views found in initViews and return the wrapper for chaining.
 */
package app.dialog8;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonAlertDialog {

    /**
     * Cast to Activity in the constructor, show and dismiss; a non-Activity context makes that
     * cast throw, and the surrounding catch only logs it.
     */
    public Context context;

    //弹出对话框
    public AlertDialog dialog;

    //定义显示Dialog的界面元素
    public TextView titleView;//显示标题的View
    public TextView messageView;//显示内容的View
    public LinearLayout contentContainer;//添加自定义View的容器
    public ImageView hideButton;//隐藏按钮
    public AlertDialog.Builder builder;//对话框构建器

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public CommonAlertDialog(Context context){
        this.context=context;

        builder=new AlertDialog.Builder(context, R.style.Common_Alert_Dialog);
        dialog=builder.create();
        try {
            // Showing is skipped when the Activity is finishing or has no window, since showing a
            // dialog there can fail with a bad-token error.
            if (context != null && !((Activity)context).isFinishing() && ((Activity)context).getWindow()!=null) {
                dialog.show();
                // Clearing these flags lets editable views placed in the dialog receive the soft
                // keyboard, and the input mode asks for the keyboard to be shown.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                if (context != null) {
                    Log.d("CommonAlertDialog", "isFinishing=" + ((Activity)context).isFinishing() + ",isDestroyed=" + ((Activity)context).isDestroyed());
                } else {
                    Log.d("CommonAlertDialog", "context=" + context);
                }
            }
        } catch (Exception e) {
            Log.e("CommonAlertDialog", "show Exception ", e);
        }
        // Runs whether or not the dialog could be shown, so the view fields are filled in even
        // when the host was finishing.
        initViews();
    }

    /**
     * Static shortcut for the constructor, so creating an instance this way also tries to show it.
     */
    public static CommonAlertDialog create2(Context context){
        return new CommonAlertDialog(context);
    }

    /**
     * Repeats the constructor's guarded show, keyboard flags included, and returns this for
     * chaining; failures are only logged.
     */
    public CommonAlertDialog show() {
        try {
            if (context != null && !((Activity)context).isFinishing() && ((Activity)context).getWindow()!=null) {
                dialog.show();
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            } else {
                if (context != null) {
                    Log.d("CommonAlertDialog", "getWindow is null");
                } else {
                    Log.d("CommonAlertDialog", "context is null");
                }

            }
        } catch (Exception e) {
            Log.e("CommonAlertDialog", "show Exception ", e);
        }
        return this;
    }

    /**
     * Dismissal also runs while the Activity is finishing; failures are logged, not thrown.
     */
    public CommonAlertDialog dismiss() {

        try {
            if (context != null && ((Activity)context).getWindow()!=null) {
                dialog.dismiss();
            } else {
                if (context != null) {
                    Log.d("CommonAlertDialog", "getWindow is null");
                } else {
                    Log.d("CommonAlertDialog", "context is null");
                }
            }
        } catch (Exception e) {
            Log.e("CommonAlertDialog", "dismiss Exception ", e);
        }

        return this;
    }

    public final void initViews() {
        // Setting content on the created dialog replaces the builder's default content, so every
        // lookup below searches this layout.
        dialog.setContentView(R.layout.common_big_alert_dialog);
        hideButton = dialog.findViewById(R.id.dialog_common_hide);
        titleView = dialog.findViewById(R.id.dialog_common_title);
        ImageView imageViewTitle=dialog.findViewById(R.id.dialog_common_image_title);
        messageView = dialog.findViewById(R.id.dialog_common_message);
        // A scrolling movement method lets a message taller than the view scroll inside it.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        Button leftButton=dialog.findViewById(R.id.dialog_common_left);
        Button rightButton=dialog.findViewById(R.id.dialog_common_right);
        ListView listOptionsView=dialog.findViewById(R.id.dialog_common_list);
        contentContainer=dialog.findViewById(R.id.dialog_common_content);

        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Goes through the wrapper's guarded dismiss rather than the raw dialog.
                CommonAlertDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * 添加自定义View到提示框中间
     */
    public CommonAlertDialog addCustomView(int id) {
        // Inflating with the container as parent but without attaching gives the view the
        // container's layout params; addView then appends it after any custom views already added.
        View customView = LayoutInflater.from(context).inflate(id,contentContainer,false);
        contentContainer.addView(customView);
        return this;
    }

    public CommonAlertDialog setTitleRes(int id){
        String title=context.getString(id);
        // -1 is the sentinel for no title icon.
        setTitle(title,-1);
        return this;
    }

    public CommonAlertDialog setTitle(String text, int drawableId){
        // Null or empty text hides the title; otherwise the text is shown, and an icon is placed
        // on its left when one is given.
        if(!TextUtils.isEmpty(text)){
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);

            if(drawableId!=-1){
                Drawable drawable = context.getResources().getDrawable(drawableId);
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                titleView.setCompoundDrawables(drawable, null, null, null);
            }
        }else{
            titleView.setVisibility(View.GONE);
        }

        return this;
    }

    public void setHideButtonVisible(boolean visible ) {
        hideButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
