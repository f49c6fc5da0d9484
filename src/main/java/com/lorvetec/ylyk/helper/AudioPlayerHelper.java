package com.lorvetec.ylyk.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper of the older tips lists: a refreshed page is taken as a fresh list (convert and formatList
 * are the same step under the two names the lists use), so later appends do not touch the answer.
 */
public class AudioPlayerHelper {

    public AudioPlayerHelper(Context context) {
    }

    public <T> List<T> convert(List<T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public <T> List<T> formatList(List<T> items) {
        return convert(items);
    }
}
