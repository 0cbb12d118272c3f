/*
 * A mutable settings holder for the picture picker: selection limits, crop and compression sizes,
 * grid layout, request codes, and bottom-bar and badge styling. Every field is public, so code can
 * set it directly or through a setter. Each getter and setter reads or writes one field without
 * range checks. Fields with no initialiser stay at Java's zero, false or null until set.
 */
package picture.config;

public class PictureConfig {
    public int themeStyleId;
    public int rotateDegree;
    public int mode;
    public boolean compressEnabled;
    public boolean cropEnabled;
    public boolean previewEnabled;
    /**
     * Explicitly false, which is the same as the boolean default, so it changes only through
     * setAllowCamera or a direct write to the field.
     */
    public boolean allowCamera = false;
    public String outputDir;
    public String cameraPath;
    public int columnCount;
    public String fileSuffix;
    /**
     * Selection and count limits are stored as given; nothing in this class compares a minimum
     * with its maximum or rejects negative values.
     */
    public int minSelectNum;
    public int maxImageCount;
    public int previewMode;
    public String galleryTitle;
    public int galleryPosition;
    public int previewImageCount;
    public int maxPicNum;
    public int minPicNum;
    public boolean singleSelect;
    public int selectedPhotoCount;
    public int minImageCount;
    public int outputFormat;
    public int maxVideoCount;
    public boolean freeStyleCrop;
    public int cropWidth;
    public int cropHeight;
    public int cropWidthRatio;
    public int cropHeightRatio;
    public int aspectRatioX;
    public int aspectRatioY;
    public int maxBitmapSize;
    public int spanCountLimit;
    /**
     * Compression values are plain ints with no range checks, and setCompressQuality and
     * setCompressMaxSize store whatever they receive.
     */
    public int compressQuality;
    public int compressMaxSize;
    public int videoRequestCode;
    public int imageRequestCode;
    public int maxCropWidth;
    public int maxCropHeight;
    public int resultCode;
    public int requestCode;
    public boolean videoSupported;
    public int gridSpanCount;
    /**
     * Array fields hold whatever array was assigned. Their getters hand back that same array, so
     * writing into a getter's result changes this config.
     */
    public int[] gridSizes;
    public int compressMinSize;
    public int imageMaxWidth;
    public int imageMaxHeight;
    public int gridHeight;
    public int cropAspectRatio;
    public int[] cropAspectRatios;
    public int cropRatio;
    public int[] cropSizeArray;
    public int[] aspectRatioArray;

    public int getMinSelectNum() {
        return minSelectNum;
    }

    public int getSelectedPhotoCount() {
        return selectedPhotoCount;
    }

