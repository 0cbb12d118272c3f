/*
 * Shows one image full screen from a URL passed in the launching Intent. startActivity stores the
 * URL under the "imageUrl" extra, and onCreate reads it back. onCreate then either loads it
 * through Glide, wrapped by the referer URL factory with a default placeholder, or shows the
 * default drawable. The lifecycle and key overrides only wrap the superclass calls with tracing
 * hooks, and a tap on the back view closes the screen.
 */
package com.hyphenate.im.easeui.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import app.referer.RefererGlideUrlFactory;
import com.bumptech.glide.Glide;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.widget.photoview.EasePhotoView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.bumptech.glide.request.RequestOptions;

@NBSInstrumented
public class EaseShowAttrBigImageActivity extends
		EaseBaseActivity {

	public NBSTraceUnit _nbs_trace;
	private String imageUrl;
	private EasePhotoView image;

	/**
	 * The extra key must match the one onCreate reads; a null URL is accepted and ends up showing
	 * the default image.
	 */
	public static void startActivity(Context context,String imageUrl){
		Intent intent = new Intent(context,EaseShowAttrBigImageActivity.class);
		intent.putExtra("imageUrl",imageUrl);
		context.startActivity(intent);
	}

	@SensorsDataInstrumented
	public void onClick(View view) {
		// The enter and exit hooks bracket the handling so the click is measured; any view other
		// than iv_back is only tracked, not acted on.
		NBSActionInstrumentation.onClickEventEnter(view, this);
		if (view.getId() == R.id.iv_back) {
			finish();
		}
		NBSActionInstrumentation.onClickEventExit();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		setContentView(R.layout.ease_activity_show_big_image);
		super.onCreate(savedInstanceState);
		
		// Only a null Intent is guarded here; a missing extra simply leaves imageUrl null, which
		// the check below covers.
		if (getIntent() != null){
			imageUrl = getIntent().getStringExtra("imageUrl");
		}

		image = (EasePhotoView) findViewById(R.id.image);

		ProgressBar loadLocalPb = (ProgressBar) findViewById(R.id.pb_load_local);
		// The progress bar is hidden unconditionally, so no spinner shows while Glide loads.
		loadLocalPb.setVisibility(View.GONE);

		// For example, null or "" skips Glide and sets the default drawable directly, while any
		// other string goes to Glide, which shows that same drawable until loading finishes.
		if (imageUrl != null && !imageUrl.isEmpty()) {
			Glide.with(this).load(RefererGlideUrlFactory.createRefererUrl(imageUrl)).apply(new RequestOptions().placeholder(R.drawable.ease_default_image)).into(image);
		} else {
			image.setImageResource(R.drawable.ease_default_image);
		}
		// Closes the create trace opened by startTracing at the top of onCreate.
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		// onStart and onStop report to the state monitor before calling super, so it can track
		// which activities are started and stopped.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
