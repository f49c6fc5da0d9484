/*
 * A RelativeLayout that paints its own background from its view id and the static
 * PlayerState.skinType. The constructor chain ends in the three-argument constructor, which calls
 * refreshSkin once after super has read the XML attributes. Other code can call refreshSkin, the
 * Skinnable method, again to reapply the current skin. Nothing is cached, so each call maps the
 * present getId() and skinType to either a drawable resource or a resolved colour.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;

public class SkinnableRelativeLayout extends RelativeLayout implements Skinnable {
    /**
     * With no AttributeSet there is no android:id, so getId() is View.NO_ID and the initial
     * refresh uses the default branch.
     */
    public SkinnableRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinnableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // super must run before refreshSkin so that android:id from the layout is already set;
        // called earlier, getId() would not yet hold the layout id and every view would take the
        // default branch.
        super(context, attrs, defStyleAttr);
        refreshSkin();
    }

    // Picks the background by view id and the current skin mode (0, 1 or 2)
    @Override
    public void refreshSkin() {
        // Stacked case labels let several ids share one mapping. For example, the five ids from
        // 2131363945 to 2131364003 all get white for mode 0, 2131099859 for mode 1 and 2131099946
        // for mode 2.
        switch (this.getId()) {
            case 2131363931:
            case 2131363942:
                // Inner switches have no default case, so a skinType outside 0 to 2 changes
                // nothing and the earlier background stays.
                switch (PlayerState.skinType) {
                    case 0:
                        setBackgroundResource(2131231635);
                        break;
                    case 1:
                        setBackgroundResource(2131231582);
                        break;
                    case 2:
                        setBackgroundResource(2131231476);
                        break;
                }
                break;
            case 2131363935:
            case 2131363991:
            case 2131364001:
                switch (PlayerState.skinType) {
                    case 0:
                        setBackgroundResource(2131624000);
                        break;
                    case 1:
                        setBackgroundResource(2131624002);
                        break;
                    case 2:
                        setBackgroundResource(2131624003);
                        break;
                }
                break;
            case 2131363945:
            case 2131363967:
            case 2131363973:
            case 2131364002:
            case 2131364003:
                switch (PlayerState.skinType) {
                    case 0:
                        setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        setBackgroundColor(getResources().getColor(2131099859));
                        break;
                    case 2:
                        setBackgroundColor(getResources().getColor(2131099946));
                        break;
                }
                break;
            case 2131363947:
                switch (PlayerState.skinType) {
                    case 0:
                        // The colour is looked up through getResources() at call time, and
                        // setBackgroundColor then replaces any drawable background set before.
                        setBackgroundColor(getResources().getColor(2131099654));
                        break;
                    case 1:
                        setBackgroundColor(getResources().getColor(2131099960));
                        break;
                    case 2:
                        setBackgroundColor(getResources().getColor(2131099949));
                        break;
                }
                break;
            case 2131363955:
                switch (PlayerState.skinType) {
                    case 0:
                        setBackgroundResource(2131624001);
                        break;
                    case 1:
                        setBackgroundResource(2131624454);
                        break;
                    case 2:
                        setBackgroundResource(2131624455);
                        break;
                }
                break;
            case 2131363959:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundResource(2131623966);
                        break;
                    case 1:
                        this.setBackgroundResource(2131623967);
                        break;
                    case 2:
                        this.setBackgroundResource(2131623968);
                        break;
                }
                break;
            case 2131363962:
                switch (PlayerState.skinType) {
                    case 0:
                    // Modes 0 and 2 share one colour here, so a refresh between those two modes
                    // leaves this view unchanged; only mode 1 switches colour.
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099920));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(2131099874));
                        break;
                }
                break;
            case 2131363969:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundColor(getResources().getColor(2131099993));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(2131099862));
                        break;
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099987));
                        break;
                }
                break;
            case 2131363989:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        // Modes 0 and 2 share drawable 2131231631 and mode 1 takes 2131231413, so
                        // only a change into or out of mode 1 alters this view.
                        this.setBackgroundResource(2131231631);
                        break;
                    case 1:
                        this.setBackgroundResource(2131231413);
                        break;
                }
                break;
            case 2131364005:
                switch (PlayerState.skinType) {
                    case 0:
                        this.setBackgroundColor(getResources().getColor(2131099957));
                        break;
                    case 1:
                        this.setBackgroundColor(getResources().getColor(2131099859));
                        break;
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099946));
                        break;
                }
                break;
            default:
                // Unlisted ids, View.NO_ID among them, land here. All three modes are handled, so
                // every such view gets a background for any skinType from 0 to 2.
                switch (PlayerState.skinType) {
                    case 0:
                        setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        setBackgroundColor(getResources().getColor(2131099960));
                        break;
                    case 2:
                        this.setBackgroundColor(getResources().getColor(2131099949));
                        break;
                }
                break;
        }
    }
}
