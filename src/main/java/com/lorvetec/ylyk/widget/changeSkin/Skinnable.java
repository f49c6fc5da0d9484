/*
 * Implemented by SkinnableView, whose refreshSkin reapplies its skin-dependent background.
 */
package com.lorvetec.ylyk.widget.changeSkin;

public interface Skinnable {
	void refreshSkin();
}
