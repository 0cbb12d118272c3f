/*
 * Wraps an AlertDialog that uses a fixed custom layout and offers chained setters that fill its
 * title, message, buttons, list and extra content. The private constructor, reached through
 * creatDialog, builds the dialog and shows it at once when the context is a live Activity, then
 * binds the layout's views. Every setter afterwards writes straight to those bound views, so all
 * of them rely on the constructor having run. Button, list-item and close clicks run the caller's
 * listener first, then dismiss the dialog where configured, with analytics hooks around each
 * handler. Show and dismiss both catch and log exceptions instead of letting them escape.
 */
package com.lorneza.trade.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.skin.SkinManager;

public class CommonBigAlertDialog {
    private static final String TAG = "CommonAlertDialog";
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    private ImageView hideIv;
    private TextView titleTv;
    private ImageView titleIv;
    private TextView messageTv;
    private Button leftBtn;
    private Button rightBtn;
    private ListView listView;
    private LinearLayout contentView;

    /**
     * Text color of the enabled right button; it stays 0 until a setRightButtonInfo overload
     * stores one.
     */
    private int mTextColor;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private CommonBigAlertDialog(Context context){
        this.context = context;
        // The builder is used only to create the dialog here; nothing else reads it afterwards.
        builder = new AlertDialog.Builder(context,R.style.Common_Alert_Dialog);
        dialog = builder.create();
        try {
            // The cast assumes an Activity context; any other context throws ClassCastException,
            // which the catch below logs, so the dialog stays unshown while initViews still binds
            // the views.
            if (context != null && !((Activity)context).isFinishing() && ((Activity)context).getWindow() != null) {
                // Showing before initViews matters because AlertDialog installs its own layout the
                // first time it is shown, which would replace a content view set earlier.
                dialog.show();
                // Clearing these flags lets an editable view in the custom content take focus and
                // receive the soft keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Requests the soft keyboard whenever the window is navigated to.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                if (context != null){
                    // isDestroyed needs API 17, which is what the TargetApi annotation on this
                    // constructor covers.
                    Log.d(TAG,"isFinishing=" + ((Activity)context).isFinishing() + ",isDestroyed=" + ((Activity)context).isDestroyed());
                }else {
                    Log.d(TAG,"context=" + context);
                }
            }
        } catch (Exception e){
            Log.e(TAG,"show Exception ",e);
        }

