/*
 * Status overlay that shows either a loading block or a tips block in place of page content. The
 * tips block holds an icon above a message, plus an optional bottom link. Both blocks are inflated
 * once in init and switched by changing their visibility and this view's own. showContent hides
 * everything and sets hasShowedContent, which nothing in this class clears. Taps on the message
 * and on the bottom link go to optional listeners set by the host.
 */
package com.lorneza.trade.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.skin.SkinManager;

/**
 * 加载进度和提示文字控件
 */
public class PromptView extends LinearLayout {

    /**
     * Both child blocks stay attached for the view's lifetime; only their visibility changes.
     */
    private View loadingLayout;
    private View tipsLayout;
    private TextView tipsText;
    private TextView bottomJumpText;
    private TextView loadingText;
    private OnPromptClickListener onPromptClickListener;
    private OnBottomClickListener onBottomClickListener;
    //是否已经显示过内容了
    private boolean hasShowedContent;



    public PromptView(Context context) {
        super(context);
        init(context);
    }

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    private void init(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setGravity(Gravity.CENTER);
        // Starts GONE, so nothing shows until a show method runs.
        setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);
        // Inflated with attachToRoot false so the XML layout params are kept. The blocks are then
        // added explicitly, tips first and loading second, which fixes their vertical order.
        loadingLayout = inflater.inflate(R.layout.common_view_loading,this,false);
        tipsLayout = inflater.inflate(R.layout.common_view_tips,this,false);
        tipsText = (TextView) tipsLayout.findViewById(R.id.common_tips_text);
        bottomJumpText = (TextView) tipsLayout.findViewById(R.id.text_bottom_click_jump);
        loadingText = (TextView) loadingLayout.findViewById(R.id.common_loading_text);
        addView(tipsLayout);
        addView(loadingLayout);
        setGravity(Gravity.CENTER);
        initListeners();
    }


    /**
     * 设置加载数据失败时点击提示文本的监听
     */
    public void initListeners() {
        // The listener field is read at click time, so it may be set after init. While it is null,
        // the tap is only tracked.
        tipsText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and exit instrumentation calls bracket both the delegated listener
                // call and the click tracking. New handling belongs between them so the pair stays
                // balanced.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(onPromptClickListener!=null) {
                    onPromptClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Same routing for the bottom link, which showBottomJump can hide.
        bottomJumpText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onBottomClickListener!=null){
                    onBottomClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        this.onPromptClickListener = onPromptClickListener;
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        this.onBottomClickListener = onBottomClickListener;
    }

    /**
     * 是否已经显示过内容
     */
    public boolean hasShowedContent() {
        // Stays true once showContent has run, even if showLoading or showPrompt are called later,
        // because only showContent writes the flag.
        return hasShowedContent;
    }

    /**
     * 显示内容
     */
    public void showContent() {
        hasShowedContent = true;
        tipsLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        // Hiding the whole view also removes it from layout, not just its children.
        setVisibility(GONE);
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        // Loading and tips are mutually exclusive; each show method hides the other block.
        tipsLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * 显示温馨提示
     */
    private void showTips() {
        tipsLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * 显示正在加载并设置提示文字
     */
    public void showLoading(String text) {
        showLoading();
        // The text is set after showing. loadingText keeps it for later no-argument showLoading
        // calls because nothing resets it.
        loadingText.setText(text);
    }


    /**
     * Toggles only the link's visibility; the tips block itself must also be visible for the link
     * to appear.
     */
    public void  showBottomJump(boolean flag){
        if (flag){
            bottomJumpText.setVisibility(VISIBLE);
        }else{
            bottomJumpText.setVisibility(GONE);
        }
    }


    public void setBottomText(String text){
      bottomJumpText.setText(text);
    }


    public void showLoading(int resId) {
        // Unlike the String overload, this only changes the loading text and leaves all visibility
        // untouched. resId must be a string resource.
        loadingText.setText(resId);
    }

    /**
     * 显示提示文字
     */
    public void showPrompt(String text) {
        // Uses the default empty-state icon, resolved through SkinManager.
        showPrompt(text, SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_view_empty));
    }

    /**
     * 显示提示文字
     */
    public void showPrompt(Spanned text) {
        showPrompt(text, SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_view_empty));
    }

    /**
     * 显示提示文字
     */
    public void showPrompt(int resId) {
        // getString returns a plain String, so any styling in the resource is dropped; use the
        // Spanned overload to keep spans.
        showPrompt(getResources().getString(resId),SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_view_empty));
    }

    /**
     * 显示提示文字
     */
    public void showPrompt(int resId, int icon) {
        // icon is a mipmap resource id resolved through SkinManager, not a Drawable.
        showPrompt(getResources().getString(resId),SkinManager.getInstance().getMipmap(icon));
    }

    /**
     * 显示提示文字
     */
    public void showPrompt(String text, Drawable icon) {
        showTips();
        tipsText.setText(text);
        // icon must be non-null because setBounds is called on it. Its intrinsic bounds are
        // required by setCompoundDrawables, and the top slot places it above the message.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        tipsText.setCompoundDrawables(null, icon, null, null);
    }

    /**
     * 显示提示文字
     */
    public void showPrompt(Spanned text, Drawable icon) {
        showTips();
        // Setting a Spanned keeps its spans, for example colored or clickable parts of the
        // message.
        tipsText.setText(text);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        tipsText.setCompoundDrawables(null, icon, null, null);
    }



    /**
     * Receives the tapped tipsText view.
     */
    public interface OnPromptClickListener {
        void onClick(View view);
    }

    public interface OnBottomClickListener {
        void onClick(View view);
    }

}
