// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): own code written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Marks the selected title of a CommonNavigator. */
public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