        initViews();
    }

    /**
     * The returned dialog is already on screen when the context is a live Activity; setters can
     * still be chained on it because they update the bound views directly.
     */
    public static CommonBigAlertDialog creatDialog(Context context){
        return new CommonBigAlertDialog(context);
    }

    public Window getWindow(){
        return dialog != null ? dialog.getWindow() : null;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener){
        dialog.setOnCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        dialog.setOnDismissListener(listener);
    }

    private void initViews(){
        // Every id looked up below must exist in this layout, since the fields are used without
        // null checks.
        dialog.setContentView(R.layout.common_big_alert_dialog);

        hideIv = (ImageView) dialog.findViewById(R.id.dialog_common_hide);
        titleTv = (TextView) dialog.findViewById(R.id.dialog_common_title);
        titleIv = (ImageView) dialog.findViewById(R.id.dialog_common_image_title);
        messageTv = (TextView) dialog.findViewById(R.id.dialog_common_message);
        // Lets the message text scroll when it is longer than the view's bounds.
        messageTv.setMovementMethod(new ScrollingMovementMethod());
        leftBtn = (Button) dialog.findViewById(R.id.dialog_common_left);
        rightBtn = (Button) dialog.findViewById(R.id.dialog_common_right);
        listView = (ListView) dialog.findViewById(R.id.dialog_common_list);
        contentView = (LinearLayout) dialog.findViewById(R.id.dialog_common_content);

        hideIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The NBS enter and exit calls bracket the handler, and the Sensors tracking call
                // runs after dismiss; every click handler in this class follows the same order.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public boolean isShow(){
        return dialog.isShowing();
    }

    /**
     * Reopens the dialog, for example after dismiss, under the same guard as the constructor. It
     * returns this in every case, so the result does not tell whether it was shown; isShow does.
     */
    public CommonBigAlertDialog show(){
        try {
            if (context != null && !((Activity)context).isFinishing() && ((Activity)context).getWindow() != null) {
                dialog.show();
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                if (context != null){
                    Log.d(TAG,"getWindow is null");
                }else {
                    Log.d(TAG,"context is null");
                }
            }
        } catch (Exception e){
            Log.e(TAG,"show Exception ",e);
        }
        return this;
    }

    /**
     * Unlike show, this also runs while the activity is finishing, so the window does not leak.
     */
    public CommonBigAlertDialog dismiss(){
        try {
            if (context != null && ((Activity)context).getWindow() != null) {
                dialog.dismiss();
            } else {
                if (context != null){
                    Log.d(TAG,"getWindow is null");
                }else {
                    Log.d(TAG,"context is null");
                }
            }
        } catch (Exception e){
            Log.e(TAG,"dismiss Exception ",e);
        }
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * All title overloads end in setTitle(String, int), where -1 means no icon.
     */
    public CommonBigAlertDialog setTitle(int resId){
        return setTitle(context.getString(resId), -1);
    }

    public CommonBigAlertDialog setTitle(String title){
        return setTitle(title, -1);
    }

    public CommonBigAlertDialog setTitle(int resId, int iconResId){
        return setTitle(context.getString(resId), iconResId);
    }

    public CommonBigAlertDialog setTitle(String title, int iconResId){
        // A null or empty title hides the title view entirely instead of leaving blank space.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            // An icon set by an earlier call stays when -1 is passed, since only a real id touches
            // the compound drawables.
            if (iconResId != -1) {
                Drawable drawable = context.getResources().getDrawable(iconResId);
                // setCompoundDrawables draws nothing without bounds, so the intrinsic size is
                // applied first; the icon sits left of the text.
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                titleTv.setCompoundDrawables(drawable,null,null,null);
            }
        } else {
            titleTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Shows the picture title in its own image view and leaves the text title as it is; if loading
     * resId throws NotFoundException, the image view is hidden instead.
     */
    public CommonBigAlertDialog setImageTitle(int resId) {
        try {
            titleIv.setImageResource(resId);
            titleIv.setVisibility(View.VISIBLE);
        } catch (Resources.NotFoundException exception) {
            titleIv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 用来显示特别的字体颜色样式
     * @param firstTitle
     * @param lastTitle
     * @return
     */
    public CommonBigAlertDialog setSpecialStyleTitle(String firstTitle, String lastTitle) {
        // For firstTitle "Buy" and lastTitle "Now" the title is "Buy Now". Range 0 to 3 gets the
        // plain title style, and range 3 to 7, joining space included, gets the link style.
        String title = firstTitle + " " +lastTitle;
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new TextAppearanceSpan(context,R.style.Common_TextView_Title),0,firstTitle.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context,R.style.Common_TextView_Title_Link),firstTitle.length(),spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Visibility is forced on because the joined text always holds at least the space.
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Message overloads end in setMessage(CharSequence, int) or, for Spanned arguments such as
     * parsed HTML, in the Spanned overload. Both behave the same: -1 means no icon, and the icon
     * is placed above the text.
     */
    public CommonBigAlertDialog setMessage(int resId){
        return setMessage(context.getString(resId), -1);
    }

    public CommonBigAlertDialog setMessage(String message){
        return setMessage(message, -1);
    }

    public CommonBigAlertDialog setMessage(int resId, int iconResId){
        return setMessage(context.getString(resId), iconResId);
    }

    public CommonBigAlertDialog setMessage(CharSequence message, int iconResId){
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
            messageTv.setVisibility(View.VISIBLE);
            if (iconResId != -1) {
                Drawable drawable = context.getResources().getDrawable(iconResId);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                messageTv.setCompoundDrawables(null,drawable,null,null);
            }
        } else {
            messageTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Java picks this overload over the CharSequence one for Spanned arguments because Spanned is
     * the more specific type.
     */
    public CommonBigAlertDialog setMessage(Spanned html) {
        return setMessage(html, -1);
    }

    public CommonBigAlertDialog setMessage(Spanned html, int iconResId) {
        if (!TextUtils.isEmpty(html)) {
            messageTv.setText(html);
            messageTv.setVisibility(View.VISIBLE);
            if (iconResId != -1) {
                Drawable drawable = context.getResources().getDrawable(iconResId);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                messageTv.setCompoundDrawables(null,drawable,null,null);
            }
        } else {
            messageTv.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonBigAlertDialog setMessageGravity(int gravity) {
        messageTv.setGravity(gravity);
        return this;
    }

    /**
     * Defaults to the skin's secondary button text color and closes the dialog after the listener
     * runs.
     */
    public CommonBigAlertDialog setLeftButtonInfo(String text, final CommonBigAlertDialog.OnButtonClickListener onButtonClickListener){
        return setLeftButtonInfo(text, SkinManager.getInstance().getColor(R.color.ggt_trade_common_dialog_button_text_less), onButtonClickListener,true);
    }

    /**
     * Unlike the right button, showing the left one also reveals the dialog_common_button_line
     * divider. Null or empty text keeps the layout's label. With isAutoClose false the dialog
     * stays open after the listener, and the caller has to dismiss it.
     */
    public CommonBigAlertDialog setLeftButtonInfo(String text,int textColor, final CommonBigAlertDialog.OnButtonClickListener onButtonClickListener, final boolean isAutoClose){
        leftBtn.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_button_line).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            leftBtn.setText(text);
        }
        // The color is applied whatever the enabled state, and setLeftButtonEnable does not change
        // it later.
        leftBtn.setTextColor(textColor);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onButtonClickListener != null){
                    onButtonClickListener.onClick(v);
                }
                if (isAutoClose)
                    dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return this;
    }

    /**
     * Uses the skin's action color and the three-argument form, which always dismisses after a
     * click.
     */
    public CommonBigAlertDialog setRightButtonInfo(String text, final CommonBigAlertDialog.OnButtonClickListener onButtonClickListener){
        return setRightButtonInfo(text,SkinManager.getInstance().getColor(R.color.ggt_trade_dialog_action_color), onButtonClickListener);
    }

    public CommonBigAlertDialog setRightButtonInfo(String text, final CommonBigAlertDialog.OnButtonClickListener onButtonClickListener, final boolean isAutoClose){
        // Here the color comes straight from resources rather than from SkinManager as in the
        // two-argument form.
        return setRightButtonInfo(text,context.getResources().getColor(R.color.ggt_trade_dialog_action_color), onButtonClickListener,isAutoClose);
    }

    /**
     * Always dismisses after the listener; the isAutoClose overload keeps the dialog open instead.
     */
    public CommonBigAlertDialog setRightButtonInfo(String text, int textColor, final CommonBigAlertDialog.OnButtonClickListener onButtonClickListener){
        // Stored so setRightButtonEnable can restore this color when the button is enabled again.
        mTextColor = textColor;
        rightBtn.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        // If the button was disabled before this call, the disabled color is shown; textColor
        // takes effect once setRightButtonEnable(text, true) runs.
        if (rightBtn.isEnabled()){
            rightBtn.setTextColor(textColor);
        } else {
            rightBtn.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_btn_text_disable));
        }
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onButtonClickListener != null){
                    onButtonClickListener.onClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return this;
    }

    /**
     * Same as the three-argument form, except that dismissal after the listener depends on
     * isAutoClose.
     */
    public CommonBigAlertDialog setRightButtonInfo(String text, int textColor, final CommonBigAlertDialog.OnButtonClickListener onButtonClickListener, final boolean isAutoClose){
        mTextColor = textColor;
        rightBtn.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        if (rightBtn.isEnabled()){
            rightBtn.setTextColor(textColor);
        } else {
            rightBtn.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_btn_text_disable));
        }
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onButtonClickListener != null){
                    onButtonClickListener.onClick(v);
                }
                if (isAutoClose)
                    dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return this;
    }

    /**
     * Only toggles the enabled state; unlike the right button, the text color is not switched.
     */
    public void setLeftButtonEnable(boolean isEnable){
        leftBtn.setEnabled(isEnable);
    }

    /**
     * Null or empty text keeps the current label. Enabling restores mTextColor, so a
     * setRightButtonInfo overload should run first, or the color is 0.
     */
    public void setRightButtonEnable(String text,boolean isEnable){
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        rightBtn.setEnabled(isEnable);
        if (isEnable){
            rightBtn.setTextColor(mTextColor);
        } else {
            rightBtn.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_btn_text_disable));
        }
    }

    /**
     * Switches the dialog to list mode: the title divider and button area are hidden, and each
     * item click runs the listener with the tapped position, then always dismisses.
     */
    public CommonBigAlertDialog setListViewInfo(BaseAdapter adapter, final CommonBigAlertDialog.OnDialogItemClickListener onDialogItemClickListener){
        listView.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_title_line).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.GONE);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (onDialogItemClickListener != null){
                    onDialogItemClickListener.onItemClick(parent,view,position,id);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        return this;
    }

    /**
     * 设置关闭按钮是否显示
     * @param show
     */
    public void showCloseButton(boolean show){
        hideIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public CommonBigAlertDialog setContentView(int resId){
        // Inflating against contentView with attachToRoot false gives the root LinearLayout params
        // from its XML attributes without attaching it; addView then appends it. Each call adds
        // another child and keeps earlier ones.
        View content = LayoutInflater.from(context).inflate(resId,contentView,false);
        contentView.addView(content);
        return this;
    }

    public View getContentView(){
        // Returns only the first child, so views added later are not reachable here; the result is
        // null when nothing was added.
        return contentView.getChildAt(0);
    }

    public CommonBigAlertDialog setContentView(View view) {
        if (view != null) {
            contentView.addView(view);
        }
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel){
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
    }

    public View findViewById(int id){
       return dialog.findViewById(id);
    }

    /**
     * Same effect as setMessageGravity, but it returns nothing and skips the call when messageTv
     * is null.
     */
    public void setMessageContentGravity(int gravity){
        if (messageTv != null){
            messageTv.setGravity(gravity);
        }
    }

    public CommonBigAlertDialog self(){
        return this;
    }

    /**
     * Callback for button taps; it receives the tapped button and runs before any automatic
     * dismiss.
     */
    public interface OnButtonClickListener {
        void onClick(View view);
    }

    /**
     * Receives the AdapterView arguments unchanged and runs before the dialog dismisses.
     */
    public interface OnDialogItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
