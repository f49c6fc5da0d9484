package com.lorvetec.ylyk.view.selectabletextview;

/**
 * Told which word of a SelectableTextView was tapped: the word and its range in the shown text
 * (end exclusive).
 */
public abstract class OnWordClickListener {

    protected abstract void onWordClick(String word, int start, int end);
}
