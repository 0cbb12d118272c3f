// Stand-in for PictureSelector 3.x (io.github.lucksiege:pictureselector): basic.PictureSelectionModel,
// the option builder. forResult opens the system content picker for the chosen media kind; the
// options the system picker has no place for (style, engines, span count, ...) are only kept.
package com.luck.picture.lib.basic;

import android.content.Intent;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private PictureSelectorStyle style;
    private CompressFileEngine compressEngine;
    private ImageEngine imageEngine;
    private int selectionMode = 2;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int imageSpanCount = 4;
    private boolean displayCamera = true;
    private boolean gif = false;
    private boolean previewImage = true;
    private boolean originalControl = false;
    private boolean previewZoomEffect = false;
    private boolean directReturnSingle = false;
    private boolean maxSelectEnabledMask = false;
    private boolean fastSlidingSelect = false;
    private boolean withSelectVideoImage = false;
    private boolean emptyResultReturn = false;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        this.style = style;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        this.compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isOriginalControl(boolean originalControl) {
        this.originalControl = originalControl;
        return this;
    }

    public PictureSelectionModel isPreviewZoomEffect(boolean previewZoomEffect) {
        this.previewZoomEffect = previewZoomEffect;
        return this;
    }

    public PictureSelectionModel isDirectReturnSingle(boolean directReturnSingle) {
        this.directReturnSingle = directReturnSingle;
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean maxSelectEnabledMask) {
        this.maxSelectEnabledMask = maxSelectEnabledMask;
        return this;
    }

    public PictureSelectionModel isFastSlidingSelect(boolean fastSlidingSelect) {
        this.fastSlidingSelect = fastSlidingSelect;
        return this;
    }

    public PictureSelectionModel isWithSelectVideoImage(boolean withSelectVideoImage) {
        this.withSelectVideoImage = withSelectVideoImage;
        return this;
    }

    public PictureSelectionModel isEmptyResultReturn(boolean emptyResultReturn) {
        this.emptyResultReturn = emptyResultReturn;
        return this;
    }

    /**
     * Opens the system picker; the result arrives in onActivityResult with this request code and
     * is read with PictureSelector.obtainSelectorList.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == SelectMimeType.TYPE_IMAGE) {
            intent.setType("image/*");
        } else if (mimeType == SelectMimeType.TYPE_VIDEO) {
            intent.setType("video/*");
        } else if (mimeType == SelectMimeType.TYPE_AUDIO) {
            intent.setType("audio/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // Only single versus multiple reaches the system picker, so neither maxSelectNum nor
        // minSelectNum is enforced on the count picked, unlike PictureSelector, which stops
        // selection at the maximum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != 1 && maxSelectNum > 1);
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else if (selector.activity != null) {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
