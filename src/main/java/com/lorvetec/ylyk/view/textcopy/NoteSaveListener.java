package com.lorvetec.ylyk.view.textcopy;

/** Told of a passage the user chose to keep as a note. */
public interface NoteSaveListener {
    void onSave(String str);
}
