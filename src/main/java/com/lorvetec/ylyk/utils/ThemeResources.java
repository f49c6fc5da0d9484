/*
 * Maps the current theme to resource IDs, reading the shared static PlayerState.skinType on every
 * call; getTabTitleRes also reads PlayerState.playMode. Each getter is a plain switch with no
 * caching, so its answer changes as soon as skinType changes. Themes 0 and 2 usually share a
 * branch and theme 1 has its own, while boolean flags pick one of two IDs within a theme; some
 * flags skip the theme switch entirely. A skinType outside 0–2 gives 0, which is not a valid
 * Android resource ID, or an empty string for the animation path. applySkin and its recursive
 * helper walk a view tree and call refreshSkin on each view that implements Skinnable.
 */
package com.lorvetec.ylyk.utils;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;

/**
 * 主题资源获取工具类
 * 
 * <p>根据当前主题模式（PlayerState.skinType 取值 0、1、2）返回对应的资源ID，统一管理所有主题相关的资源映射。
 * 主题模式不在 0、1、2 之内时返回 0（字符串资源返回空串）。</p>
 */
public class ThemeResources {

    /**
     * 返回按钮图标资源映射
     * @param isUseOath 是否使用誓言背景色
     * @return 返回按钮图标资源ID
     */
    public static int getBackIconRes(boolean isUseOath) {
        // For example, skinType 1 with isUseOath false returns 2131623996, while 0 or 2 with the
        // same flag returns 2131623995.
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131623997 : 2131623996;
            case 2:
            case 0:
                // Themes 2 and 0 share this branch; the isUseOath true ID is the same in all three
                // themes, so only the false case depends on the theme.
                return isUseOath ? 2131623997 : 2131623995;
            default:
                // An unrecognised skinType, such as 3 or -1, returns 0, which is not a valid
                // Android resource ID, so skinType has to stay within 0–2 for a usable result.
                return 0;
        }
    }

    /**
     * 背景色资源映射
     * @return 背景色颜色资源ID
     */
    public static int getBackgroundColorRes() {
        // All three themes have distinct IDs here, so theme 2 does not mirror theme 0.
        switch (PlayerState.skinType) {
            case 1:
                return 2131099874;
            case 2:
                return 2131099987;
            case 0:
                return 2131099654;
            default:
                return 0;
        }
    }

    /**
     * 复选框Drawable资源映射
     * @param isChecked 是否选中
     * @param isUseOath 是否使用誓言背景色
     * @return 复选框Drawable资源ID
     */
    public static int getCheckDrawableRes(boolean isChecked, boolean isUseOath) {
        // The unchecked branch is decided before the theme switch, so it returns an ID even for an
        // out-of-range skinType; only the checked path can give 0.
        if (!isChecked) {
            // 未选中状态：直接返回基础资源，不区分主题
            return isUseOath ? 2131231603 : 2131231623;
        } else {
            // 选中状态：根据主题返回
            switch (PlayerState.skinType) {
                case 1:
                    return isUseOath ? 2131231433 : 2131231419;
                case 2:
                case 0:
                    // For themes 0 and 2 the checked IDs equal the unchecked ones, so only theme 1
                    // shows a different drawable when checked.
                    return isUseOath ? 2131231603 : 2131231623;
                default:
                    return 0;
            }
        }
    }


    /**
     * 单选框Drawable资源映射
     * @param isChecked 是否选中
     * @param isUseOath 是否使用誓言背景色
     * @return 单选框Drawable资源ID
     */
    public static int getRadioDrawableRes(boolean isChecked, boolean isUseOath) {
        // Unchecked ignores the theme, and checked differs from unchecked only in theme 1
        // (2131231861 or 2131231858).
        if (!isChecked) {
            // 未选中状态：直接返回基础资源，不区分主题
            return isUseOath ? 2131231860 : 2131231857;
        } else {
            // 选中状态：根据主题返回
            switch (PlayerState.skinType) {
                case 1:
                    return isUseOath ? 2131231861 : 2131231858;
                case 2:
                case 0:
                    return isUseOath ? 2131231860 : 2131231857;
                default:
                    return 0;
            }
        }
    }

    /**
     * 卡片背景色资源映射
     * @param isChecked 是否选中
     * @param isUseOath 是否使用誓言背景色
     * @return 卡片背景色颜色资源ID
     */
    public static int getCardColorRes(boolean isChecked, boolean isUseOath) {
        // With isUseOath false every path for skinType 0–2 returns 2131099924; isChecked only
        // changes the result when isUseOath is true and skinType is 1.
        if (!isChecked) {
            // 未选中状态：直接返回基础资源，不区分主题
            return isUseOath ? 2131099842 : 2131099924;
        } else {
            // 选中状态：根据主题返回
            switch (PlayerState.skinType) {
                case 1:
                    return isUseOath ? 2131099983 : 2131099924;
                case 2:
                case 0:
                    return isUseOath ? 2131099842 : 2131099924;
                default:
                    return 0;
            }
        }
    }

    /**
     * Dialog背景资源映射
     * @param isUseOath 是否使用誓言背景色
     * @return Dialog背景资源ID
     */
    public static int getDialogBgRes(boolean isUseOath) {
        // isUseOath false returns 2131624332 in every valid theme; only the true case depends on
        // the theme.
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131624333 : 2131624332;
            case 2:
            case 0:
                return isUseOath ? 2131624335 : 2131624332;
            default:
                return 0;
        }
    }

    /**
     * 主要文字色资源映射
     * @return 主要文字色资源ID
     */
    public static int getPrimaryTextRes() {
        // Themes 0 and 2 share one ID, as in most single-value getters below; only theme 1
        // differs.
        switch (PlayerState.skinType) {
            case 1:
                return 2131624422;
            case 2:
            case 0:
                return 2131624421;
            default:
                return 0;
        }
    }

    /**
     * 次要文字色资源映射
     * @return 次要文字色资源ID
     */
    public static int getSecondaryTextRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131624427;
            case 2:
            case 0:
                return 2131624426;
            default:
                return 0;
        }
    }

    /**
     * Tab标题色资源映射
     * <p>根据 PlayerState.playMode 和当前主题返回</p>
     * @return Tab标题色资源ID
     */
    public static int getTabTitleRes() {
        // Two-level lookup: playMode must be one of 65557, 65558, 65559 or 65560, and skinType
        // then picks within that case; any other playMode returns 0 even when the theme is valid.
        switch (PlayerState.playMode) {
            case 65557:
                switch (PlayerState.skinType) {
                    case 1:
                        return 2131624134;
                    case 2:
                    case 0:
                        return 2131624133;
                    default:
                        // Each inner switch returns on every path, so control never falls into the
                        // next playMode case even though there is no break.
                        return 0;
                }
            case 65558:
                switch (PlayerState.skinType) {
                    case 1:
                        return 2131624119;
                    case 2:
                    case 0:
                        return 2131624118;
                    default:
                        return 0;
                }
            case 65559:
                switch (PlayerState.skinType) {
                    case 1:
                        return 2131624121;
                    case 2:
                    case 0:
                        return 2131624120;
                    default:
                        return 0;
                }
            case 65560:
                switch (PlayerState.skinType) {
                    case 1:
                        return 2131624124;
                    case 2:
                    case 0:
                        return 2131624123;
                    default:
                        return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * 分隔线色资源映射
     * @return 分隔线色颜色资源ID
     */
    public static int getDividerRes() {
        // All three themes differ here; getGapBgColor delegates to this method, so changing these
        // IDs changes both.
        switch (PlayerState.skinType) {
            case 1:
                return 2131099868;
            case 2:
                return 2131099855;
            case 0:
                return 2131099947;
            default:
                return 0;
        }
    }

    /**
     * 提示文字色资源映射
     * @return 提示文字色资源ID
     */
    public static int getHintTextRes() {
        // Themes 0 and 2 share 2131624435; theme 1 alone uses 2131624436.
        switch (PlayerState.skinType) {
            case 1:
                return 2131624436;
            case 2:
            case 0:
                return 2131624435;
            default:
                return 0;
        }
    }


    /**
     * 子标题色资源映射
     * @return 子标题色资源ID
     */
    public static int getSubtitleRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131624434;
            case 2:
            case 0:
                return 2131624433;
            default:
                return 0;
        }
    }

    /**
     * 说明标题色资源映射
     * @return 说明标题色资源ID
     */
    public static int getCaptionRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131624430;
            case 2:
            case 0:
                return 2131624429;
            default:
                return 0;
        }
    }

    /**
     * 页脚文字色资源映射
     * @return 页脚文字色资源ID
     */
    public static int getFooterTextRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131624432;
            case 2:
            case 0:
                return 2131624431;
            default:
                return 0;
        }
    }

    /**
     * 工具栏颜色资源映射
     * @return 工具栏颜色资源ID
     */
    public static int getToolbarColorRes() {
        // Theme 1 uses 2131099979; themes 0 and 2 use 2131099651, which getRadioTextColorRes also
        // returns for theme 0.
        switch (PlayerState.skinType) {
            case 1:
                return 2131099979;
            case 2:
            case 0:
                return 2131099651;
            default:
                return 0;
        }
    }

    /**
     * 强调色（品牌色）资源映射
     * @return 强调色颜色资源ID
     */
    public static int getAccentColorRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131099904;
            case 2:
            case 0:
                return 2131100076;
            default:
                return 0;
        }
    }


    /**
     * 选中色资源映射
     * @return 选中色颜色资源ID
     */
    public static int getSelectedColorRes() {
        // Theme 1 returns 2131099983, the same ID several other getters return for theme 1 (icon
        // tint, stroke, overlay, nav accent, badge highlight), so editing that resource affects
        // all of them.
        switch (PlayerState.skinType) {
            case 1:
                return 2131099983;
            case 2:
            case 0:
                return 2131099879;
            default:
                return 0;
        }
    }

    /**
     * 取消按钮背景资源映射
     * <p>根据是否使用誓言背景色和是否选中返回不同的背景资源</p>
     * @param isSelected 是否选中
     * @param isUseOath 是否使用誓言背景色
     * @return 取消按钮背景资源ID
     */
    public static int getCancelBgRes(boolean isSelected, boolean isUseOath) {
        // When isUseOath is false the theme switch is skipped and the theme 0/2 pair is returned
        // for any skinType, even one out of range.
        if (!isUseOath) {
            // 不区分主题
            return isSelected ? 2131624461 : 2131624237;
        }
        switch (PlayerState.skinType) {
            case 1:
                return isSelected ? 2131624417 : 2131624418;
            case 2:
            case 0:
                return isSelected ? 2131624461 : 2131624237;
            default:
                return 0;
        }
    }

    /**
     * 阴影Drawable资源映射
     * @return 阴影Drawable资源ID
     */
    public static int getShadowDrawableRes() {
        // Theme 1 uses 2131231895; themes 0 and 2 use 2131231894.
        switch (PlayerState.skinType) {
            case 1:
                return 2131231895;
            case 2:
            case 0:
                return 2131231894;
            default:
                return 0;
        }
    }

    /**
     * 链接文字色资源映射
     * @return 链接文字色颜色资源ID
     */
    public static int getLinkColorRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131100291;
            case 2:
            case 0:
                return 2131100298;
            default:
                return 0;
        }
    }

    /**
     * 指示器Drawable资源映射
     * @return 指示器Drawable资源ID
     */
    public static int getIndicatorDrawableRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131231576;
            case 2:
            case 0:
                return 2131231571;
            default:
                return 0;
        }
    }

    /**
     * 图标着色资源映射
     * @return 图标着色颜色资源ID
     */
    public static int getIconTintRes() {
        // Themes 0 and 2 return 2131099898, which getErrorColorRes also returns for theme 2.
        switch (PlayerState.skinType) {
            case 1:
                return 2131099983;
            case 2:
            case 0:
                return 2131099898;
            default:
                return 0;
        }
    }

    /**
     * 按钮文字色资源映射
     * @param isUseOath 是否使用誓言背景色
     * @return 按钮文字色资源ID
     */
    public static int getButtonTextRes(boolean isUseOath) {
        // Both flag values differ between theme 1 and themes 0/2, so the theme and isUseOath each
        // change the result.
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131624269 : 2131624257;
            case 2:
            case 0:
                return isUseOath ? 2131624268 : 2131624255;
            default:
                return 0;
        }
    }

    /**
     * 进度色资源映射
     * @param isUseOath 是否使用誓言背景色
     * @return 进度色资源ID
     */
    public static int getProgressRes(boolean isUseOath) {
        // Each theme has its own ID for isUseOath false (2131624397, 2131624401, 2131624387),
        // while themes 0 and 2 share 2131624388 for true.
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131624396 : 2131624397;
            case 2:
                return isUseOath ? 2131624388 : 2131624401;
            case 0:
                return isUseOath ? 2131624388 : 2131624387;
            default:
                return 0;
        }
    }

    /**
     * 标签色资源映射
     * @param isUseOath 是否使用誓言背景色
     * @return 标签色资源ID
     */
    public static int getLabelRes(boolean isUseOath) {
        switch (PlayerState.skinType) {
            case 1:
                // Theme 1 returns one ID whatever isUseOath is; the flag only matters for themes 0
                // and 2.
                return 2131624395;
            case 2:
            case 0:
                return isUseOath ? 2131624394 : 2131624393;
            default:
                return 0;
        }
    }

    /**
     * Header按钮文字色资源映射
     * @param isUseOath 是否使用誓言背景色
     * @return Header按钮文字色资源ID
     */
    public static int getHeaderTextRes(boolean isUseOath) {
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131624275 : 2131624288;
            case 2:
            case 0:
                return isUseOath ? 2131624274 : 2131624256;
            default:
                return 0;
        }
    }

    /**
     * 状态文字色资源映射
     * @param isUseOath 是否使用誓言背景色
     * @return 状态文字色颜色资源ID
     */
    public static int getStatusTextRes(boolean isUseOath) {
        // isUseOath false returns 2131099943 in all valid themes; only the true case depends on
        // the theme.
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131099848 : 2131099943;
            case 2:
            case 0:
                return isUseOath ? 2131099842 : 2131099943;
            default:
                return 0;
        }
    }

    /**
     * 应用皮肤色
     */
    public static void applySkin(ViewGroup content) {
        // A null root is ignored; the root is refreshed before any descendant.
        if (content == null) return;
        
        // 如果 content 本身是 Skinnable，调用其 refreshSkin
        if (content instanceof com.lorvetec.ylyk.widget.changeSkin.Skinnable) {
            ((com.lorvetec.ylyk.widget.changeSkin.Skinnable) content).refreshSkin();
        }
        
        // 递归更新所有子 View
        applySkinToChildren(content);
    }

    /**
     * 递归更新所有子 View
     */
    private static void applySkinToChildren(ViewGroup parent) {
        // The walk is depth-first and pre-order: a Skinnable ViewGroup is refreshed before the
        // loop recurses into its children.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            
            // 如果是 Skinnable，调用其 refreshSkin
            if (child instanceof com.lorvetec.ylyk.widget.changeSkin.Skinnable) {
                ((com.lorvetec.ylyk.widget.changeSkin.Skinnable) child).refreshSkin();
            }
            // 如果是 ViewGroup，递归调用
            if (child instanceof ViewGroup) {
                // Containers that are not Skinnable are still descended into, so nested Skinnable
                // views are reached; recursion depth equals the hierarchy depth.
                applySkinToChildren((ViewGroup) child);
            }
        }
    }

    /**
     * 导航栏/Toolbar皮肤色
     * @param isAccent 是否强调背景色
     * @return 导航栏/Toolbar皮肤色颜色资源ID
     */
    public static int getNavColorRes(boolean isAccent) {
        // isAccent false returns 2131099943 in all valid themes; true picks 2131099983 for theme 1
        // and 2131099842 for themes 0 and 2.
        switch (PlayerState.skinType) {
            case 1:
                return isAccent ? 2131099983 : 2131099943;
            case 2:
            case 0:
                return isAccent ? 2131099842 : 2131099943;
            default:
                return 0;
        }
    }

    /**
     * 关闭图标皮肤色
     * @param isWhite 是否白色
     * @return 关闭图标资源ID
     */
    public static int getCloseIconRes(boolean isWhite) {
        // isWhite false returns 2131623936 in every valid theme; only the white variant depends on
        // the theme.
        switch (PlayerState.skinType) {
            case 1:
                return isWhite ? 2131623937 : 2131623936;
            case 2:
            case 0:
                return isWhite ? 2131623939 : 2131623936;
            default:
                return 0;
        }
    }

    /**
     * 窗口背景皮肤色
     * @param isDark 是否深色
     * @return 窗口背景皮肤色颜色资源ID
     */
    public static int getWindowBgRes(boolean isDark) {
        switch (PlayerState.skinType) {
            case 1:
                return isDark ? 2131099989 : 2131099918;
            case 2:
            case 0:
                // Themes 0 and 2 use the named R.color.black for the dark case, while theme 1 uses
                // its own ID; the light case 2131099918 is shared.
                return isDark ? R.color.black : 2131099918;
            default:
                return 0;
        }
    }

    /**
     * 输入框背景皮肤色
     * @return 输入框背景资源ID
     */
    public static int getInputBgRes() {
        // Theme 1 uses 2131624424; themes 0 and 2 use 2131624423.
        switch (PlayerState.skinType) {
            case 1:
                return 2131624424;
            case 2:
            case 0:
                return 2131624423;
            default:
                return 0;
        }
    }

    /**
     * 边框色皮肤色
     * @param isUseOath 为 false 时不区分主题
     * @param isRed 是否红色边框
     * @return 边框色皮肤色颜色资源ID
     */
    public static int getBorderColorRes(boolean isUseOath, boolean isRed) {
        // When isUseOath is false the switch is skipped; isRed then picks between the same two IDs
        // that themes 0 and 2 use.
        if (!isUseOath) {
            return isRed ? 2131099842 : 2131099924;
        }
        switch (PlayerState.skinType) {
            case 1:
                return isRed ? 2131099848 : 2131099924;
            case 2:
            case 0:
                return isRed ? 2131099842 : 2131099924;
            default:
                return 0;
        }
    }


    /**
     * 反色（对比色）皮肤色
     * @return 反色（对比色）皮肤色颜色资源ID
     */
    public static int getInverseTextRes() {
        // Each theme has its own value; theme 0 uses the named R.color.white.
        switch (PlayerState.skinType) {
            case 1:
                return 2131099960;
            case 2:
                return 2131099949;
            case 0:
                return R.color.white;
            default:
                return 0;
        }
    }


    /**
     * 提示图标皮肤色
     * @return 提示图标资源ID
     */
    public static int getHintIconRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131624428;
            case 2:
            case 0:
                return 2131624425;
            default:
                return 0;
        }
    }


    /**
     * 菜单图标皮肤色
     * @return 菜单图标资源ID
     */
    public static int getMenuIconRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131623992;
            case 2:
            case 0:
                return 2131623991;
            default:
                return 0;
        }
    }

    /**
     * 文字描边颜色
     * @return 文字描边颜色资源ID
     */
    public static int getStrokeColorRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131099983;
            case 2:
            case 0:
                return R.color.black;
            default:
                return 0;
        }
    }


    /**
     * 开关图标皮肤色
     * @return 开关图标Drawable资源ID
     */
    public static int getSwitchDrawableRes() {
        // Each of the three themes has its own drawable here.
        switch (PlayerState.skinType) {
            case 1:
                return 2131231415;
            case 2:
                return 2131231461;
            case 0:
                return 2131231428;
            default:
                return 0;
        }
    }

    /**
     * 遮罩层颜色资源映射
     * @return 遮罩层颜色资源ID
     */
    public static int getOverlayColorRes() {
        // Theme 1 returns 2131099983; themes 0 and 2 return 2131099842.
        switch (PlayerState.skinType) {
            case 1:
                return 2131099983;
            case 2:
            case 0:
                return 2131099842;
            default:
                return 0;
        }
    }

    /**
     * 标签色资源映射
     * @param isActive 是否为激活状态
     * @return 标签色颜色资源ID
     */
    public static int getTagColorRes(boolean isActive) {
        // The IDs differ for both states in each theme group, so isActive and skinType both affect
        // the result.
        switch (PlayerState.skinType) {
            case 1:
                return isActive ? 2131099882 : 2131099858;
            case 2:
            case 0:
                return isActive ? 2131099860 : 2131099901;
            default:
                return 0;
        }
    }

    /**
     * 徽章色皮肤色
     * @param isHighlight 是否强调色
     * @return 徽章色皮肤色颜色资源ID
     */
    public static int getBadgeColorRes(boolean isHighlight) {
        // For themes 0 and 2 the highlight case is the named R.color.black.
        switch (PlayerState.skinType) {
            case 1:
                return isHighlight ? 2131099983 : 2131099904;
            case 2:
            case 0:
                return isHighlight ? R.color.black : 2131099895;
            default:
                return 0;
        }
    }

    /**
     * 轨道色皮肤色
     * @param isActive 是否激活
     * @return 轨道色皮肤色颜色资源ID
     */
    public static int getTrackColorRes(boolean isActive) {
        // Theme 1 isActive true shares 2131099848 with the theme 1 highlight and status-text oath
        // cases.
        switch (PlayerState.skinType) {
            case 1:
                return isActive ? 2131099848 : 2131099869;
            case 2:
            case 0:
                return isActive ? 2131099845 : 2131099919;
            default:
                return 0;
        }
    }

    /**
     * 分隔线色皮肤色
     * @param isSubtle 是否微妙分隔线
     * @return 分隔线色皮肤色颜色资源ID
     */
    public static int getSeparatorColorRes(boolean isSubtle) {
        switch (PlayerState.skinType) {
            case 1:
                return isSubtle ? R.color.white : 2131099892;
            case 2:
            case 0:
                // For themes 0 and 2 isSubtle is ignored and R.color.white is always returned;
                // only theme 1 has a second value.
                return R.color.white;
            default:
                return 0;
        }
    }

    /**
     * 面板色皮肤色
     * @param isHighlight 是否强调面板
     * @return 面板色皮肤色颜色资源ID
     */
    public static int getPanelColorRes(boolean isHighlight) {
        // Each theme group returns a different ID for each isHighlight value.
        switch (PlayerState.skinType) {
            case 1:
                return isHighlight ? 2131099904 : 2131099882;
            case 2:
            case 0:
                return isHighlight ? 2131099924 : 2131099899;
            default:
                return 0;
        }
    }


    /**
     * 加载动画图标皮肤色
     * @return 加载动画图标资源ID
     */
    public static int getLoadingIconRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131624019;
            case 2:
            case 0:
                return 2131624018;
            default:
                return 0;
        }
    }

    /**
     * 错误文字色资源映射
     * @return 错误文字色颜色资源ID
     */
    public static int getErrorColorRes() {
        // Unlike most getters, themes 1 and 0 share this branch and theme 2 stands alone.
        switch (PlayerState.skinType) {
            case 1:
            case 0:
                return 2131099924;
            case 2:
                return 2131099898;
            default:
                return 0;
        }
    }

    /**
     * 收藏按钮动画
     * @param isAdd 是否收藏
     * @param isWhite 为 false 时不区分主题
     * @return 收藏按钮动画资源路径
     */
    public static String getCollectAnimationPath(boolean isAdd, boolean isWhite) {
        // When isWhite is false the black pair is returned for any skinType, including
        // out-of-range ones; isAdd true picks the cancel file name.
        if (!isWhite) {
            return isAdd ? "collect_cancel_black.json" : "collect_black.json";
        }
        switch (PlayerState.skinType) {
            case 1:
                return isAdd ? "collect_cancel_white.json" : "collect_white.json";
            case 2:
            case 0:
                return isAdd ? "collect_cancel_black.json" : "collect_black.json";
            default:
                // The string form of the 0 fallback: an unknown theme with isWhite true gets an
                // empty path.
                return "";
        }
    }

    /**
     * 收藏按钮图标皮肤色
     * @return 收藏按钮图标资源ID
     */
    public static int getFavoriteIconRes() {
        // Theme 1 uses 2131624036; themes 0 and 2 use 2131624034.
        switch (PlayerState.skinType) {
            case 1:
                return 2131624036;
            case 2:
            case 0:
                return 2131624034;
            default:
                return 0;
        }
    }

    /**
     * 分享按钮图标皮肤色
     * @param isUseOath 是否使用誓言背景色
     * @param isWhite 为 false 时不区分主题
     * @return 分享按钮图标资源ID
     */
    public static int getShareIconRes(boolean isUseOath, boolean isWhite) {
        // isWhite false returns the theme 0/2 pair for any skinType; in theme 1, isUseOath false
        // returns 2131624036, the same ID as the theme 1 favourite icon.
        if (!isWhite) {
            return isUseOath ? 2131624304 : 2131624285;
        }
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131624305 : 2131624036;
            case 2:
            case 0:
                return isUseOath ? 2131624304 : 2131624285;
            default:
                return 0;
        }
    }

    /**
     * 分割线背景色皮肤色
     *
     * @return 分割线背景色颜色资源ID
     */
    public static int getRippleColorRes() {
        switch (PlayerState.skinType) {
            case 1:
                return 2131099859;
            case 2:
                return 2131099946;
            case 0:
                return R.color.white;
            default:
                return 0;
        }
    }

    /**
     * Logo图标皮肤色
     *
     * @return Logo图标资源ID
     */
    public static int getLogoRes() {
        // Each theme has its own logo ID.
        switch (PlayerState.skinType) {
            case 1:
                return 2131623987;
            case 2:
                return 2131623988;
            case 0:
                return 2131623985;
            default:
                return 0;
        }
    }

    /**
     * 蒙版背景颜色皮肤色
     * @param isUseOath 是否使用誓言背景色
     * @return 蒙版背景颜色皮肤色颜色资源ID
     */
    public static int getMaskColorRes(boolean isUseOath) {
        // Each theme group returns a different ID for each isUseOath value.
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131099983 : 2131099904;
            case 2:
            case 0:
                return isUseOath ? 2131099879 : 2131099895;
            default:
                return 0;
        }
    }


    /**
     * 取消图标皮肤色
     * @param isWhite 是否白色
     * @param isUseOath 为 false 时不区分主题
     * @return 取消图标资源ID
     */
    public static int getCancelIconRes(boolean isWhite, boolean isUseOath) {
        // isUseOath false skips the theme and returns the theme 0/2 pair; isWhite picks within the
        // pair.
        if (!isUseOath) {
            return isWhite ? 2131624391 : 2131623974;
        }
        switch (PlayerState.skinType) {
            case 1:
                return isWhite ? 2131624392 : 2131623975;
            case 2:
            case 0:
                return isWhite ? 2131624391 : 2131623974;
            default:
                return 0;
        }
    }

    /**
     * 分数颜色资源映射
     * 
     * @param score 分数
     * @return 分数对应的颜色资源ID
     */
    public static int getScoreColorRes(int score) {
        switch (PlayerState.skinType) {
            case 1:
                // The threshold is inclusive: in theme 1 a score of 80 gives 2131099983 and 79
                // gives 2131099943; the score is not range-checked, so negative values take the
                // lower branch.
                return score >= 80 ? 2131099983 : 2131099943;
            case 2:
            case 0:
                return score >= 80 ? 2131099842 : 2131099943;
            default:
                return 0;
        }
    }

    /**
     * 获取高亮颜色
     * @param isUseOath 是否使用誓言背景色
     * @return 高亮颜色资源ID
     */
    public static int getHighlightColorRes(boolean isUseOath) {        
        // Theme 1 isUseOath false returns 2131099926, the same ID getRadioTextColorRes returns for
        // theme 1.
        switch (PlayerState.skinType) {
            case 1:
                return isUseOath ? 2131099848 : 2131099926;
            case 2:
            case 0:
                return isUseOath ? 2131099842 : 2131099898;
            default:
                return 0;
        }
    }

    /**
     * disabled颜色资源映射，不区分主题
     * 
     * @param isText 是否为文字
     * @return 对应的颜色资源ID
     */
    public static int getDisabledColorRes(boolean isText) {
        // No skinType lookup, so this never returns 0.
        return isText ? 2131099845 : 2131099896;
    }

    /**
     * 未选中单选框Drawable资源映射
     * @return 未选中单选框Drawable资源ID
     */
    public static int getRadioDrawableRes() {
        // Delegates with isChecked and isUseOath both false, which takes the unchecked branch:
        // always 2131231857, whatever skinType is.
        return getRadioDrawableRes(false, false);
    }

    /**
     * 单选框文字色资源映射（正文色）
     * @return 单选框文字色颜色资源ID
     */
    public static int getRadioTextColorRes() {
        // Each theme has its own value; theme 0's 2131099651 is also the theme 0/2 toolbar colour.
        switch (PlayerState.skinType) {
            case 1:
                return 2131099926;
            case 2:
                return 2131099650;
            case 0:
                return 2131099651;
            default:
                return 0;
        }
    }

    /**
     * 原声播放图标，不区分主题
     * @param isIdle 未在播放时为 true（播放图标），播放中为 false（暂停图标）
     * @return 图标资源ID
     */
    public static int getPlayIcon(boolean isIdle) {
        // No theme lookup: true gives 2131623983 and false gives 2131623981; getPlayReadIcon
        // returns the same pair.
        return isIdle ? 2131623983 : 2131623981;
    }

    /**
     * 录音回放图标，不区分主题
     * @param isIdle 未在回放时为 true（播放图标），回放中为 false（暂停图标）
     * @return 图标资源ID
     */
    public static int getPlayReadIcon(boolean isIdle) {
        // Same two IDs as getPlayIcon, so both controls show identical play and pause icons.
        return isIdle ? 2131623983 : 2131623981;
    }

    /**
     * 挖空背景色资源映射
     * @return 挖空背景色颜色资源ID
     */
    public static int getGapBgColor() {
        // Pure delegation, so the gap colour always matches getDividerRes, including 0 for an
        // unknown theme.
        return getDividerRes();
    }

    /**
     * 选中Tab背景资源映射
     * @return 选中Tab背景Drawable资源ID
     */
    public static int getSelectedTabBackground() {
        // All three valid themes return the same drawable; the switch only adds the 0 result for
        // an unknown skinType.
        switch (PlayerState.skinType) {
            case 1:
            case 2:
            case 0:
                return R.drawable.bg_rank_select;
            default:
                return 0;
        }
    }

    /**
     * 非当前段落标记资源映射
     * @return 段落标记Drawable资源ID
     */
    public static int getNormalMarkRes() {
        // Delegates to getIndicatorDrawableRes, so the mark follows the indicator's theme mapping
        // and its 0 fallback.
        return getIndicatorDrawableRes();
    }
}
