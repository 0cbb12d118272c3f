/*
 * Keeps a phone field in 3-4-4 groups by rewriting the whole text after every edit. The watcher
 * strips everything but digits, keeps at most 11 of them and regroups them with spaces. The
 * formatting flag stops the watcher from handling the change made by its own replace.
 */
package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number input that shows the number in groups, "138 1234 5678" (at most 11 digits).
 * getText() holds the grouped text; stripSeparators gives the digits.
 */
public class SeparatorPhoneEditView extends AppCompatEditText {

    private static final char SEPARATOR = ' ';
    private static final int MAX_DIGITS = 11;

    /**
     * True only while afterTextChanged writes the grouped text, so the nested callback that
     * replace fires returns at once.
     */
    private boolean formatting;

    public SeparatorPhoneEditView(Context context) {
        this(context, null);
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits plus 2 separators make 13 characters, the longest grouped text.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String grouped = group(stripSeparators(s));
                // Text that is already grouped is left untouched, so typing that keeps the
                // grouping does not trigger a replace.
                if (!grouped.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    /** The digits of the text, without separators or other characters. */
    public String stripSeparators(CharSequence text) {
        // Null gives an empty string, so getPhoneNumber never returns null.
        if (text == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        // Digits past the 11th are dropped, as is every non-digit; e.g. "138-1234-5678 9" gives
        // "13812345678".
        for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /** The digits of the current text. */
    public String getPhoneNumber() {
        return stripSeparators(getText());
    }

    private static String group(String digits) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the 4th and 8th digits: "13812345678" becomes "138 1234 5678",
            // and "1381" becomes "138 1".
            if (i == 3 || i == 7) {
                out.append(SEPARATOR);
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
