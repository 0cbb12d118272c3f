/*
 * A popup window that shows one user's avatar and name beside a remind button; clicking the button
 * passes the stored user name and nickname to a listener and dismisses the popup. Unlike the
 * dialog fragment, the constructor inflates the layout and binds the views, so setUserInfo updates
 * the display at once and can be called again before each show.
 */
package com.hyphenate.im.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.im.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.referer.RefererGlideUrlFactory;
import transform.AvatarTransformation;

@NBSInstrumented
public class MentionPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Context context;
    private ImageView userAvatarView;
    private TextView userNameView;
    private TextView userRemindView;
    private String userName;
    private String nickName;

    private OnMentionClickListener listener;


    public MentionPopupWindow(Context context) {
        super(context);
        this.context = context;
        // The popup wraps its content, reacts to touches outside it and stays non-focusable, so
        // the window underneath keeps input focus; the transparent drawable gives it a background
        // with no visible fill.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.popup_window_mention, null));
        setOutsideTouchable(true);
        setFocusable(false);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must follow setContentView, since it looks up views inside the inflated content.
        initView();
    }


    public void setOnRemindClick(OnMentionClickListener listener) {
        this.listener = listener;
    }


    public void setUserInfo(String nickName, String avatar, String userName) {
        this.userName = userName;
        this.nickName = nickName;
        // An empty or null nickname shows "--"; Glide shows ic_launcher while loading and when the
        // avatar fails.
        userNameView.setText(TextUtils.isEmpty(nickName) ? "--" : this.nickName);
        Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(avatar)).transform(new AvatarTransformation())
                .placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(userAvatarView);
        userRemindView.setTag(userName);
    }


    public void showDrop(View anchor) {
        int pl = 15;
        // The 15 dp horizontal offset is converted to pixels for the screen density, so at density
        // 2.0 the popup sits 30 px right of the anchor's left edge, directly below it.
        showAsDropDown(anchor, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pl, context.getResources().getDisplayMetrics()), 0);
    }

    private void initView() {
        userAvatarView = getContentView().findViewById(R.id.iv_pop_avatar);
        userNameView = getContentView().findViewById(R.id.tv_pop_name);
        userRemindView = getContentView().findViewById(R.id.tv_pop_remind);
        userRemindView.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener, a click only dismisses the popup.
        if (listener != null) {
            listener.onItemClick(userName, nickName);
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public interface OnMentionClickListener {
        void onItemClick(String userName, String nickName);
    }
}