    public int getMaxVideoCount() {
        return maxVideoCount;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public String getGalleryTitle() {
        return galleryTitle;
    }

    public int getGalleryPosition() {
        return galleryPosition;
    }

    public int getMaxCropWidth() {
        return maxCropWidth;
    }

    public int getMaxCropHeight() {
        return maxCropHeight;
    }

    public int getCropWidthRatio() {
        return cropWidthRatio;
    }

    public int getMaxImageCount() {
        return maxImageCount;
    }

    public int getMinImageCount() {
        return minImageCount;
    }

    /**
     * Returns null until setOutputDir or a direct field write supplies a directory.
     */
    public String getOutputDir() {
        return outputDir;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Null when unset; the suffix is returned exactly as stored.
     */
    public String getFileSuffix() {
        return fileSuffix;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public int getCompressMaxSize() {
        return compressMaxSize;
    }

    public int getCompressMinSize() {
        return compressMinSize;
    }

    public int getMode() {
        return mode;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public boolean isAllowCamera() {
        return allowCamera;
    }

    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    public boolean isVideoSupported() {
        return videoSupported;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public int getVideoRequestCode() {
        return videoRequestCode;
    }

    public boolean isFreeStyleCrop() {
        return freeStyleCrop;
    }

    public int getImageRequestCode() {
        return imageRequestCode;
    }

    public void setAllowCamera(boolean allowCamera) {
        this.allowCamera = allowCamera;
    }


    public String getCameraPath() {
        return cameraPath;
    }

    /**
     * The value is read back unchanged by getOutputFormat, and no set of allowed values is
     * enforced.
     */
    public void setOutputFormat(int outputFormat) {
        this.outputFormat = outputFormat;
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public void setMaxVideoCount(int maxVideoCount) {
        this.maxVideoCount = maxVideoCount;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public void setVideoSupported(boolean videoSupported) {
        this.videoSupported = videoSupported;
    }

    public int getMaxBitmapSize() {
        return maxBitmapSize;
    }

    /**
     * Stores the width part on its own and leaves cropHeightRatio as it was; for example, setting
     * 16 here keeps any earlier height ratio.
     */
    public void setCropWidthRatio(int cropWidthRatio) {
        this.cropWidthRatio = cropWidthRatio;
    }

    public int getThemeStyleId() {
        return themeStyleId;
    }

    /**
     * Accepts null, which clears the stored directory.
     */
    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    public int getCropHeightRatio() {
        return cropHeightRatio;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int[] getAspectRatioArray() {
        return aspectRatioArray;
    }

    public void setFreeStyleCrop(boolean freeStyleCrop) {
        this.freeStyleCrop = freeStyleCrop;
    }

    public int getSpanCountLimit() {
        return spanCountLimit;
    }

    public void setCompressMaxSize(int compressMaxSize) {
        this.compressMaxSize = compressMaxSize;
    }

    public int getPreviewImageCount() {
        return previewImageCount;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    public int[] getCropAspectRatios() {
        return cropAspectRatios;
    }

    /**
     * Not checked against any known modes; any int is stored and returned by getMode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public int getGridSpanCount() {
        return gridSpanCount;
    }

    public int getMinPicNum() {
        return minPicNum;
    }

    public int getMaxPicNum() {
        return maxPicNum;
    }

    public int getPreviewMode() {
        return previewMode;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int[] getCropSizeArray() {
        return cropSizeArray;
    }

    public int getCropRatio() {
        return cropRatio;
    }

    public int getCropAspectRatio() {
        return cropAspectRatio;
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public int[] getGridSizes() {
        return gridSizes;
    }

    public int getImageMaxWidth() {
        return imageMaxWidth;
    }

    public int getImageMaxHeight() {
        return imageMaxHeight;
    }

    public int getOutputFormat() {
        return outputFormat;
    }


    /**
     * Bottom-bar and badge styling. This group declares setters only, so code that needs these
     * values reads the public fields.
     */
    public int bottomBarColor;
    public boolean checkNumEnabled;
    public boolean showCheckNum;
    public int checkNumBackground;
    public int checkNumTextColor;
    public int previewCheckNumBackground;
    public int disabledTextColor;
    public String completeTextPrefix;
    public int completeTextColor;
    /**
     * A string resource id held as an int; it is 0 until set, and 0 is never a valid Android
     * resource id.
     */
    public int completeStringRes;

    public void setBottomBarColor(int color) {
        this.bottomBarColor = color;
    }

    /**
     * checkNumEnabled and showCheckNum are separate flags, and setting one does not change the
     * other.
     */
    public void setCheckNumEnabled(boolean enabled) {
        this.checkNumEnabled = enabled;
    }

    public void setShowCheckNum(boolean show) {
        this.showCheckNum = show;
    }

    /**
     * Takes a drawable resource id, unlike the colour setters beside it, which take colour ints.
     */
    public void setCheckNumBackground(int drawableRes) {
        this.checkNumBackground = drawableRes;
    }

    public void setCheckNumTextColor(int color) {
        this.checkNumTextColor = color;
    }

    /**
     * Writes the same previewEnabled field that isPreviewEnabled in the first group of accessors
     * reads.
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    /**
     * Kept in a separate field from checkNumBackground, so setting one leaves the other unchanged.
     */
    public void setPreviewCheckNumBackground(int drawableRes) {
        this.previewCheckNumBackground = drawableRes;
    }

    public void setDisabledTextColor(int color) {
        this.disabledTextColor = color;
    }

    /**
     * Stored as given, null included; this class builds no text from it.
     */
    public void setCompleteTextPrefix(String prefix) {
        this.completeTextPrefix = prefix;
    }

    public void setCompleteTextColor(int color) {
        this.completeTextColor = color;
    }

    public void setCompleteStringRes(int stringRes) {
        this.completeStringRes = stringRes;
    }
}
