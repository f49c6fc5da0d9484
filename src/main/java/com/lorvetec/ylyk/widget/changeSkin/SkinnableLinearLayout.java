/*
 * A LinearLayout that chooses its own background from two inputs: its view id and the static
 * PlayerState.skinType. Every constructor funnels into the three-argument one, which calls
 * refreshSkin once, right after super has applied the XML attributes. refreshSkin, the Skinnable
 * method, can be called again by other code to reapply the skin after skinType changes. The view
 * keeps no state of its own, so each call reads getId() and skinType afresh, and the outcome
 * depends only on those two values at that moment.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;

public class SkinnableLinearLayout extends LinearLayout implements Skinnable {
    /**
     * Created from code with no attributes, the view has no android:id yet, so getId() returns
     * View.NO_ID (-1) and the first refreshSkin falls into the default branch unless setId and
     * another refreshSkin follow.
     */
    public SkinnableLinearLayout (Context context) {
        this (context, null);
    }

    /**
     * This is the constructor layout inflation normally uses; it passes 0 as defStyleAttr, so no
     * theme attribute supplies default styling.
     */
    public SkinnableLinearLayout (Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public SkinnableLinearLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        // This runs after super has read the XML attributes, so getId() already returns the
        // android:id from the layout. The skin is applied only here, so a later change to
        // PlayerState.skinType shows only after refreshSkin is called again.
        refreshSkin();
    }

    // Picks the background by view id and the current skin mode (0, 1 or 2)
    @Override
    public void refreshSkin () {
        // The outer switch groups ids with stacked case labels; for example 2131363391 and
        // 2131363403 share one colour set. The labels are numeric literals compared with getId(),
        // so a new case only matches when its literal equals the id the build assigns to that
        // view, while R.color.white below is looked up by name.
        switch (this.getId()) {
            case 2131362914:
                // None of the inner switches has a default, so a skinType other than 0, 1 or 2
                // makes no call at all, and the view keeps whatever background it already had from
                // XML or an earlier refresh.
                switch (PlayerState.skinType) {
                    case 0:
                        // setBackgroundResource replaces the entire background drawable with the
                        // one for this resource id, so any padding or state list the drawable
                        // defines comes with it.
                        this.setBackgroundResource(2131231685);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231686);
                        break;
                    case 2:
                        this.setBackgroundResource(2131231687);
                        break;
                }
                break;
            case 2131363386:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundResource(2131231607);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231418);
                        break;
                    case 2:
                        this.setBackgroundResource(2131231401);
                        break;
                }
                break;
            case 2131363391:
            case 2131363403:
                switch (PlayerState.skinType) {
                    case 0:
                        // setBackgroundColor replaces the background with a plain colour. The
                        // colour is resolved through getResources() at the moment of the call, so
                        // it follows the configuration that is current then, not the one at
                        // inflation.
                        this.setBackgroundColor(getResources().getColor(2131100329));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(2131099859));
                        break;
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099946));
                        break;
                }
                break;
            case 2131363404:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundResource(2131231615);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231407);
                        break;
                    case 2:
                        this.setBackgroundResource(2131231473);
                        break;
                }
                break;
            case 2131363435:
                // Modes 0 and 2 fall through to the same drawable, and only mode 1 differs. For
                // example, moving skinType from 0 to 2 and refreshing sets 2131231390 again and
                // leaves the view looking the same.
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        this.setBackgroundResource(2131231390);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231624);
                        break;
                }
                break;
            case 2131363445:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        this.setBackgroundResource(2131231631);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231413);
                        break;
                }
                break;
            case 2131363446:
                switch (PlayerState.skinType) {
                    case 0:
                        // Mode 0 here uses the named white colour, while modes 1 and 2 share the
                        // literal colour ids used by the 2131363391 group.
                        this.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(2131099859));
                        break;
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099946));
                        break;
                }
                break;
            case 2131363451:
            case 2131363492:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(2131099960));
                        break;
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099946));
                        break;
                }
                break;
            case 2131363472:
            case 2131363514:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundResource(2131231635);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231582);
                        break;
                    case 2:
                        this.setBackgroundResource(2131231476);
                        break;
                }
                break;
            case 2131363473:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        this.setBackgroundResource(2131624349);
                        break;
                    case 1:
                        this.setBackgroundResource(2131624350);
                        break;
                }
                break;
            case 2131363474:
            case 2131363475:
                // These two ids reuse the mode 0 and mode 1 drawables of the 2131363472 group.
                // Mode 2 falls through to the mode 0 drawable 2131231635 instead of 2131231476.
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        this.setBackgroundResource(2131231635);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231582);
                        break;
                }
                break;
            case 2131363485:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundResource(2131624011);
                        break;
                    case 1:
                        this.setBackgroundResource(2131624012);
                        break;
                    case 2:
                        this.setBackgroundResource(2131624013);
                        break;
                }
                break;
            case 2131363486:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundColor(getResources().getColor(2131099974));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(2131099859));
                        break;
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099946));
                        break;
                }
                break;
            case 2131363487:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundResource(2131231628);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231409);
                        break;
                    case 2:
                        this.setBackgroundResource(2131231560);
                        break;
                }
                break;
            case 2131363488:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        this.setBackgroundResource(2131231631);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231413);
                        break;
                }
                break;
            case 2131363489:
                switch (PlayerState.skinType) {
                    case 0:
                        // Each mode here takes its own colour id, and none of the three is shared
                        // with any other branch in this method.
                        this.setBackgroundColor(getResources().getColor(2131099971));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(2131099868));
                        break;
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099856));
                        break;
                }
                break;
            //默认
            default :
                // Any id not listed above lands here, including View.NO_ID. Only modes 0 and 1
                // have a case, giving white or black; with skinType 2 no call is made, so the
                // background set earlier remains.
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(R.color.black));
                        break;
                }
                break;
        }
    }
}
