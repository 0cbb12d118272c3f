/*
 * Builds its three children in the constructor and wires them in init(), which must run before the
 * emoji panel has content or the text field and talk button react. The toggle methods keep at most
 * one of the emoji panel and the extend menu visible and hide the keyboard when opening one;
 * onBackPressed closes whichever is open. Events read the listener field when they happen, so
 * setChatInputMenuListener may be called before or after init, and with no listener set they are
 * not reported.
 */
package com.hyphenate.im.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.im.easeui.domain.EaseEmojicon;
import com.hyphenate.im.easeui.utils.EaseEmojiUtils;
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's input area: the primary menu (text field, voice, emoji and "more" buttons),
 * below it the emoji panel and the extend ("more") menu, at most one of them open. Sending the
 * text (the keyboard's send action) and holding the talk button go to the ChatInputMenuListener.
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        /** @return true when the touch was consumed */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onTyping(CharSequence s, int start, int before, int count);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final GridView emojiconMenu;
    private final EaseChatExtendMenu chatExtendMenu;
    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private ChatInputMenuListener listener;
    private boolean inited;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        // Children stack top to bottom in the order added: primary menu, emoji panel, extend menu.
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The emoji panel has a fixed 200dp height, e.g. 400 px at density 2.0, while the extend
        // menu wraps its grid.
        int panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        emojiconMenu = new GridView(context);
        emojiconMenu.setNumColumns(7);
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight));
        chatExtendMenu = new EaseChatExtendMenu(context);
        chatExtendMenu.setVisibility(GONE);
        addView(chatExtendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the emoji panel with the given emojicons, or with the app's classic emoji set when
     * null, and wires the input row. Runs once.
     */
    public void init(List<EaseEmojicon> emojiconList) {
        // The flag makes a second call a no-op, so emojis are not appended twice and no second
        // text watcher is added to the field.
        if (inited) {
            return;
        }
        inited = true;
        if (emojiconList != null) {
            emojicons.addAll(emojiconList);
        } else {
            // Fallback set: each classic name becomes a NORMAL emojicon whose text is the name
            // itself, so tapping it inserts that name into the field.
            for (String name : EmotionUtils.getEmojiList()) {
                emojicons.add(new EaseEmojicon(EmotionUtils.getImageByName(EmotionUtils.EMOTION_CLASSIC_TYPE, name), name));
            }
        }
        emojiconMenu.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size();
            }

            @Override
            public Object getItem(int position) {
                return emojicons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, so size, scale type and image are set again on each
                // bind.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                view.setLayoutParams(new AbsListLayoutParams(size));
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int icon = emojicons.get(position).getIcon();
                // A missing picture (icon 0 or lower, e.g. when getImageByName gave -1) clears the
                // image so a recycled cell does not keep showing the emoji it held before.
                if (icon > 0) {
                    view.setImageResource(icon);
                } else {
                    view.setImageDrawable(null);
                }
                return view;
            }
        });
        emojiconMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EaseEmojicon emojicon = emojicons.get(position);
                // Big expressions are handed to the listener and never inserted; normal ones only
                // edit the text, and one without text does nothing.
                if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (listener != null) {
                        listener.onBigExpressionClicked(emojicon);
                    }
                } else if (emojicon.getEmojiText() != null) {
                    insertText(emojicon.getEmojiText());
                }
            }
        });

        final EditText editText = primaryMenu.getEditText();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled; returning false lets the editor run its default
                // for other actions.
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }
                String content = editText.getText().toString();
                // Whitespace-only text is neither sent nor cleared, yet the action still counts as
                // handled. Sent text keeps its spaces, since only the check trims; the field is
                // cleared before the callback, and that clearing itself fires onTyping.
                if (!TextUtils.isEmpty(content.trim())) {
                    editText.setText("");
                    if (listener != null) {
                        listener.onSendMessage(content);
                    }
                }
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports every change, including inserted emoji and the clear after sending.
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        primaryMenu.getSpeakButton().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no listener the touch is reported as not consumed, so the button's own
                // handling runs.
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
    }

    /** Grid cell size of the emoji panel. */
    private static final class AbsListLayoutParams extends android.widget.AbsListView.LayoutParams {
        /**
         * GridView children need AbsListView layout params; the width fills the column and the
         * height is the fixed cell size, e.g. 40dp = 80 px at density 2.0.
         */
        AbsListLayoutParams(int size) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, size);
        }
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        chatExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /** Inserts text at the cursor of the text field, drawing emoji names as pictures. */
    public void insertText(String text) {
        EditText editText = primaryMenu.getEditText();
        // getSelectionStart gives -1 when the field has no cursor; clamping to 0 then inserts at
        // the front.
        int start = Math.max(editText.getSelectionStart(), 0);
        Editable editable = editText.getEditableText();
        // Emoji names become image spans here, so an inserted name shows as its picture at once.
        editable.insert(start, EaseEmojiUtils.getEmojiText(getContext(), text));
    }

    /** Opens the extend menu (closing the emoji panel and keyboard), or closes it when open. */
    public void toggleMore() {
        if (chatExtendMenu.getVisibility() == VISIBLE) {
            chatExtendMenu.setVisibility(GONE);
        } else {
            // The keyboard and the emoji panel close first, so only one input surface stays open.
            hideKeyboard();
            emojiconMenu.setVisibility(GONE);
            primaryMenu.setFaceChecked(false);
            chatExtendMenu.setVisibility(VISIBLE);
        }
    }

    /** Opens the emoji panel (closing the extend menu and keyboard), or closes it when open. */
    public void toggleEmojicon() {
        if (emojiconMenu.getVisibility() == VISIBLE) {
            emojiconMenu.setVisibility(GONE);
            primaryMenu.setFaceChecked(false);
        } else {
            hideKeyboard();
            chatExtendMenu.setVisibility(GONE);
            emojiconMenu.setVisibility(VISIBLE);
            primaryMenu.setFaceChecked(true);
        }
    }

    /** Closes the emoji panel and the extend menu. */
    public void hideExtendMenuContainer() {
        emojiconMenu.setVisibility(GONE);
        chatExtendMenu.setVisibility(GONE);
        primaryMenu.setFaceChecked(false);
    }

    /**
     * Back pressed: closes an open panel and returns false (the screen stays); returns true when
     * nothing was open, so the screen may close.
     */
    public boolean onBackPressed() {
        // Either panel counts, and hideExtendMenuContainer closes both in one step.
        if (emojiconMenu.getVisibility() == VISIBLE || chatExtendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; nothing is hidden then.
        if (imm != null) {
            imm.hideSoftInputFromWindow(primaryMenu.getEditText().getWindowToken(), 0);
        }
    }
}
