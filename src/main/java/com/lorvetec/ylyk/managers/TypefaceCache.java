/*
 * Keeps each Typeface loaded from app assets in a static map keyed by asset path, so each path is
 * read from assets once and then reused.
 */
package com.lorvetec.ylyk.managers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    private static HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface loadTypeface(String typefacePath, Context context) {
        Typeface typeface = typefaces.get(typefacePath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
            } catch (Exception e) {
                // A failed load returns null and caches nothing, so a later call with the same
                // path tries again.
                return null;
            }
            typefaces.put(typefacePath, typeface);
        }
        return typeface;
    }
}
