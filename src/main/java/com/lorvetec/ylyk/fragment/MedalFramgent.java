/*
 * Shows one medal tier's card: its picture, name, coin multiplier, requirement text and a held or
 * not-held badge. newInstance stores the tier this page shows (position) and the user's current
 * tier (medalType) in the arguments bundle. initViews binds the views, reads both values back and
 * fills the card for the tier in position. A tier counts as held when position is not greater than
 * medalType, so a user at tier 3 sees tiers 1 to 3 as held and tiers 4 and 5 as not held.
 * releaseResources undoes the binding made in initViews, so it must run after it.
 */
package com.lorvetec.ylyk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.base.YLBaseFragment;

public class MedalFramgent extends YLBaseFragment {

    /**
     * Badge background: grey with grey text when the tier is not held, coloured with white text
     * when it is.
     */
    @BindView(R.id.rl_is_have)
    RCRelativeLayout rlIsHave;
    private Unbinder unbinder;

    /**
     * Highest tier the user holds, compared against position to choose the held or not-held
     * branch.
     */
    private int medalType;
    /**
     * Tier shown by this page; only 1 to 5 match a case, so any other value leaves every view as
     * the layout defines it.
     */
    private int position;

    /**
     * The parameters arrive as (position, medalType), while the bundle keys are what initViews
     * reads, so the key strings must stay identical in both places. Arguments set here are
     * restored by Android when the fragment is recreated.
     */
    public static MedalFramgent newInstance(int position, int medalType) {
        Bundle bundle = new Bundle();
        bundle.putInt("medalType", medalType);
        bundle.putInt("position", position);
        MedalFramgent medalFramgent = new MedalFramgent();
        medalFramgent.setArguments(bundle);
        return medalFramgent;
    }
    @BindView(R.id.imv_medal)
    ImageView imv_medal;
    @BindView(R.id.tv_medal_type)
    TextView tv_medal_type;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.tv_result)
    TextView tv_result;

    @BindView(R.id.tv_is_have)
    TextView tvIsHave;

    @Override
    public void releaseResources() {
        // unbinder is only set in initViews, so this must not run before it; a second unbind
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        // Must come first: every view field used below is null until binding fills it from
        // rootView.
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments() is non-null only if the fragment was created through newInstance;
        // otherwise the getInt calls fail.
        Bundle bundle = getArguments();
        medalType = bundle.getInt("medalType");
        position = bundle.getInt("position");
        switch (position) {
            case 1:
                imv_medal.setImageResource(R.mipmap.putongtongxue_middle);
                tv_medal_type.setText("普通同学");
                tv_result.setText("优币1倍累计");

                // Example: medalType 2 and position 3 give 3 > 2, so the badge turns grey with
                // "未获得" (not obtained) and the requirement ends in "可获得" (can be obtained); with
                // medalType 3 the else branch runs instead.
                if (position > medalType) {
                    tv_need.setText("在星途学习任意课程获得");
                    rlIsHave.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    tvIsHave.setTextColor(Color.parseColor("#999999"));
                    tvIsHave.setText("未获得");
                } else {
                    tv_need.setText("在星途学习任意课程");
                    rlIsHave.setBackgroundColor(Color.parseColor("#00C0AD"));
                    tvIsHave.setTextColor(Color.parseColor("#FFFFFF"));
                    tvIsHave.setText("已获得");
                }
                break;
            case 2:
                imv_medal.setImageResource(R.mipmap.chuji_middle);
                tv_medal_type.setText("初级学霸");
                tv_result.setText("优币1倍累计");

                if (position > medalType) {
                    tv_need.setText("学习时长超过500分钟可获得");
                    rlIsHave.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    tvIsHave.setTextColor(Color.parseColor("#999999"));
                    tvIsHave.setText("未获得");
                } else {
                    tv_need.setText("学习时长超过500分钟");
                    rlIsHave.setBackgroundColor(Color.parseColor("#00C0AD"));
                    tvIsHave.setTextColor(Color.parseColor("#FFFFFF"));
                    tvIsHave.setText("已获得");
                }
                break;
            case 3:
                imv_medal.setImageResource(R.mipmap.zhongji_middle);
                tv_medal_type.setText("中级学霸");
                tv_result.setText("优币1.5倍累计");

                if (position > medalType) {
                    // The "\n" puts the note about the medal appearing at the avatar on its own
                    // line; only tiers 3 to 5 add it, and only when not held.
                    tv_need.setText("学习时长超过3000分钟可获得\n头像处将显示该勋章");
                    rlIsHave.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    tvIsHave.setTextColor(Color.parseColor("#999999"));
                    tvIsHave.setText("未获得");
                } else {
                    tv_need.setText("学习时长超过3000分钟");
                    rlIsHave.setBackgroundColor(Color.parseColor("#00C0AD"));
                    tvIsHave.setTextColor(Color.parseColor("#FFFFFF"));
                    tvIsHave.setText("已获得");
                }
                break;
            case 4:
                imv_medal.setImageResource(R.mipmap.gaoji_middle);
                tv_medal_type.setText("高级学霸");
                tv_result.setText("优币2倍累计");

                if (position > medalType) {
                    tv_need.setText("学习时长超过10000分钟可获得\n头像处将显示该勋章");
                    rlIsHave.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    tvIsHave.setTextColor(Color.parseColor("#999999"));
                    tvIsHave.setText("未获得");
                } else {
                    tv_need.setText("学习时长超过10000分钟");
                    rlIsHave.setBackgroundColor(Color.parseColor("#00C0AD"));
                    tvIsHave.setTextColor(Color.parseColor("#FFFFFF"));
                    tvIsHave.setText("已获得");
                }
                break;
            case 5:
                imv_medal.setImageResource(R.mipmap.super_middle);
                tv_medal_type.setText("超级学霸");
                tv_need.setText("学习时长超过30000分钟可获得");
                tv_result.setText("优币2.5倍累计");

                if (position > medalType) {
                    tv_need.setText("学习时长超过30000分钟可获得\n头像处将显示该勋章");
                    rlIsHave.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    tvIsHave.setTextColor(Color.parseColor("#999999"));
                    tvIsHave.setText("未获得");
                } else {
                    tv_need.setText("学习时长超过30000分钟");
                    rlIsHave.setBackgroundColor(Color.parseColor("#00C0AD"));
                    tvIsHave.setTextColor(Color.parseColor("#FFFFFF"));
                    tvIsHave.setText("已获得");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment system attaches the returned view itself.
        return inflater.inflate(R.layout.medal_fragment, container, false);
    }
}
