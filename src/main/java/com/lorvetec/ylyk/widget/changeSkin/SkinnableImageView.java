/*
 * Skins an image view by mapping its view ID, together with the static PlayerState.skinType, to an
 * image drawable, a background resource or a background color. refreshSkin runs once at the end of
 * the shared three-argument constructor. Nothing here observes skinType, so refreshSkin must be
 * called again for the view to follow a later skin change. Most IDs have one resource for types 0
 * and 2 and another for type 1, a few give type 2 its own resource, and IDs without a case fall to
 * a white or black background. Any skin type other than 0, 1 or 2 changes nothing.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.global.PlayerState;

/*
* 可皮肤化的自定义ImageView：按宿主ID和当前皮肤类型切换图片、背景或颜色
* */
public class SkinnableImageView extends AppCompatImageView implements Skinnable {

    /**
     * Without attributes the view has View.NO_ID, so refreshSkin takes the default branch and
     * paints a white or black background.
     */
    public SkinnableImageView(Context context) {
        this(context, null);
    }

    public SkinnableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // refreshSkin is called after super, so the ID from android:id in the layout is already
        // assigned, which the switch depends on.
        refreshSkin();
    }

    /**
     * Resources are looked up anew on every call, so repeating it with an unchanged skin type
     * simply reassigns the same drawables.
     */
    @Override
    public void refreshSkin() {
        // Every case label must be a distinct constant, so a new ID that is already listed has to
        // join its existing group rather than get a second case, or the switch will not compile.
        switch (getId()) {
            // Both IDs share one image pair: the first drawable for types 0 and 2, the second for
            // type 1.
            case 2131362886:
            case R.id.iv_back:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624400));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624389));
                }
                break;
            case 2131363004:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624325));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624176));
                }
                break;
            // This case and the next form a pair whose drawables interleave, 2131624188/2131624190
            // here and 2131624189/2131624191 below, so swapping the two IDs in a layout swaps
            // their images for both skins.
            case 2131363018:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624188));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624190));
                }
                break;
            case 2131363019:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624189));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624191));
                }
                break;
            case 2131363034:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624023));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624025));
                }
                break;
            // A library close-button ID and a literal ID share the same drawables; the type-1
            // drawable is also the one the 2131363110 case uses.
            case com.baijiayun.livecore.R.id.iv_close:
            case 2131363218:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624402));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624403));
                }
                break;
            // This case sets a background, not the image, and groups type 2 with type 1 instead of
            // with type 0 as most cases do.
            case 2131363054:
                if (PlayerState.skinType == 0) {
                    setBackgroundResource(2131231445);
                } else if (PlayerState.skinType == 1 || PlayerState.skinType == 2) {
                    setBackgroundResource(2131231448);
                }
                break;
            // Most cases follow this two-way pattern, with type 2 tested alongside 0. Giving type
            // 2 a distinct image means splitting it into its own else-if, as the next case does.
            case 2131363060:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624028));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624029));
                }
                break;
            // Each of the three skin types has its own drawable here; for example skinType 2 loads
            // 2131623988, where most cases reuse the type-0 image.
            case 2131363061:
                if (PlayerState.skinType == 0) {
                    setImageDrawable(getResources().getDrawable(2131623985));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131623987));
                } else if (PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131623988));
                }
                break;
            case 2131363063:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624225));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624226));
                }
                break;
            case 2131363065:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624038));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624039));
                }
                break;
            case 2131363076:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131231438));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131231439));
                }
                break;
            // Four IDs share one three-way image set, so changing it here reskins all four views
            // together.
            case 2131363087:
            case 2131363108:
            case 2131363146:
            case 2131363151:
                if (PlayerState.skinType == 0) {
                    setImageDrawable(getResources().getDrawable(2131624214));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624215));
                } else if (PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624216));
                }
                break;
            // setImageResource hands the ID to ImageView, which resolves the drawable itself,
            // instead of fetching the Drawable here first.
            case 2131363095:
                if (PlayerState.skinType == 0) {
                    setImageResource(2131624061);
                } else if (PlayerState.skinType == 1) {
                    setImageResource(2131624062);
                } else if (PlayerState.skinType == 2) {
                    setImageResource(2131624063);
                }
                break;
            // Type 1 reuses the close-button drawable 2131624403, while types 0 and 2 use a
            // drawable of their own.
            case 2131363110:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624222));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624403));
                }
                break;
            // The only color-based case: the background is set to a resolved color for each type,
            // and the image is left untouched.
            case 2131363111:
                if (PlayerState.skinType == 0) {
                    setBackgroundColor(getResources().getColor(2131099974));
                } else if (PlayerState.skinType == 1) {
                    setBackgroundColor(getResources().getColor(2131099859));
                } else if (PlayerState.skinType == 2) {
                    setBackgroundColor(getResources().getColor(2131099946));
                }
                break;
            case 2131363113:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624243));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624244));
                }
                break;
            // Two IDs share one image pair, so editing either drawable affects both views.
            case 2131363114:
            case 2131363145:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624196));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624197));
                }
                break;
            case 2131363134:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624032));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624033));
                }
                break;
            // Like the case above, two IDs share one image pair, and type 1 here loads 2131624198
            // rather than the next drawable in sequence.
            case 2131363144:
            case 2131363203:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624193));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624198));
                }
                break;
            case 2131363148:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624294));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624295));
                }
                break;
            // The type-1 drawable 2131624269 is shared with the next case, so changing it alters
            // both views under skin type 1.
            case 2131363165:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624268));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624269));
                }
                break;
            // Only the type-0/2 image distinguishes this case from the previous one.
            case 2131363168:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624274));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624269));
                }
                break;
            case 2131363171:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624405));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624406));
                }
                break;
            // Like 2131363095, this case loads by resource ID with a separate image for each of
            // the three types.
            case 2131363184:
                if (PlayerState.skinType == 0) {
                    setImageResource(2131624051);
                } else if (PlayerState.skinType == 1) {
                    setImageResource(2131624055);
                } else if (PlayerState.skinType == 2) {
                    setImageResource(2131624056);
                }
                break;
            // The remaining cases below follow the same one-image-for-0-and-2, another-for-1
            // pattern, except 2131363256, which sets backgrounds.
            case 2131363186:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624441));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624442));
                }
                break;
            case 2131363187:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624443));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624292));
                }
                break;
            case 2131363205:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624459));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624460));
                }
                break;
            case 2131363234:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624469));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624470));
                }
                break;
            case 2131363247:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624447));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624448));
                }
                break;
            // A background resource is set for all three skin types, so the layout's own
            // background is replaced even in type 2.
            case 2131363256:
                if (PlayerState.skinType == 0) {
                    setBackgroundResource(2131231610);
                } else if (PlayerState.skinType == 1) {
                    setBackgroundResource(2131231411);
                } else if (PlayerState.skinType == 2) {
                    setBackgroundResource(2131231402);
                }
                break;
            case 2131363273:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624419));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624420));
                }
                break;
            case 2131363275:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    setImageDrawable(getResources().getDrawable(2131624491));
                } else if (PlayerState.skinType == 1) {
                    setImageDrawable(getResources().getDrawable(2131624492));
                }
                break;
            // Any unlisted ID, including View.NO_ID, gets a plain white or black background. Type
            // 2 keeps the existing background, and this branch never touches the image.
            default:
                if (PlayerState.skinType == 0) {
                    setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                } else if (PlayerState.skinType == 1) {
                    setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.black));
                }
                break;

        }
    }


}
