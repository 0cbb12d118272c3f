/*
 * Carries one view, usually a player, from one activity to the next so playback looks continuous
 * during a shared-element transition. openSeamless covers the view's parent with a mirrored frame
 * or a snapshot, swaps a placeholder in and starts the next activity with a random key.
 * receiverSeamless then moves the cached view into the new layout. On return, onFinishSeamlessView
 * repaints the placeholder's parent and restoreSeamlessView swaps the view back. Three maps, keyed
 * by that random key and by activity.toString(), join both sides; onActivityDestroy and
 * removeSystemDestroiedSeamlessView drop stale entries.
 */
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.tencent.liteav.demo.play.controller.BaseController;

import transition.TransitionUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import androidx.core.app.ActivityOptionsCompat;

public class SeamlessViewHelper {
    private static final String SEAMLESS_NAME = "seamless_name";
    // fixme 待检查 是否不存在的id ，防止和原有的id冲突
    public static final int TAG_COVER = 1111111111;
    private static final int SEAMLESS_PLACEHOLDER_ID = R.id.ytx_seamless_player_placeholder;
    /**
     * Blocks a second openSeamless while one is running; it is cleared in the mirror callback or
     * in the snapshot path's finally block.
     */
    private boolean isOpening = false;
    private static String KEY_SEAMLESS = "seamless_key";
    /**
     * Maps the random transfer key to the view being carried.
     */
    private HashMap<String, View> cacheSeamlessView = new HashMap<>();
    /**
     * Maps the opening activity's toString() to the key it last sent; start removes the earlier
     * entry first, so each opener holds at most one carried view.
     */
    private HashMap<String, String> cacheSeamlessKey = new HashMap<>();
    /**
     * Maps the receiving activity's toString() to the key read from its intent, for
     * findSeamlessView and onFinishSeamlessView.
     */
    private HashMap<String, String> cacheReceiverSeamlessKey = new HashMap<>();
    private static SeamlessViewHelper instance;
    private Handler handler = new Handler();
    /**
     * Holds a toString() value that removeSystemDestroiedSeamlessView uses once.
     */
    private String destroyedActivityBySystem; // 被系统销毁的activity

    private SeamlessViewHelper() {
    }

