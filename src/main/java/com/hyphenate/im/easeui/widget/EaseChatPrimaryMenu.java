package com.hyphenate.im.easeui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The input row of the chat screen: the voice button, the "hold to talk" button or the text field, the emoji button
 * (normal face, swapped for the checked face while the emoji panel is open) and the "more"
 * button. The owning EaseChatInputMenu wires their behaviour.
 */
public class EaseChatPrimaryMenu extends LinearLayout {

    private final Button speakButton;
    private final EditText editText;
    private final ImageView faceNormal;
    private final ImageView faceChecked;
    private final Button moreButton;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);

        // The voice button swaps the text field for the "hold to talk" button and back.
        final ImageView voiceToggle = new ImageView(context);
        voiceToggle.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(voiceToggle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        editText = new EditText(context);
        // Single-line input type so the keyboard shows "send"; long text still wraps up to 4 lines.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setHorizontallyScrolling(false);
        editText.setMaxLines(4);
        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(speakButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(editText, fill);
        voiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toVoice = speakButton.getVisibility() != VISIBLE;
                speakButton.setVisibility(toVoice ? VISIBLE : GONE);
                editText.setVisibility(toVoice ? GONE : VISIBLE);
            }
        });

        FrameLayout face = new FrameLayout(context);
        faceNormal = new ImageView(context);
        faceNormal.setImageResource(android.R.drawable.ic_menu_add);
        faceChecked = new ImageView(context);
        faceChecked.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        faceChecked.setVisibility(GONE);
        face.addView(faceNormal);
        face.addView(faceChecked);
        addView(face, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        moreButton = new Button(context);
        moreButton.setText("+");
        addView(moreButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    /** The "more" button, which opens the extend menu. */
    public Button getButton() {
        return moreButton;
    }

    /** The emoji button shown while the emoji panel is open. */
    public ImageView getFaceCheckView() {
        return faceChecked;
    }

    /** The emoji button shown while the emoji panel is closed. */
    public ImageView getFaceNormalView() {
        return faceNormal;
    }

    Button getSpeakButton() {
        return speakButton;
    }

    void setFaceChecked(boolean checked) {
        faceChecked.setVisibility(checked ? VISIBLE : GONE);
        faceNormal.setVisibility(checked ? GONE : VISIBLE);
    }
}
