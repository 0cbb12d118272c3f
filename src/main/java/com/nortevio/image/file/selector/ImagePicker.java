/*
 * Lets a caller open the system picker for openable images and turn the returned content Uri into
 * a file path, which goes to a PickListener. The caller must forward its own onActivityResult
 * here. The listener must be set before the result arrives, or the result is silently dropped.
 */
package com.nortevio.image.file.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import util.UriPathUtils;

public class ImagePicker {

    public Context context;

    public PickListener listener;

    public interface PickListener {
        void onSuccess(String realPath);

        void onError();
    }

    public ImagePicker(Context context) {
        this.context = context;
    }

    public final Intent createPickIntent() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        return pickIntent;
    }

    public final void startPick(Activity activity) {
        activity.startActivityForResult(createPickIntent(), 1793);
    }

    /**
     * Cancelled or failed results, and any request code other than the 1793 used by startPick, are
     * ignored. A null or empty resolved path is reported through onError instead of onSuccess.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1793:
                final Uri uri = intent.getData();
                String realPath = UriPathUtils.getPath(context, uri);
                if(listener == null) return;
                if(TextUtils.isEmpty(realPath)){
                    listener.onError();
                }else{
                    listener.onSuccess(realPath);
                }
                break;
        }
    }

    public void pick(Activity activity) {
        startPick(activity);
    }

    public void setListener(PickListener listener) {
        this.listener = listener;
    }
}