    public static SeamlessViewHelper getInstance() {
        if (instance == null) {
            synchronized (SeamlessViewHelper.class) {
                if (instance == null) {
                    instance = new SeamlessViewHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Links the two views both ways: restoreSeamlessView uses the placeholder's plain tag, a weak
     * reference to the carried view, and onFinishSeamlessView uses the carried view's keyed tag,
     * the placeholder, to reach its parent.
     */
    private ImageView createPlaceHolder(Activity activity, final View seamlessView) {
        ImageView placeHolderView = new ImageView(activity);
        placeHolderView.setId(SEAMLESS_PLACEHOLDER_ID);
        placeHolderView.setTag(new WeakReference(seamlessView));
        placeHolderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        seamlessView.setTag(SEAMLESS_PLACEHOLDER_ID, placeHolderView);
        return placeHolderView;
    }

    /**
     * When mirrorFail is set, openSeamless saves the cover under TAG_COVER and
     * onFinishSeamlessView later prefers that saved cover.
     */
    public interface MirrorRunnable {
        public void run(Drawable coverDrawable, boolean mirrorFail);
    }

    /**
     * 可以使用缓存逻辑 或者截图逻辑来覆盖 （可以防止跳转闪屏）
     *
     * @param activity
     * @param formView
     * @param intent
     */
    public void openSeamless(final Activity activity, final View formView, final Intent intent) {
        // With null options, start builds the default scene transition.
        openSeamless(activity, formView, intent, null);
    }

    /**
     * 可以使用缓存逻辑 或者截图逻辑来覆盖 （可以防止跳转闪屏）mirrorToView
     *
     * @param activity
     * @param formView
     * @param intent
     */
    public void openSeamless(final Activity activity, final View formView, final Intent intent, final ActivityOptionsCompat activityOptions) {
        // A detached view has no slot for a placeholder, so nothing happens and isOpening is left
        // as it was.
        if ((ViewGroup) formView.getParent() == null) {
            return;
        }
        if (!isOpening) {
            isOpening = true;
        }else{
            return;
        }
        final ImageView finalPlaceHolderView = createPlaceHolder(activity, formView);
        if (formView instanceof SuperPlayerView) {
            // 当前View 支持mirrorToView 则刻意先设置一个背景图覆盖
            View backgroundView = (View) formView.getParent();
            SuperPlayerView playerView = (SuperPlayerView) formView;
            // The still video background covers the parent until the mirror callback supplies a
            // frame.
            backgroundView.setBackground(playerView.getVideoBackground());
            ((SuperPlayerView) formView).mirrorToView(new MirrorRunnable() {
                @Override
                public void run(Drawable coverDrawable, boolean mirrorFail) {
                    ((View) formView.getParent()).setBackground(coverDrawable);
                    if (mirrorFail) {
                        ((ViewGroup) formView.getParent()).setTag(TAG_COVER, coverDrawable);
                    }
                    // The parent already carries the cover at this point; the placeholder
                    // ImageView has no image, so that cover shows in the slot once the view is
                    // pulled out.
                    replaceView(finalPlaceHolderView, formView);
                    // start reads the placeholder's parent as the shared element, so the swap must
                    // come first or that parent would be null.
                    start(activity, intent, activityOptions, formView, finalPlaceHolderView);
                    BaseController controlView = playerView.getControlView();
                    if (controlView != null) {
                        controlView.hide();
                    }
                    isOpening = false;
                }
            }, formView.getWidth(), formView.getHeight());
        } else {
            try {
                // A view with zero width or height makes Bitmap.createBitmap throw; the catch logs
                // it, no activity starts, and finally still clears isOpening.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), getBitmapFromView(formView));
                ((View) formView.getParent()).setBackground(bitmapDrawable);
                replaceView(finalPlaceHolderView, formView);
                start(activity, intent, activityOptions, formView, finalPlaceHolderView);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                isOpening = false;
            }
        }
    }

    private void start(Activity activity, Intent intent, ActivityOptionsCompat activityOptions, View seamlessView, View placeHolderView) {
        // Drops any view this activity sent before, keeping one entry per opener.
        removeCacheSeamlessView(activity);
        // A new UUID for each launch keeps keys distinct even when the same activity opens again.
        String removeKey = UUID.randomUUID().toString();
        cacheSeamlessView.put(removeKey, seamlessView);
        cacheSeamlessKey.put(activity.toString(), removeKey);
        intent.putExtra(KEY_SEAMLESS, removeKey);
        if (activityOptions == null) {
            // The default animation moves the placeholder's parent under the SEAMLESS_NAME
            // transition name.
            activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (View) placeHolderView.getParent(), SEAMLESS_NAME);
        }
        ContextCompat.startActivity(activity, intent, activityOptions.toBundle());
    }

    private View removeCacheSeamlessView(Activity activity) {
        return removeCacheSeamlessView(activity.toString());
    }

    /**
     * Puts from at the child index of to and gives it to's layout params, detaching from from any
     * old parent first; returns null and changes nothing when to is detached or not a child of its
     * parent.
     */
    private View replaceView(View from, View to) {
        View result = null;
        ViewGroup parentView = (ViewGroup) to.getParent();
        if (parentView != null) {
            int index = parentView.indexOfChild(to);
            if (index != -1) {
                ViewGroup.LayoutParams layoutParams = to.getLayoutParams();
                if (from.getParent() != null) {
                    ((ViewGroup) from.getParent()).removeView(from);
                }
                from.setLayoutParams(layoutParams);
                parentView.removeView(to);
                parentView.addView(from, index);
                result = from;
            }
        }
        return result;
    }

    /**
     * 接受共享元素动画，并且从暂存view里返回对应的view
     *
     * @return
     */
    public View receiverSeamless(Activity activity, View formView) {
        // Runs in the receiving activity: the intent's key finds the carried view, which then
        // takes formView's place in the new layout.
        String removeKey = activity.getIntent().getStringExtra(KEY_SEAMLESS);
        View result = null;
        if (!TextUtils.isEmpty(removeKey)) {
            View playerView = getSeamlessView(removeKey);
            // Stored before the null check, so the key is kept even when the cached view is
            // already gone.
            cacheReceiverSeamlessKey.put(activity.toString(), removeKey);
            if (playerView != null) {
                result = replaceView(playerView, formView);
                View parent = (View) playerView.getParent();
                TransitionUtils.clearTransitionName(parent,SEAMLESS_NAME);
            }
        }
        return result;
    }

    /**
     * 获取共享元素动画缓存数据
     *
     * @param removeKey
     * @return
     */
    public View getSeamlessView(String removeKey) {
        return cacheSeamlessView.get(removeKey);
    }


    /**
     * 查找SeamlessView
     *
     * @return
     */
    public View findSeamlessView(Activity activity) {
        String removeKey = cacheReceiverSeamlessKey.get(activity.toString());
        if (!TextUtils.isEmpty(removeKey)) {
            return getSeamlessView(removeKey);
        }
        return null;
    }

    /**
     * 查找 站位图的view
     *
     * @return
     */
    public View findSeamlessPlaceholder(Activity activity, View bindView) {
        View view = bindView;
        if (bindView == null) {
            // With no bindView, the search covers the activity's whole content view.
            view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return view.findViewById(SEAMLESS_PLACEHOLDER_ID);
    }

    /**
     * 查找是否开启了共享元素动画
     *
     * @return
     */
    public boolean isOpenSeamless(String id) {
        View view = getSeamlessView(id);
        return view != null;
    }

    /**
     * 恢复布局
     *
     * @param activity
     */
    public View restoreSeamlessView(Activity activity) {
        // Runs for the opening activity: removes its key and cached entry, then swaps the carried
        // view back into the placeholder's slot through the weak reference held on the
        // placeholder.
        if (cacheSeamlessView.isEmpty()) {
            return null;
        }
        String removeKey = cacheSeamlessKey.remove(activity.toString());
        if (!TextUtils.isEmpty(removeKey)) {
            View placeHolderView = findSeamlessPlaceholder(activity, null);
            cacheSeamlessView.remove(removeKey);
            if (placeHolderView != null) {
                WeakReference<View> weakReference = (WeakReference<View>) placeHolderView.getTag();
                View seamlessView = weakReference.get();
                // Clearing the back-link means onFinishSeamlessView finds no placeholder for this
                // view and paints nothing.
                seamlessView.setTag(SEAMLESS_PLACEHOLDER_ID, null);
                replaceView(seamlessView, placeHolderView);
                View backgroundView = (View) seamlessView.getParent();
                backgroundView.setAlpha(1);
                return seamlessView;
            }
        }
        return null;
    }

    /**
     * Two-step lookup, from activity string to key and from key to view; both entries are removed,
     * and null comes back if either is missing.
     */
    private View removeCacheSeamlessView(String key) {
        String removeKey = cacheSeamlessKey.remove(key);
        if (!TextUtils.isEmpty(removeKey)) {
            return cacheSeamlessView.remove(removeKey);
        }
        return null;
    }

    /**
     * Runs when the receiving activity finishes: it forgets that activity's key, then, if the
     * carried player still links to an attached placeholder, paints a fresh frame onto the
     * placeholder's parent for the return transition.
     */
    public void onFinishSeamlessView(Activity activity) {
        View view = findSeamlessView(activity);
        cacheReceiverSeamlessKey.remove(activity.toString());
        if (view == null) {
            return;
        }
        if (view instanceof SuperPlayerView) {
            Object placeHolderView = view.getTag(SEAMLESS_PLACEHOLDER_ID);
            if (placeHolderView != null && placeHolderView instanceof View) {
                final View parent = (View) ((View) placeHolderView).getParent();
                if (parent == null) {
                    return;
                }
                ((SuperPlayerView) view).mirrorToView(new MirrorRunnable() {
                    @Override
                    public void run(Drawable coverDrawable, boolean mirrorFail) {
                        try {
                            // A fresh cover is used unless mirroring failed and openSeamless saved
                            // a cover under TAG_COVER; in that case the saved drawable is reused.
                            if (!mirrorFail || parent.getTag(TAG_COVER) == null) {
                                parent.setBackground(coverDrawable);
                            } else {
                                parent.setBackground((Drawable) parent.getTag(TAG_COVER));
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }, parent.getWidth(), parent.getHeight());
            }
        }
    }

    /**
     * One-shot: the stored string is cleared before use, so a second call returns null.
     */
    public View removeSystemDestroiedSeamlessView() {
        String destroyKey = destroyedActivityBySystem;
        destroyedActivityBySystem = null;
        if (destroyKey == null) {
            return null;
        }
        return removeCacheSeamlessView(destroyKey);
    }

    /**
     * Only the latest activity is kept; a second call made before
     * removeSystemDestroiedSeamlessView overwrites the first.
     */
    public void onDestroyedBySystem(Activity activity) {
        destroyedActivityBySystem = activity.toString();
    }

    /**
     * Removes the view this activity sent and releases it when it is a player, so the maps no
     * longer hold it once its opener is gone.
     */
    public void onActivityDestroy(Activity activity) {
        View view = removeCacheSeamlessView(activity);
        if (view == null) {
            return;
        }
        if (view instanceof SuperPlayerView) {
            ((SuperPlayerView) view).release();
        }
    }

    public Bitmap getBitmapFromView(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);//创建一个相同大小的bitmap
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {//如果该View有背景，则将该背景先画入bitmap中
            bgDrawable.draw(canvas);
        } else {//如果该View无背景，则将该View的背景设为白色（也可为其他颜色）
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);//再将View的内容画入bitmap中
        return bitmap;
    }


    /**
     * 合并两个 bitmap
     *
     * @param backBitmap
     * @param frontBitmap
     * @param frameWidth
     * @param frameHeight
     * @return
     */
    public static Bitmap mergeToPin(Bitmap backBitmap, Bitmap frontBitmap,
                                    int frameWidth, int frameHeight) {
        Bitmap outBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvasTemp = new Canvas(outBitmap);
        Matrix matrix = new Matrix();
        // The back bitmap is stretched on each axis separately to fill the frame exactly.
        float widthScale = frameWidth * 1f / backBitmap.getWidth();
        float heightScale = frameHeight * 1f / backBitmap.getHeight();
        matrix.postScale(widthScale, heightScale);
        canvasTemp.drawBitmap(backBitmap, matrix, null);
        // The front bitmap keeps its aspect ratio, is scaled to the frame height and is centred
        // across: for a 1080x1920 frame and a 640x480 front, the scale is 4.0, the scaled width
        // 2560 and the x offset (1080-2560)/2 = -740, so both sides are cut off.
        heightScale = frameHeight * 1f / frontBitmap.getHeight();
        widthScale = heightScale;
        matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        matrix.postTranslate((frameWidth - frontBitmap.getWidth() * widthScale) / 2, 0);
        canvasTemp.drawBitmap(frontBitmap, matrix, null);
        return outBitmap;
    }

}
