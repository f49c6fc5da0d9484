// Stand-in for Skeleton (com.ethanhua:skeleton, not served): own code written from the app's calls.
package com.ethanhua.skeleton;

/** Placeholder rows shown while a list loads; hide puts the real list back. */
public interface SkeletonScreen {
    void hide();
}
