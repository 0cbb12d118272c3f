/*
 * Shows an expert's profile (brief, name, sign line and round avatar) from an Expert passed in the
 * arguments. onCreateView inflates the layout, reads the Expert, looks up the views and then fills
 * them, in that order, since the fill step dereferences both the Expert and the views. Tapping the
 * add row opens an app link and records a click event.
 */
package com.nortevio.silver.expert;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.httpprovider.data.Expert;
import com.nortevio.sensorsdata.SensorsEvent;
import com.nortevio.silver.BaseActivity;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.support.link.AppLinkHandler;
import com.bumptech.glide.request.target.ImageViewTarget;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 关于名家
 */
public class ExpertInfoFragment extends LazyFragment {

    /**
     * Arguments key under which callers must store an Expert; onCreateView casts the value to
     * Expert.
     */
    public static String EXPERT_ARG_KEY = "expert_info";

    private TextView signView;
    private TextView nameView;
    private TextView briefView;
    private CircleImageView avatarView;
    private RelativeLayout addWechatLayout;
    private Expert expert;

    private void initViews(View rootView) {
        signView = (TextView) rootView.findViewById(R.id.tv_teacher_short_info);
        nameView = (TextView) rootView.findViewById(R.id.tv_teacher_name);
        briefView = (TextView) rootView.findViewById(R.id.tv_teacher_info);
        avatarView = (CircleImageView) rootView.findViewById(R.id.civ_head_portrait);
        addWechatLayout = (RelativeLayout) rootView.findViewById(R.id.rl_add_wechat);
        // Each tap opens an app link through AppLinkHandler and sends a NativeAppClick analytics
        // event.
        addWechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinkHandler.open((BaseActivity) getActivity(), null, "");
                new SensorsEvent.SensorsEventBuilder("NativeAppClick")
                        .setTitle("")
                        .setContent("点击关于名家微信助理")
                        .track();
            }
        });
    }

    private void registerWithParent() {
        // Requires expert and every view to be set, which onCreateView ensures by calling
        // initViews first.
        briefView.setText(expert.brief);
        nameView.setText(expert.name);
        signView.setText(expert.sign);
        ImageLoader.with(getContext())
                .asBitmap()
                .load(expert.avatar)
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, NuggetApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, NuggetApplication.getInstance().getResources().getDisplayMetrics()))
                .placeholder(R.mipmap.ic_default_circle_avatar)
                .error(R.mipmap.ic_default_circle_avatar)
                .into(new ImageViewTarget<Bitmap>(avatarView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        avatarView.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_expert_info, container, false);
        // getArguments must be non-null and hold an Expert under this key, otherwise this line
        // throws.
        expert = (Expert) getArguments().get(EXPERT_ARG_KEY);
        initViews(rootView);
        registerWithParent();
        return rootView;
    }
}
