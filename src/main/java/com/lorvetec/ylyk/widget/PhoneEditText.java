/*
 * Reformats its own content after every edit. afterTextChanged strips non-digits, groups the
 * digits according to the area code, writes the result back into the Editable if it differs, then
 * reports to the PhoneChangeListener. The area code defaults to 86, and setAreaCode re-sets the
 * current text so the new rule applies at once.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field. For area code 86 the digits are grouped as "138 1234 5678" and at most 11
 * are kept; other area codes keep the plain digits. After each change the listener gets the
 * shown text and whether the number is complete (11 digits for 86, at least 5 otherwise).
 */
public class PhoneEditText extends AppCompatEditText implements TextWatcher {
    private String areaCode = "86";
    private PhoneChangeListener listener;
    /**
     * Set while this class writes back into the Editable, because that write calls
     * afterTextChanged again. The nested call returns at once, so the listener hears each edit
     * only once.
     */
    private boolean formatting;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(this);
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        Editable text = getText();
        // setText runs afterTextChanged, which reformats the existing digits under the new area
        // code.
        setText(text == null ? "" : text.toString());
    }

    public void setOnPhoneEditTextChangeListener(PhoneChangeListener listener) {
        this.listener = listener;
    }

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
        String digits = s.toString().replaceAll("[^0-9]", "");
        String shown = digits;
        boolean complete;
        if ("86".equals(areaCode)) {
            // Digits past 11 are dropped, so pasting 13 digits keeps only the first 11.
            if (digits.length() > 11) {
                digits = digits.substring(0, 11);
            }
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // Spaces go before the fourth and the eighth digit, so 13812345678 becomes "138
                // 1234 5678".
                if (i == 3 || i == 7) {
                    grouped.append(' ');
                }
                grouped.append(digits.charAt(i));
            }
            shown = grouped.toString();
            complete = digits.length() == 11;
        } else {
            complete = digits.length() >= 5;
        }
        // Writing back only when the text differs leaves text that is already formatted untouched.
        if (!shown.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), shown);
            formatting = false;
        }
        if (listener != null) {
            // The second argument is the completeness flag computed above, whatever its parameter
            // is named.
            listener.onPhoneTextChanged(shown, complete);
        }
    }

    public interface PhoneChangeListener {
        void onPhoneTextChanged(String s, boolean isPhoneViewFocusable);
    }
}
