// Stand-in for PictureSelector 3.x (io.github.lucksiege:pictureselector, not served at a usable
// version): basic.PictureSelector, the entry point (create -> openGallery -> ... -> forResult) and
// the reader of the result intent. The stand-in hands the pick to the system's content picker.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class PictureSelector {

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(this, selectMimeType);
    }

    /**
     * The picked media of a result intent; empty for a null intent or one without picks.
     */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    list.add(toMedia(uri, data.getType()));
                }
            }
        } else if (data.getData() != null) {
            list.add(toMedia(data.getData(), data.getType()));
        }
        return list;
    }

    private static LocalMedia toMedia(Uri uri, String mimeType) {
        LocalMedia media = new LocalMedia(uri.toString(), 0, mimeType);
        media.setRealPath(uri.toString());
        return media;
    }
}
