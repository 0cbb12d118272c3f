/*
 * Static helpers behind the chat input's emoticon keyboard (DefKeyBoard) and the soft keyboard.
 * initEmoticonsEditText adds an emoticon filter to the input field. It gets a page-set adapter
 * through getCommonAdapter, addWxPageSetEntity and parseData, which build one page set from
 * EmoticonData.emoticons. A tap on a grid cell travels through PageViewListener,
 * EmoticonBindListener and EmoticonItemClickListener back to the caller's listener, which inserts
 * text at the cursor or sends a delete key. One overload also wires the send button to an
 * OnSendBtnClick. Other helpers hide the soft keyboard, check whether an activity is usable and
 * render emoji and emoticon text as Spannables.
 */
package com.soltetec.newstar.support.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.DefKeyBoard;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.emoji.EmojiUtils;
import emoticon.EmoticonData;
import app.util.EmoticonTextFilter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonPageView;

public class KeyboardUtil {

    /**
     * When non-null, getCommonAdapter returns this as is, and the click listener passed to it is
     * ignored.
     */
    public static PageSetAdapter sCommonPageSetAdapter;

    /**
     * Sends a single ACTION_DOWN of KEYCODE_DEL, which the field handles as a backspace at the
     * cursor; no key-up follows.
     */
    public static void delClick(EditText clContent) {
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL);
        clContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
    }

    /**
     * Nothing here stores the new adapter into sCommonPageSetAdapter, so each call while it is
     * null builds a fresh adapter bound to the given listener.
     */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        PageSetAdapter pageSetAdapter = sCommonPageSetAdapter;
        if (pageSetAdapter != null) {
            return pageSetAdapter;
        }
        pageSetAdapter = new PageSetAdapter();
        addWxPageSetEntity(pageSetAdapter, context, emoticonClickListener);
        return pageSetAdapter;
    }

    /**
     * Pages have 3 lines of 7 cells; PageViewListener uses the 7 given to setRow as the grid's
     * column count. The 1 passed as type becomes the position reported on every emoticon tap.
     */
    public static void addWxPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonClickListener emoticonClickListener) {
        EmoticonPageSetEntity emojiPageSetEntity
                = new EmoticonPageSetEntity.Builder<>()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(parseData(EmoticonData.emoticons))
                .setIPageViewInstantiateItem(getDefaultEmoticonPageViewInstantiateItem(getCommonEmoticonDisplayListener(emoticonClickListener, 1)))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(R.drawable.emotion_weixiao)
                .build();

        pageSetAdapter.add(emojiPageSetEntity);
    }

    /**
     * Each map key becomes an entity's content, and its Integer value, turned into a string,
     * becomes the icon URI. For example, an entry mapping some key to 42 yields that content with
     * iconUri "42". Order follows HashMap iteration, not insertion. An empty map returns null
     * rather than an empty list.
     */
    public static ArrayList<EmoticonEntity> parseData(HashMap<String, Integer> datas) {
        Set<Map.Entry<String, Integer>> set = datas.entrySet();
        Iterator<Map.Entry<String, Integer>> iterator = set.iterator();
        // The iterator is used only for this emptiness check; the loop below iterates the set
        // again.
        if (!iterator.hasNext()) {
            return null;
        }
        ArrayList<EmoticonEntity> emoticons = new ArrayList<>();
        for (Map.Entry<String, Integer> itemEmoji : set) {
            String values = itemEmoji.getKey();
            Integer keys = itemEmoji.getValue();
            EmoticonEntity emoticonEntity = new EmoticonEntity();
            emoticonEntity.setContent(values);
            // A null value would turn into the string "null" here.
            emoticonEntity.setIconUri(keys + "");
            emoticons.add(emoticonEntity);
        }
        return emoticons;
    }


    /**
     * type is stored as the binder's position and handed unchanged to every click callback.
     */
    public static EmoticonDisplayListener<Object> getCommonEmoticonDisplayListener(final EmoticonClickListener emoticonClickListener, final int type) {
        return new EmoticonBindListener(emoticonClickListener, type);
    }

    public static PageViewInstantiateListener<EmoticonPageEntity> getDefaultEmoticonPageViewInstantiateItem(EmoticonDisplayListener<Object> emoticonDisplayListener) {
        return new PageViewListener(emoticonDisplayListener);
    }

    public static PageViewInstantiateListener<EmoticonPageEntity> getEmoticonPageViewInstantiateItem(Class adapterClass, EmoticonClickListener emoticonClickListener) {
        return getEmoticonPageViewInstantiateItem(adapterClass, emoticonClickListener, null);
    }

    /**
     * Like PageViewListener, but the adapter class and its click listener are chosen by the
     * caller.
     */
    public static PageViewInstantiateListener<EmoticonPageEntity> getEmoticonPageViewInstantiateItem(final Class adapterClass, final EmoticonClickListener emoticonClickListener, final EmoticonDisplayListener<Object> emoticonDisplayListener) {
        return new PageViewInstantiateListener<EmoticonPageEntity>() {
            @Override
            public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                // A page's view is built only on its first request and cached on the page entity;
                // later calls return the cached view.
                if (pageEntity.getRootView() == null) {
                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                    pageView.setNumColumns(pageEntity.getRow());
                    pageEntity.setRootView(pageView);
                    try {
                        // adapterClass's first public constructor must accept (Context,
                        // EmoticonPageEntity, EmoticonClickListener); any failure is printed, and
                        // the page keeps a grid with no adapter.
                        EmoticonsAdapter adapter = (EmoticonsAdapter) newInstance(adapterClass, container.getContext(), pageEntity, emoticonClickListener);
                        if (emoticonDisplayListener != null) {
                            adapter.setOnDisPlayListener(emoticonDisplayListener);
                        }
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return pageEntity.getRootView();
            }
        };
    }
    /**
     * Uses the constructor at index 0.
     */
    public static Object newInstance(Class clazz, Object... args) throws Exception {
        return newInstance(clazz, 0, args);
    }
    public static Object newInstance(Class clazz, int index, Object... args) throws Exception {
        // Class.getConstructors returns public constructors in no defined order, and an empty
        // array throws here. The args must match the chosen constructor's parameters, or
        // newInstance throws.
        Constructor con = clazz.getConstructors()[index];
        return con.newInstance(args);
    }

    /**
     * Builds pages with a plain EmoticonsAdapter and a null click listener. Taps reach the caller
     * only through the display listener, which attaches an EmoticonItemClickListener to each cell.
     */
    public static class PageViewListener implements PageViewInstantiateListener<EmoticonPageEntity> {
        public EmoticonDisplayListener<Object> emoticonDisplayListener;

        public PageViewListener(EmoticonDisplayListener<Object> emoticonDisplayListener) {
            this.emoticonDisplayListener = emoticonDisplayListener;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
            if (pageEntity.getRootView() == null) {
                EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                pageView.setNumColumns(pageEntity.getRow());
                // The root view is cached before the adapter is made, so if creation fails the
                // page stays an empty grid and is never retried.
                pageEntity.setRootView(pageView);
                try {
                    EmoticonsAdapter adapter = (EmoticonsAdapter) newInstance(EmoticonsAdapter.class, container.getContext(), pageEntity, null);
                    if (emoticonDisplayListener != null) {
                        adapter.setOnDisPlayListener(emoticonDisplayListener);
                    }
                    pageView.getEmoticonsGridView().setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return pageEntity.getRootView();
        }
    }

    /**
     * Does nothing when ib is null. Otherwise, ib serves only as that guard. Focus and cursor are
     * turned off before reset() runs.
     */
    public static void hideKeyboard(IBinder ib, DefKeyBoard mBaseKeyboard) {
        if (ib != null) {
            mBaseKeyboard.getEtChat().setFocusable(false);
            mBaseKeyboard.getEtChat().setFocusableInTouchMode(false);
            mBaseKeyboard.getEtChat().setCursorVisible(false);
            mBaseKeyboard.reset();
        }
    }

    /**
     * 收起软键盘。Only an activity has a window to take it from; any other context does nothing.
     */
    public static void hide(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // With nothing focused, the decor view still supplies a window token to hide from.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    /**
     * 收起 view 所在窗口的软键盘；null 什么都不做。
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * False for null and for an activity that is finishing or destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /*
     * 设置聊天输入框的表情过滤和表情面板
     */
    public static void initEmoticonsEditText(Context con, final DefKeyBoard mBaseKeyboard) {
        mBaseKeyboard.getEtChat().addEmoticonFilter(new EmoticonTextFilter());
        // The anonymous listener takes effect only when getCommonAdapter builds a new adapter.
        mBaseKeyboard.setAdapter(KeyboardUtil.getCommonAdapter(con, new EmoticonClickListener() {

            @Override
            public void onEmoticonClick(Object o, int position, boolean isDelBtn) {
                if (isDelBtn) {
                    // The delete cell acts as a backspace in the chat field.
                    KeyboardUtil.delClick(mBaseKeyboard.getEtChat());
                } else {
                    if (o == null) {
                        return;
                    }
                    EmoticonEntity emoticonEntity = (EmoticonEntity) o;
                    String content = emoticonEntity.getContent();
                    // The emoticon's content text is inserted at the selection start; any selected
                    // text stays in place after it.
                    int index = mBaseKeyboard.getEtChat().getSelectionStart();
                    mBaseKeyboard.getEtChat().getText().insert(index, content);
                }
            }
        }));
    }

    /*
     * 设置聊天输入框的表情过滤、表情面板和发送按钮
     */
    public static void initEmoticonsEditText(Context con, final DefKeyBoard mBaseKeyboard,final OnSendBtnClick listenre) {
        mBaseKeyboard.getEtChat().addEmoticonFilter(new EmoticonTextFilter());
        mBaseKeyboard.setAdapter(KeyboardUtil.getCommonAdapter(con, new EmoticonClickListener() {

            @Override
            public void onEmoticonClick(Object o, int position, boolean isDelBtn) {
                if (isDelBtn) {
                    // Same backspace as delClick, written inline.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mBaseKeyboard.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    if (o == null) {
                        return;
                    }
                    EmoticonEntity emoticonEntity = (EmoticonEntity) o;
                    String content = emoticonEntity.getContent();
                    int index = mBaseKeyboard.getEtChat().getSelectionStart();
                    mBaseKeyboard.getEtChat().getText().insert(index, content);
                }
            }
        }));

        mBaseKeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With an empty field nothing is sent, but the click is still tracked.
                if (!TextUtils.isEmpty(mBaseKeyboard.getEtChat().getText().toString())) {

                    // Above 200 characters the text is still sent, but the field keeps its text
                    // and reset() is not called.
                    if (mBaseKeyboard.getEtChat().getText().toString().length() > 200) {
                        listenre.onSendBtnClick(mBaseKeyboard.getEtChat().getText().toString());
                    } else {
                        listenre.onSendBtnClick(mBaseKeyboard.getEtChat().getText().toString());
                        mBaseKeyboard.getEtChat().setText("");
                        mBaseKeyboard.reset();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /*
     * 将文本中的表情转换为可显示的 Spannable
     */
    public static Spannable spannableEmoticon(Context con,TextView tv, String content) {
        // Null content is treated as empty text.
        content = content == null ? "" : content;
        // 处理emoji表情
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Emoji are replaced first, then applyEmoticons runs on the result; both passes size
        // images to tv's font height, so tv must be non-null.
        Spannable spannable = EmojiUtils.replaceEmoji(con,sb,
                EmoticonsKeyboardUtils.getFontHeight(tv));
        return EmoticonTextFilter.applyEmoticons(tv.getContext(), spannable, content, EmoticonsKeyboardUtils.getFontHeight(tv), null);
    }

    /**
     * 表情过滤
     * @param tv
     * @param content
     */
    public static void spannableEmoticonFilter(Context con,TextView tv, String content) {
        // Unlike spannableEmoticon there is no null guard, so content must be non-null; the result
        // goes straight into tv.
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        Spannable spannable = EmojiUtils.replaceEmoji(con,sb,
                EmoticonsKeyboardUtils.getFontHeight(tv));
        tv.setText(EmoticonTextFilter.applyEmoticons(tv.getContext(), spannable, content, EmoticonsKeyboardUtils.getFontHeight(tv), null));
    }

    /**
     * For an EditText, returns true when the event's y is at most 20 pixels below the field's top
     * in its window. With a top of 1500, y = 1520 gives true and 1521 gives false. Null or any
     * other view gives false.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getY() > top + 20);
        }
        return false;
    }

    /**
     * Receives the full text of the chat field when the send button is pressed.
     */
    public static interface OnSendBtnClick {

        public void onSendBtnClick(String msg);
    }

}
