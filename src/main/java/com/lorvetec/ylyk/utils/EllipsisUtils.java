package com.lorvetec.ylyk.utils;

import android.text.Layout;

/** Cuts a laid-out text after a number of lines and ends it with "...", for folded posts. */
public class EllipsisUtils {

    /** Lines a folded post shows. */
    public static final int maxLines = 4;

    private static final String ELLIPSIS = "...";

    public static String ellipsizeText(Layout layout, String text) {
        return ellipsizeAtLine(layout, text, maxLines);
    }

    /** The text up to the end of the given line, its last characters replaced by "...". */
    public static String ellipsizeAtLine(Layout layout, String text, int lines) {
        if (text == null || layout.getLineCount() <= lines) {
            return text;
        }
        int end = Math.min(layout.getLineEnd(lines - 1), text.length());
        int cut = Math.max(layout.getLineStart(lines - 1), end - ELLIPSIS.length());
        return text.substring(0, cut).replaceAll("\\s+$", "") + ELLIPSIS;
    }
}
