/*
 * Captures views and web views as bitmaps, stacks two bitmaps into one image and writes images to
 * storage. viewToBitmap and captureWebView do the capturing, and layoutView and inflateView give
 * never-attached views a size so they can be drawn. The merge methods scale the lower bitmap to
 * the upper one's width and draw both onto a new canvas with a 40 px margin on each side. They
 * then recycle the inputs, so callers must not reuse them. The async variants run merge and save
 * on an I/O thread and deliver the saved path, or an empty string, on the main thread.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.nortevio.support.core.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import rx.schedulers.Schedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import kotlin.Unit;

public class ImageCapture {

    /**
     * Returns the saved path only when storage permission is already granted. Otherwise it returns
     * an empty string at once and the save is retried from the permission callback, whose path
     * does not reach this caller.
     */
    public static String saveScreenshot(Bitmap bitmap, Activity activity) {

        String toFilePath = "";

        if (PermissionChecker.INSTANCE.hasStoragePermission(activity)) {
            toFilePath = saveBitmapFile(activity, bitmap, "");
        } else {
            // 申请权限后重新保存
            PermissionChecker.INSTANCE.requestStorageOrShowDialog(
                    activity,
                    () -> saveScreenshotAfterPermission(bitmap, activity)
            );
        }

        return toFilePath;
    }

    /**
     * Inflates without a parent, then sizes the view to the full display width, with the height
     * capped as layoutView allows. The result can then be drawn with viewToBitmap without ever
     * being shown.
     */
    public static View inflateView(Activity activity, int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(layoutResId, null, false);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutView(view, dm.widthPixels, dm.heightPixels);

        return view;
    }

    /**
     * Matches the Kotlin callback type used by the permission request. It runs the permission
     * check again through saveScreenshot and returns no path.
     */
    public static Unit saveScreenshotAfterPermission(Bitmap bitmap, Activity activity) {
        saveScreenshot(bitmap, activity);
        return null;
    }

    /**
     * Uses only the first two bitmaps. Example: a top bitmap 1080 wide and a bottom one 540 wide
     * give a scale of 2.0. The bottom becomes 1080 wide, and the result is 1160 wide and as tall
     * as the top height plus the scaled bottom height plus a 20 px gap.
     */
    public static Bitmap mergeVertically(Bitmap[] bitmaps) {
        Bitmap topBitmap = bitmaps[0];
        Bitmap bottomBitmap = bitmaps[1];

        float scale = (float) topBitmap.getWidth() / (float) bottomBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Filtering is on here, so the resampled image is smoother. mergeWithCaption turns it off,
        // and it skips the scaling copy when the widths already match.
        bottomBitmap = Bitmap.createBitmap(bottomBitmap, 0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight(), matrix, true);

        Bitmap mergeBitmap = Bitmap.createBitmap(topBitmap.getWidth() + 80, topBitmap.getHeight() + bottomBitmap.getHeight() + 20, Bitmap.Config.ARGB_8888);

        Canvas mFinalCanvas = new Canvas(mergeBitmap);
        mFinalCanvas.drawBitmap(topBitmap, 40, 0, null);   // 画上面的图
        mFinalCanvas.drawBitmap(bottomBitmap, 40, topBitmap.getHeight() + 20, null); // 画下面的图

        ImageRecycler.recycleBitmap(topBitmap);
        ImageRecycler.recycleBitmap(bottomBitmap);
        return mergeBitmap;
    }

    /**
     * Recycles the bitmap only if the save call returns without throwing. On failure the bitmap is
     * left alive and an empty string is returned.
     */
    public static String saveMergedImage(Context context, Bitmap bitmap) {
        File f = null;
        try {
            f = BitmapUtils.saveBitmap(context, bitmap, "merge");
            ImageRecycler.recycleBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f == null ? "" : f.getAbsolutePath();
    }

    public static Bitmap mergeWithCaption(Context context, String caption, Bitmap[] bitmaps) {
        Bitmap topBitmap = bitmaps[0];
        Bitmap bottomBitmap = bitmaps[1];

        // Height of the band kept above the images for the caption, converted from 40 dp so it
        // scales with screen density.
        float captionHeight = DensityUtil2.dpToPxFloat(context.getResources(), 40);

        //宽度对齐
        if (topBitmap.getWidth() != bottomBitmap.getWidth()) {
            float scale = (float) topBitmap.getWidth() / (float) bottomBitmap.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bottomBitmap = Bitmap.createBitmap(bottomBitmap, 0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight(), matrix, false);
        }
        bottomBitmap.setDensity(topBitmap.getDensity());

        Bitmap mergeBitmap = Bitmap.createBitmap(topBitmap.getWidth() + 80, topBitmap.getHeight() + bottomBitmap.getHeight() + (int) captionHeight, Bitmap.Config.ARGB_8888);
        Canvas mFinalCanvas = new Canvas(mergeBitmap);
        mFinalCanvas.drawBitmap(topBitmap, 40, (int) captionHeight, null);   // 画上面的图
        mFinalCanvas.drawBitmap(bottomBitmap, 40, topBitmap.getHeight() + (int) captionHeight, null); // 画下面的图

        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.WHITE);
        // The white band is 44 dp tall and is drawn after the images, so it also covers the top 4
        // dp of the upper image. It spans only the image width, so the 40 px margins are left as
        // they are.
        RectF rect = new RectF(40, 0, 40 + bottomBitmap.getWidth(), DensityUtil2.dpToPxFloat(context.getResources(), 44));
        mFinalCanvas.drawRect(rect, bgPaint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil2.dpToPxFloat(context.getResources(), 18));
        textPaint.setColor(Color.parseColor("#333333"));
        float textLength = textPaint.measureText(caption);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the font's full height minus its descent is the distance from the band's vertical
        // centre to the baseline, which centres the glyphs vertically in the white band.
        float perHeight = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float textHeight = rect.centerY() + perHeight;
        // Centres the text across the whole canvas, margins included. Example: a 1000 px image
        // with 200 px of text gives (1000 + 80 - 200) / 2 = 440.
        float wid = (bottomBitmap.getWidth() + 40 * 2 - textLength) / 2;
        mFinalCanvas.drawText(caption, wid, textHeight, textPaint);

        ImageRecycler.recycleBitmap(topBitmap);
        ImageRecycler.recycleBitmap(bottomBitmap);
        return mergeBitmap;
    }

    public static String saveCaptionedImage(Context context, Bitmap bitmap) {
        File f = null;
        try {
            f = BitmapUtils.saveBitmap(context, bitmap, "merge");
            ImageRecycler.recycleBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f == null ? "" : f.getAbsolutePath();
    }

    /**
     * Lays the view out, measures it with an exact width and a height of at most 10000 px, then
     * lays it out again at the measured size. Views never attached to a window thus get real
     * bounds before drawing.
     */
    public static void layoutView(View v, int viewWidth, int viewHeight) {
        v.layout(0, 0, viewWidth, viewHeight);
        v.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    // 截图
    public static Bitmap viewToBitmap(View v) {
        // Falls back to the measured sizes for views that were measured but never laid out. If a
        // size is still zero, Bitmap.createBitmap throws, because it rejects zero dimensions.
        int w = v.getWidth();
        int h = v.getHeight();
        if (w == 0) {
            w = v.getMeasuredWidth();
        }
        if (h == 0) {
            h = v.getMeasuredHeight();
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }

    /**
     * Nothing runs until the Observable is subscribed.
     */
    public static Observable<String> mergeAndSaveAsync(Context context, Bitmap headerImage, Bitmap childImage) {
        return Observable.just(new Bitmap[]{headerImage, childImage})
                .map(ImageCapture::mergeVertically)
                .map(bitmap -> saveMergedImage(context, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> mergeCaptionAndSaveAsync(Context context, Bitmap topImage, Bitmap bottomImage, String caption) {
        return Observable.just(new Bitmap[]{topImage, bottomImage})
                .map(bitmaps -> mergeWithCaption(context, caption, bitmaps))
                .map(bitmap -> saveCaptionedImage(context, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns imageTag unchanged if storage is not mounted or the file cannot be opened. Once the
     * stream is open the path is already set, so a failed compress still returns that path. Files
     * are named after the current time in milliseconds with a .jpg suffix and are written as JPEG
     * at quality 90.
     */
    public static String saveBitmapFile(Activity activity, Bitmap bitmap, String imageTag) {
        String toFilePath = imageTag;
        try {
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                throw new Exception("创建文件失败!");
            }
            // 将文件保存到sdCard中

            // 图片保存路径 需要保存
            File directoryPictures = Environment.getExternalStorageDirectory();
            // From Android 10 on, the shared storage root is replaced by the app's own Pictures
            // directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                directoryPictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }
            File imageFile = new File(directoryPictures, Calendar.getInstance().getTimeInMillis() + ".jpg");
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            toFilePath = imageFile.getAbsolutePath();

            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return toFilePath;
    }

    /**
     * Returns null when the computed size is not positive or when allocating the bitmap runs out
     * of memory.
     */
    public static Bitmap captureWebView(WebView webView) {
        try {
            Bitmap viewBitmap;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                float scale = webView.getScale(); //页面缩放比例
                int width = webView.getWidth(); //webview的宽
                // The content height is unscaled, so it is multiplied by the zoom and rounded.
                // Example: 2000 at scale 1.5 gives 3000.5, which truncates to 3000.
                int height = (int) (webView.getContentHeight() * scale + 0.5); // webview的高
                if (width > 0 && height > 0) {
                    viewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(viewBitmap);
                    webView.draw(canvas);
                    return viewBitmap;
                }
            } else {
                Picture picture = webView.capturePicture();
                int width = picture.getWidth();
                int height = picture.getHeight();
                if (width > 0 && height > 0) {
                    viewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(viewBitmap);
                    picture.draw(canvas);
                    return viewBitmap;
                }
            }

        } catch (OutOfMemoryError e) {
            /** 内存溢出 */
        }
        return null;
    }

    /**
     * The view's context must be an Activity, or the cast throws. The bitmap comes from
     * viewToBitmap drawing onto its own canvas, and the drawing cache is destroyed afterwards.
     */
    public static String captureViewToFile(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        String filepath = saveScreenshot(viewToBitmap(view), (Activity) view.getContext());
        view.destroyDrawingCache();
        return filepath;
    }
}
