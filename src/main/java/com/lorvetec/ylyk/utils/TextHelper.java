package com.lorvetec.ylyk.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Text checks for English words and Chinese text, and small text jobs (assets, tags, highlights). */
public class TextHelper {

    /** An English letter a-z or A-Z. */
    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /** A character that belongs inside an English word: a letter, an apostrophe or a hyphen. */
    public static boolean isWordChar(char c) {
        return isLetter(c) || c == '\'' || c == '-';
    }

    /** A non-empty run of word characters that holds at least one letter. */
    public static boolean isWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean hasLetter = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isWordChar(c)) {
                return false;
            }
            hasLetter |= isLetter(c);
        }
        return hasLetter;
    }

    public static boolean containsChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    public static String removeHtmlTags(String html) {
        return html == null ? null : html.replaceAll("<[^>]*>", "");
    }

    /** The asset file as UTF-8 text; empty when it can't be read. */
    public static String readAssetFile(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Shows the sentence with each occurrence of the word from fromIndex on in bold, ignoring case. */
    public static void highlightWord(TextView textView, String sentence, String word, int fromIndex) {
        if (textView == null || sentence == null) {
            return;
        }
        SpannableString text = new SpannableString(sentence);
        if (!TextUtils.isEmpty(word)) {
            String lowerSentence = sentence.toLowerCase(Locale.ROOT);
            String lowerWord = word.toLowerCase(Locale.ROOT);
            int index = lowerSentence.indexOf(lowerWord, Math.max(0, fromIndex));
            while (index >= 0) {
                text.setSpan(new StyleSpan(Typeface.BOLD), index, index + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = lowerSentence.indexOf(lowerWord, index + word.length());
            }
        }
        textView.setText(text);
    }
}
