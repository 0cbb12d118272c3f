package com.nortevio.image.file.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Screen without a layout that lets the user pick one image and returns it: RESULT_OK with the
 * file path in the "path" extra and its file uri as data, RESULT_CANCELED when nothing usable was
 * picked. The "type" extra tells the caller's kind of pick and is handed back unchanged.
 */
public class ImageFileActivity extends Activity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_PATH = "path";

    private ImagePicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        picker = new ImagePicker(this);
        picker.setListener(new ImagePicker.PickListener() {
            @Override
            public void onSuccess(String realPath) {
                Intent data = new Intent();
                data.setData(Uri.fromFile(new File(realPath)));
                data.putExtra(EXTRA_PATH, realPath);
                data.putExtra(EXTRA_TYPE, type);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        if (savedInstanceState == null) {
            picker.pick(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picker.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick reaches neither listener method.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
