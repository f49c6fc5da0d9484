package com.lorvetec.ylyk.uiview.expandtextview;

/** Told when an ExpandTextView opens to its full text or folds back. */
public interface ReadMoreListener {
    void onExpand();

    void onCollapse();
}
