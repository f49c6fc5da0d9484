/*
 * Colours a text view for the current skin mode. The view's id picks one of many groups, and the
 * static PlayerState.skinType picks, inside that group, a text colour and sometimes a background
 * drawable or colour. Construction ends in refreshSkin, so the skin is applied once the super
 * constructor has read the view's attributes, including its id. refreshSkin reads skinType afresh
 * on each call and is public through Skinnable, so calling it again re-applies the rules.
 * onAttachedToWindow does not re-read the skin; it only flips the enabled state and back, so that
 * state-dependent colours and drawables already set get redrawn.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;

/**
 * A TextView that picks its text colour, and for some ids its background, from its own view id and
 * the global PlayerState.skinType. One class serves many layouts, so the colour rules for every id it
 * may carry live in refreshSkin.
 */
public class SkinnableTextView extends AppCompatTextView implements Skinnable {

    /**
     * Used when the view is built in code: attrs is null, so no XML id exists and getId() returns
     * View.NO_ID during the first refreshSkin, which lands in the default branch. A later setId
     * takes effect only after another refreshSkin call.
     */
    public SkinnableTextView(Context context) {
        this(context, null);
    }

    /**
     * Inflation from XML normally comes here. Passing android.R.attr.textViewStyle keeps the
     * theme's default TextView style as the base, the same default the two-argument
     * AppCompatTextView constructor uses.
     */
    public SkinnableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * refreshSkin follows super because the View constructor reads android:id and the XML text
     * attributes. That way the skin rules see the layout id, and their setTextColor calls override
     * whatever colour the layout declared.
     */
    public SkinnableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs before the view is attached or measured. Groups that only set a background,
        // such as 2131364888, keep the XML text colour, and groups that only set text keep the XML
        // background.
        refreshSkin();
    }

    // Applies text and background colours for the current skin mode (0, 1 or 2); other modes leave the view unchanged.
    @Override
    public void refreshSkin() {
        // Each id may sit in only one group, because Java rejects duplicate case labels at compile
        // time; moving an id means deleting it from its old group. No result is cached in the
        // view, so each call looks up the resources again.
        switch (getId()){
            // Skin 1 uses 2131099926 and skins 0 and 2 share 2131099924; for example, id
            // 2131364490 with skinType 2 gets 2131099924. setTextColor(int) turns that single
            // colour into one colour for every state, replacing any colour list declared in XML.
            case 2131364490:
            case 2131364491:
            case 2131364725:
            case 2131364726:
            case 2131364761:
            case 2131364762:
            case 2131364828:
            case 2131364937:
            case 2131365069:
            case 2131365071:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099924));
                        break;
                }
                break;
            // For every skinType this group gives the same result as the default branch: black for
            // 0 and 2, and 2131099983 for 1. R.color.black here comes from the com.baijiayun.blive
            // R class.
            case 2131364507:
            case 2131364537:
            case 2131364540:
            case 2131364562:
            case 2131364563:
            case 2131364600:
            case 2131364668:
            case 2131364798:
            case 2131364809:
            case 2131364882:
            case 2131364883:
            case 2131364885:
            case 2131364902:
            case 2131364921:
            case 2131364922:
            case 2131365019:
            case 2131365036:
            case 2131365074:
            case 2131365102:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(R.color.black));
                        break;
                }
                break;
            // Skin 1 shares 2131099926 with the first group, while skins 0 and 2 use 2131099898.
            case 2131364532:
            case 2131364539:
            case 2131364571:
            case 2131364572:
            case 2131364573:
            case 2131364601:
            case 2131364612:
            case 2131364616:
            case 2131364626:
            case 2131364644:
            case 2131364646:
            // tv_count comes from the com.baijiayun.liveshow.ui R class rather than a literal.
            // Since case labels must be compile-time constants, that field has to be a constant
            // int, and its value must differ from every other label in this switch.
            case com.baijiayun.liveshow.ui.R.id.tv_count:
            case 2131364699:
            case 2131364719:
            case 2131364731:
            case 2131364763:
            case 2131364766:
            case 2131364793:
            case 2131364835:
            case 2131364944:
            case 2131364945:
            case 2131364946:
            case 2131364947:
            case 2131364948:
            case 2131364949:
            case 2131364950:
            case 2131364960:
            case 2131365010:
            case 2131365020:
            case 2131365040:
            case 2131365047:
            case 2131365068:
            case 2131365103:
            case 2131365105:
            case 2131365106:
            case 2131365169:
            case 2131365170:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099898));
                        break;
                }
                break;
            // Each of the three skins gets its own colour-list and drawable pair.
            // ContextCompat.getColorStateList keeps the whole state list, so the text colour can
            // follow view state; this is what the enabled toggle in onAttachedToWindow refreshes.
            case 2131364542:
            case 2131364923:
            case 2131365023:
                switch (PlayerState.skinType) {
                    case 0:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100299));
                        // setBackgroundResource swaps the whole background drawable. If the new
                        // drawable reports padding, that padding replaces the view's own.
                        setBackgroundResource(2131231886);
                        break;
                    case 1:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100297));
                        setBackgroundResource(2131231885);
                        break;
                    case 2:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100301));
                        setBackgroundResource(2131231884);
                        break;
                }
                break;
            // Skins 0 and 2 keep 2131099924, the value the first group uses for them, so these ids
            // differ from the first group only under skin 1, where they use 2131099904.
            case 2131364566:
            case 2131364614:
            // tv_detail, like tv_count, is a constant from the liveshow R class and must not
            // collide with any literal label.
            case com.baijiayun.liveshow.ui.R.id.tv_detail:
            case 2131364723:
            case 2131364769:
            case 2131364771:
            case 2131364772:
            case 2131364881:
            case 2131364884:
            case 2131364886:
            case 2131364924:
            case 2131364952:
            case 2131364953:
            case 2131364954:
            case 2131364955:
            case 2131364956:
            case 2131364957:
            case 2131364959:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099904));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099924));
                        break;
                }
                break;
            // Skin 1 again uses 2131099904, but skins 0 and 2 use 2131099895 instead of
            // 2131099924.
            case 2131364567:
            case 2131364673:
            case 2131364708:
            case 2131365060:
            case 2131365139:
            case 2131365144:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099904));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099895));
                        break;
                }
                break;
            // Under skin 1 this single id matches the default branch. Only skins 0 and 2, which
            // use 2131100074 instead of black, set it apart.
            case 2131364570:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131100074));
                        break;
                }
                break;
            case 2131364580:
            case 2131364715:
            case 2131365050:
                // All three skins differ here: skinType 0 gives 2131099898, 1 gives 2131099983 and
                // 2 gives 2131099879, so skin 2 is not a copy of skin 0.
                switch (PlayerState.skinType) {
                    case 0:
                        setTextColor(getResources().getColor(2131099898));
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        break;
                    case 2:
                        setTextColor(getResources().getColor(2131099879));
                        break;
                }
                break;
            // These ids take colour lists, not single colours, so whatever states 2131099848 and
            // 2131099842 define stay in effect after the call.
            case 2131364589:
            case 2131364615:
            case 2131364634:
            case 2131364649:
            case 2131364773:
            case 2131364808:
            case 2131364825:
            case 2131364826:
            case 2131364829:
            case 2131364887:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131099848));
                        break;
                    case 0:
                    case 2:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131099842));
                        break;
                }
                break;
            // Skin 1 follows the default branch. Skins 0 and 2 use 2131099879, which is the skin 2
            // colour of the three-way 2131364580 group.
            case 2131364640:
            case 2131364928:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099879));
                        break;
                }
                break;
            // 2131099842 is read here through getColor, which yields only the default colour if
            // that resource is a selector. The 2131364589 group gets the full state list from the
            // same resource.
            case 2131364671:
            case 2131364905:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099842));
                        break;
                }
                break;
            // Skins 0 and 2 share 2131099883, which in the 2131364830 group is the colour for skin
            // 2 alone.
            case 2131364672:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099883));
                        break;
                }
                break;
            // Skins 0 and 2 use 2131099920; skin 1 shares 2131099926 with the first group.
            case 2131364741:
            case 2131365030:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099920));
                        break;
                }
                break;
            // 2131099891 and 2131099998 are used by no other group.
            case 2131364747:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099891));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099998));
                        break;
                }
                break;
            // Skin 1 uses 2131099904 as in the 2131364566 group, and skins 0 and 2 read 2131099842
            // as a single colour.
            case 2131364749:
            case 2131364752:
            case 2131364958:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099904));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099842));
                        break;
                }
                break;
            // Skins 0 and 2 share black text and differ only in the drawable: skinType 2 gives
            // black on 2131231419, while skinType 0 gives black on 2131231625.
            case 2131364751:
                switch (PlayerState.skinType) {
                    case 0:
                        setTextColor(getResources().getColor(R.color.black));
                        setBackgroundResource(2131231625);
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        setBackgroundResource(2131231588);
                        break;
                    case 2:
                        setTextColor(getResources().getColor(R.color.black));
                        setBackgroundResource(2131231419);
                        break;
                }
                break;
            // Skins 0 and 2 use 2131099921, the same colour the 2131364805 and 2131364925 groups
            // use for those skins.
            case 2131364753:
            case 2131364972:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099904));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099921));
                        break;
                }
                break;
            // For skins 0 and 2 this id uses 2131099898, as the large 2131364532 group does. Under
            // skin 1 it follows the default branch instead of using 2131099926.
            case 2131364764:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099898));
                        break;
                }
                break;
            // Every known skin sets a drawable here: 2131231399 for skin 1 and 2131231408 for
            // skins 0 and 2. Moving back from skin 1 therefore restores the other background.
            case 2131364770:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        setBackgroundResource(2131231399);
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099842));
                        setBackgroundResource(2131231408);
                        break;
                }
                break;
            case 2131364805:
            case 2131364930:
            case 2131364931:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099921));
                        break;
                }
                break;
            // Unlike the two-way groups, skins 0 and 2 differ here (2131099879 against
            // 2131099883), so these views change colour when moving between those two skins.
            case 2131364830:
            case 2131365108:
                switch (PlayerState.skinType) {
                    case 0:
                        setTextColor(getResources().getColor(2131099879));
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                    case 2:
                        setTextColor(getResources().getColor(2131099883));
                        break;
                }
                break;
            case 2131364874:
            case 2131364963:
            case 2131364973:
            case 2131365073:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099887));
                        break;
                }
                break;
            // This group only sets a background and never touches the text colour, so these views
            // keep the colour inflated from XML or set elsewhere. Skin 1 uses 2131231577, and
            // skins 0 and 2 use 2131231572.
            case 2131364888:
            case 2131365041:
                switch (PlayerState.skinType) {
                    case 1:
                        setBackgroundResource(2131231577);
                        break;
                    case 0:
                    case 2:
                        setBackgroundResource(2131231572);
                        break;
                }
                break;
            // Also background-only, with a separate drawable for each of the three skins; the text
            // colour is left as it was.
            case 2131364898:
                switch (PlayerState.skinType) {
                    case 0:
                        setBackgroundResource(2131231883);
                        break;
                    case 1:
                        setBackgroundResource(2131231881);
                        break;
                    case 2:
                        setBackgroundResource(2131231882);
                        break;
                }
                break;
            // Skin 1 reads 2131099848 through getColor, so if that resource is a selector only its
            // default colour applies. The 2131364589 group gets the whole list from the same
            // resource.
            case 2131364925:
            case 2131364927:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099848));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099921));
                        break;
                }
                break;
            // For skins 0 and 2 these ids use 2131099922, which no other group uses.
            case 2131364951:
            case 2131364964:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099922));
                        break;
                }
                break;
            case 2131364962:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        setBackgroundResource(2131231435);
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099883));
                        setBackgroundResource(2131231589);
                        break;
                }
                break;
            case 2131365022:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099848));
                        setBackgroundResource(2131231403);
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099842));
                        setBackgroundResource(2131231397);
                        break;
                }
                break;
            // Matches the default branch under skins 0 and 2 (black), but under skin 1 uses
            // 2131099989, which appears nowhere else.
            case 2131365067:
                switch (PlayerState.skinType) {
                    case 1:
                        setTextColor(getResources().getColor(2131099989));
                        break;
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(R.color.black));
                        break;
                }
                break;
            // All three text colours and all three backgrounds are distinct; for example, skinType
            // 2 yields 2131099917 on 2131231474.
            case 2131365072:
                switch (PlayerState.skinType) {
                    case 0:
                        setTextColor(getResources().getColor(2131099997));
                        setBackgroundResource(2131231617);
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099904));
                        setBackgroundResource(2131231410);
                        break;
                    case 2:
                        setTextColor(getResources().getColor(2131099917));
                        setBackgroundResource(2131231474);
                        break;
                }
                break;
            // Skins 0 and 2 share the text state list 2131100294 but differ in background
            // (2131231890 against 2131231887), so only the drawable changes between them.
            case 2131365087:
                switch (PlayerState.skinType) {
                    case 0:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100294));
                        setBackgroundResource(2131231890);
                        break;
                    case 1:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100296));
                        setBackgroundResource(2131231888);
                        break;
                    case 2:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100294));
                        setBackgroundResource(2131231887);
                        break;
                }
                break;
            // Built like the previous group: skins 0 and 2 use 2131100302, with drawables
            // 2131231893 and 2131231889, and skin 1 uses 2131100295 on 2131231879.
            case 2131365138:
            case 2131365143:
                switch (PlayerState.skinType) {
                    case 0:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100302));
                        setBackgroundResource(2131231893);
                        break;
                    case 1:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100295));
                        setBackgroundResource(2131231879);
                        break;
                    case 2:
                        setTextColor(ContextCompat.getColorStateList(getContext(), 2131100302));
                        setBackgroundResource(2131231889);
                        break;
                }
                break;
            // This is the only group that calls setBackgroundColor, which installs a plain colour
            // as the background in place of any XML drawable. Skin 0 uses R.color.white from the
            // blive R class.
            case 2131365180:
                switch (PlayerState.skinType) {
                    case 0:
                        setTextColor(getResources().getColor(R.color.black));
                        setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        setBackgroundColor(getResources().getColor(2131099872));
                        break;
                    case 2:
                        setTextColor(getResources().getColor(R.color.black));
                        setBackgroundColor(getResources().getColor(2131099955));
                        break;
                }
                break;
            // Every id not listed ends here, including View.NO_ID for views built in code without
            // an id. The text gets black for skins 0 and 2 and 2131099983 for skin 1, and the
            // background is left alone.
            default:
                switch (PlayerState.skinType){
                    case 0:
                        setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        break;
                    case 2:
                        setTextColor(getResources().getColor(R.color.black));
                        break;
                }
        }
    }


    /**
     * Runs on each attach, including after a detach and re-attach. It does not call refreshSkin,
     * so a skinType change made after construction shows only once refreshSkin is called again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Toggling enabled forces a real state change whatever the current value, which makes
        // ColorStateList text colours and state-list backgrounds update. The view ends up with the
        // enabled state it had, so one declared or set disabled stays disabled.
        boolean enabled = isEnabled();
        setEnabled(!enabled);
        setEnabled(enabled);
    }


}
