/*
 * Connects the fragment's annotated fields to views in an inflated layout and routes clicks on
 * seven of them to onViewClicked. The constructor looks up each view by id under the given root,
 * assigns 26 fragment fields, and keeps the clickable views in its own fields. unbind later nulls
 * every assigned field and detaches those listeners, and it may be called only once. The
 * constructor must run on the UI thread with a root that holds every listed id.
 */
package com.lorvetec.ylyk.module.interaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class RankingListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    private RankingListFragment target;

    /**
     * Clickable views are kept only so unbind can remove their listeners. iv_rank_rule has no
     * fragment field, so viewRankRule is the only reference to it.
     */
    private View viewXueRank;
    private View viewBaoRank;
    private View viewTopOne;
    private View viewTopTwo;
    private View viewTopThree;
    private View viewRankUser;
    private View viewRankRule;

    @UiThread
    public RankingListFragment_ViewBinding(final RankingListFragment target, View view) {
        this.target = target;

        target.rvRank = Utils.findRequiredViewAsType(view, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The description names both the field and the click method because this view serves both.
        View view_temp = Utils.findRequiredView(view, R.id.tv_xue_rank, "field 'tvXueRank' and method 'onViewClicked'");
        target.tvXueRank = Utils.castView(view_temp, R.id.tv_xue_rank, "field 'tvXueRank'", TextView.class);
        viewXueRank = view_temp;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After one
        // click, any other debounced click that arrives before the flag is re-enabled on the next
        // main-loop turn is ignored, so a rapid double tap on a tab reaches onViewClicked once.
        view_temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view_temp = Utils.findRequiredView(view, R.id.tv_bao_rank, "field 'tvBaoRank' and method 'onViewClicked'");
        target.tvBaoRank = Utils.castView(view_temp, R.id.tv_bao_rank, "field 'tvBaoRank'", TextView.class);
        viewBaoRank = view_temp;
        view_temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRankTime = Utils.findRequiredViewAsType(view, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
        target.tvLearnType = Utils.findRequiredViewAsType(view, R.id.tv_learn_type, "field 'tvLearnType'", TextView.class);
        view_temp = Utils.findRequiredView(view, R.id.iv_rank_top_one, "field 'ivRankTopOne' and method 'onViewClicked'");
        target.ivRankTopOne = Utils.castView(view_temp, R.id.iv_rank_top_one, "field 'ivRankTopOne'", ImageView.class);
        viewTopOne = view_temp;
        view_temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRankOneName = Utils.findRequiredViewAsType(view, R.id.tv_rank_one_name, "field 'tvRankOneName'", TextView.class);
        target.rlTopOne = Utils.findRequiredViewAsType(view, R.id.rl_top_one, "field 'rlTopOne'", RelativeLayout.class);
        view_temp = Utils.findRequiredView(view, R.id.iv_rank_top_two, "field 'ivRankTopTwo' and method 'onViewClicked'");
        target.ivRankTopTwo = Utils.castView(view_temp, R.id.iv_rank_top_two, "field 'ivRankTopTwo'", ImageView.class);
        viewTopTwo = view_temp;
        view_temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRankTwoName = Utils.findRequiredViewAsType(view, R.id.tv_rank_two_name, "field 'tvRankTwoName'", TextView.class);
        target.rlTopTwo = Utils.findRequiredViewAsType(view, R.id.rl_top_two, "field 'rlTopTwo'", RelativeLayout.class);
        view_temp = Utils.findRequiredView(view, R.id.iv_rank_top_three, "field 'ivRankTopThree' and method 'onViewClicked'");
        target.ivRankTopThree = Utils.castView(view_temp, R.id.iv_rank_top_three, "field 'ivRankTopThree'", ImageView.class);
        viewTopThree = view_temp;
        view_temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRankThreeName = Utils.findRequiredViewAsType(view, R.id.tv_rank_three_name, "field 'tvRankThreeName'", TextView.class);
        target.rlTopThree = Utils.findRequiredViewAsType(view, R.id.rl_top_three, "field 'rlTopThree'", RelativeLayout.class);
        target.tvRankTxt = Utils.findRequiredViewAsType(view, R.id.tv_rank_txt, "field 'tvRankTxt'", TextView.class);
        target.ivRankImg = Utils.findRequiredViewAsType(view, R.id.iv_rank_img, "field 'ivRankImg'", ImageView.class);
        view_temp = Utils.findRequiredView(view, R.id.iv_rank_user, "field 'ivRankUser' and method 'onViewClicked'");
        target.ivRankUser = Utils.castView(view_temp, R.id.iv_rank_user, "field 'ivRankUser'", ImageView.class);
        viewRankUser = view_temp;
        view_temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRankContent = Utils.findRequiredViewAsType(view, R.id.tv_rank_content, "field 'tvRankContent'", TextView.class);
        // The id linearLayout5 is bound to llMyRank; because the field name and the id differ,
        // searching the layout by field name will not find it.
        target.llMyRank = Utils.findRequiredViewAsType(view, R.id.linearLayout5, "field 'llMyRank'", LinearLayout.class);
        target.llRankTab = Utils.findRequiredViewAsType(view, R.id.ll_rank_tab, "field 'llRankTab'", LinearLayout.class);
        target.llRankRoot = Utils.findRequiredViewAsType(view, R.id.ll_rank_root, "field 'llRankRoot'", LinearLayout.class);
        target.llLine = Utils.findRequiredViewAsType(view, R.id.ll_line, "field 'llLine'", LinearLayout.class);
        target.nsvMain = Utils.findRequiredViewAsType(view, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
        target.ivTemp = Utils.findRequiredViewAsType(view, R.id.iv_temp, "field 'ivTemp'", ImageView.class);
        target.tvTemp = Utils.findRequiredViewAsType(view, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        // iv_rank_rule is needed only for its listener, so it is looked up but not stored on the
        // fragment.
        view_temp = Utils.findRequiredView(view, R.id.iv_rank_rule, "method 'onViewClicked'");
        viewRankRule = view_temp;
        view_temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first so a second unbind throws instead of touching views that were
        // already released. @CallSuper requires any override to call this version.
        RankingListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the views be freed while the fragment lives on. After this,
        // onViewClicked and showRankData would meet null fields.
        target.rvRank = null;
        target.llEmpty = null;
        target.tvXueRank = null;
        target.tvBaoRank = null;
        target.tvRankTime = null;
        target.tvLearnType = null;
        target.ivRankTopOne = null;
        target.tvRankOneName = null;
        target.rlTopOne = null;
        target.ivRankTopTwo = null;
        target.tvRankTwoName = null;
        target.rlTopTwo = null;
        target.ivRankTopThree = null;
        target.tvRankThreeName = null;
        target.rlTopThree = null;
        target.tvRankTxt = null;
        target.ivRankImg = null;
        target.ivRankUser = null;
        target.tvRankContent = null;
        target.llMyRank = null;
        target.llRankTab = null;
        target.llRankRoot = null;
        target.llLine = null;
        target.nsvMain = null;
        target.ivTemp = null;
        target.tvTemp = null;

        // Each anonymous listener holds the fragment, so the listeners are removed to stop the
        // views keeping it reachable.
        viewXueRank.setOnClickListener(null);
        viewXueRank = null;
        viewBaoRank.setOnClickListener(null);
        viewBaoRank = null;
        viewTopOne.setOnClickListener(null);
        viewTopOne = null;
        viewTopTwo.setOnClickListener(null);
        viewTopTwo = null;
        viewTopThree.setOnClickListener(null);
        viewTopThree = null;
        viewRankUser.setOnClickListener(null);
        viewRankUser = null;
        viewRankRule.setOnClickListener(null);
        viewRankRule = null;
    }
}
