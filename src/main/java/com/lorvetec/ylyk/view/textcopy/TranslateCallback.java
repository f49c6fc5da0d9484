package com.lorvetec.ylyk.view.textcopy;

import com.youdao.sdk.ydtranslate.Translate;

/** Told of the translation of a passage the user chose to translate. */
public interface TranslateCallback {
    void onTranslate(Translate translate);
}
