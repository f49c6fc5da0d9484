/*
 * Sets this text view's background from a two-level switch: the outer level picks a group by the
 * view's own id, and the inner level picks a colour or drawable for PlayerState.skinType 0, 1 or
 * 2. All constructors lead to the three-argument one, which calls refreshSkin right after super,
 * so the background is set before the view is first laid out. Nothing here watches skinType, so
 * after it changes the view keeps its old background until refreshSkin is called again.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;

/**
 * Text view whose background follows PlayerState.skinType and is chosen by the view's own id. It
 * is applied once at construction and again on each refreshSkin call.
 */
public class SkinnableView extends AppCompatTextView implements Skinnable {
	
	public SkinnableView(Context context) {
		this(context, null);
	}
	
	public SkinnableView(Context context, AttributeSet attrs) {
		// Passes the platform text-view style attribute, so a view built from code or from XML
		// without a style gets the same default styling as a plain text view.
		this(context, attrs, android.R.attr.textViewStyle);
	}
	
	public SkinnableView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// View's constructor has already read android:id from attrs by this point, so an inflated
		// view falls into its own id group. A view made with the one-argument constructor has no
		// id yet and falls into the default group.
		refreshSkin();
	}
	
	@Override
	public void refreshSkin() {
		// The id is read on every call, so giving the view a new id with setId and then calling
		// refreshSkin moves it to another group. No inner switch has a default, so a skinType
		// outside 0 to 2 leaves the earlier background in place.
		switch (getId()) {
			case 2131361906:
			case 2131361907:
			case 2131361908:
			case 2131364176:
			case 2131364177:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099993));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099867));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099987));
						break;
				}
				break;
			case 2131362629:
			case 2131362630:
			case 2131362631:
			case 2131362632:
			case 2131362633:
			case 2131362634:
			case 2131362635:
			case 2131362636:
			case 2131365277:
			case 2131365278:
			case 2131365284:
			case 2131365285:
			case 2131365286:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099947));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099868));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099855));
						break;
				}
				break;
			// These two ids get a colour here and then fall into the next group, whose call runs
			// last and wins. For skinType 0 the final colour is 2131099991, and for skinType 2 it
			// is 2131099860, the same as ids 2131362774 and 2131364172 to 2131364175.
			case 2131364171:
			case 2131365259:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099985));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099868));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099932));
						break;
				}
				// no break: the next group sets the background again
			case 2131362774:
			case 2131364172:
			case 2131364173:
			case 2131364174:
			case 2131364175:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099991));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099868));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099860));
						break;
				}
				break;
			case 2131364181:
			case 2131365246:
			case 2131365256:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099993));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099920));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099987));
						break;
				}
				break;
			case 2131365248:
			case 2131365276:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099904));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099897));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099902));
						break;
				}
				break;
			case 2131364348:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099937));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099960));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099865));
						break;
				}
				break;
			case 2131365257:
			case 2131365258:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099999));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099868));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099860));
						break;
				}
				break;
			case 2131365265:
			case 2131365266:
			case 2131365267:
				// Skins 0 and 2 share one colour for this group, so only skin 1 changes its look.
				switch (PlayerState.skinType) {
					case 0:
					case 2:
						setBackgroundColor(getResources().getColor(2131099991));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099868));
						break;
				}
				break;
			// Only this id gets a drawable resource rather than a flat colour, and it does so for
			// every skin.
			case 2131365268:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundResource(2131231630);
						break;
					case 1:
						setBackgroundResource(2131231580);
						break;
					case 2:
						setBackgroundResource(2131231600);
						break;
				}
				break;
			case 2131365269:
				switch (PlayerState.skinType) {
					case 0:
						// Skin 0 uses the named white colour resource; every other resource in
						// this method is a literal id.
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
			case 2131365270:
				switch (PlayerState.skinType) {
					case 0:
					case 2:
						setBackgroundColor(getResources().getColor(2131099842));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099848));
						break;
				}
				break;
			case 2131365279:
			case 2131365280:
			case 2131365283:
				switch (PlayerState.skinType) {
					case 0:
					case 2:
						setBackgroundColor(getResources().getColor(2131099967));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099868));
						break;
				}
				break;
			case 2131365281:
			case 2131365282:
				switch (PlayerState.skinType) {
					case 0:
					case 2:
						setBackgroundColor(getResources().getColor(2131099967));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099904));
						break;
				}
				break;
			case 2131365287:
				switch (PlayerState.skinType) {
					case 0:
						setBackgroundColor(getResources().getColor(2131099999));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099868));
						break;
					case 2:
						setBackgroundColor(getResources().getColor(2131099986));
						break;
				}
				break;
			// Any id not listed above takes this branch, including a view with no id. Skins 0 and
			// 2 share a colour here, and skin 1 uses the same colour as ids 2131364181, 2131365246
			// and 2131365256.
			default:
				switch (PlayerState.skinType) {
					case 0:
					case 2:
						setBackgroundColor(getResources().getColor(2131099993));
						break;
					case 1:
						setBackgroundColor(getResources().getColor(2131099920));
						break;
				}
				break;
		}

	}
}
