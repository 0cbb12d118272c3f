package com.soltetec.newstar.module.me.head;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.me.head.view.ClipViewLayout;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows the image whose Uri arrived as the intent data in a crop layout. It writes the cropped
 * bitmap to a JPEG in the cache directory, then returns that file's Uri to the caller as the
 * RESULT_OK data. The back button closes the screen without setting a result, so the caller keeps
 * its default result.
 */
public class ClipImageActivity extends NBBaseActivity implements View.OnClickListener {
    public ClipViewLayout clipViewLayout;
    public ImageView backView;
    public TextView okView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        initView();

    }
    @Override
    public void onResume() {
        super.onResume();
        //每次进入activity的时候去实例化本地的头像并设置可裁剪区域
        clipViewLayout.setImageSrc(getIntent().getData());
    }
    public void initView() {
        // The views are looked up directly, and this activity is registered as the click handler
        // for both buttons.
        clipViewLayout = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
        backView = (ImageView) findViewById(R.id.iv_back);
        okView = (TextView) findViewById(R.id.bt_ok);
        backView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }
    public final void saveCroppedImage() {
        // If the layout returns no bitmap, nothing is written and the screen stays open.
        Bitmap bitmap = clipViewLayout.clip();
        if (bitmap == null) {
            return;
        }
        // A timestamp in the file name gives each save its own file in the cache directory.
        Uri uri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        if (uri == null) {
            return;
        }

        OutputStream outputStream = null;
        boolean saved = false;
        try {
            outputStream = getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                // Writes JPEG at quality 90; compress returns false if the write fails, which also
                // leaves saved false.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            }
        } catch (IOException ignored) {
            // a failed write leaves saved false, so no result is returned below
        } finally {
            // The stream is closed on success and on failure alike; an error while closing is only
            // logged.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Without a written file the screen stays open and no result is set.
        if (!saved) {
            return;
        }
        Intent intent = new Intent();
        // The caller receives the file Uri through the result intent's data.
        intent.setData(uri);
        setResult(RESULT_OK, intent);
        finish();
    }
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Branches on the view id because this one listener serves both buttons.
        int id = view.getId();
        if (id == R.id.bt_ok) {
            saveCroppedImage();
        } else if (id == R.id.iv_back) {
            finish();
        }
        // The click is reported to SensorsData after either branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
