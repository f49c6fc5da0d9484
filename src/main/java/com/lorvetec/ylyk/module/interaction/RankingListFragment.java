/*
 * Shows a daily leaderboard with a study-duration board and a count board. Each board is fetched
 * through InteractionPresenter and comes back as a MessageEvent on the main thread to eventBusDo.
 * loadRank sends at most one request at a time and records its board in loadingTimeMode.
 * eventBusDo caches each result in durationRankData or countRankData and passes it to showRankData
 * while that board is still selected. showRankData fills the date, the top three, the user's own
 * row and the list, and keeps the data in shownRankData, which onViewClicked reads to open a
 * ranked user's desk.
 */
package com.lorvetec.ylyk.module.interaction;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.RankListBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.dialog.RankRuleDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingListFragment extends BaseFragment {

    /**
     * Picks the board that is drawn.
     */
    private boolean learnTimeMode = true;//true为学习时长模式
    /**
     * Set by loadRank and cleared in every eventBusDo branch. While it is non-null, further
     * loadRank calls are dropped. eventBusDo also uses it to tell which board a result belongs to,
     * even if the user has switched tabs since the request.
     */
    private Boolean loadingTimeMode;//请求中的榜单，null为无请求
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_xue_rank)
    TextView tvXueRank;
    @BindView(R.id.tv_bao_rank)
    TextView tvBaoRank;
    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;
    @BindView(R.id.tv_learn_type)
    TextView tvLearnType;
    @BindView(R.id.iv_rank_top_one)
    ImageView ivRankTopOne;
    @BindView(R.id.tv_rank_one_name)
    TextView tvRankOneName;
    @BindView(R.id.rl_top_one)
    RelativeLayout rlTopOne;
    @BindView(R.id.iv_rank_top_two)
    ImageView ivRankTopTwo;
    @BindView(R.id.tv_rank_two_name)
    TextView tvRankTwoName;
    @BindView(R.id.rl_top_two)
    RelativeLayout rlTopTwo;
    @BindView(R.id.iv_rank_top_three)
    ImageView ivRankTopThree;
    @BindView(R.id.tv_rank_three_name)
    TextView tvRankThreeName;
    @BindView(R.id.rl_top_three)
    RelativeLayout rlTopThree;
    @BindView(R.id.tv_rank_txt)
    TextView tvRankTxt;
    @BindView(R.id.iv_rank_img)
    ImageView ivRankImg;
    @BindView(R.id.iv_rank_user)
    ImageView ivRankUser;
    @BindView(R.id.tv_rank_content)
    TextView tvRankContent;
    @BindView(R.id.linearLayout5)
    LinearLayout llMyRank;
    @BindView(R.id.ll_rank_tab)
    LinearLayout llRankTab;
    @BindView(R.id.ll_rank_root)
    LinearLayout llRankRoot;
    @BindView(R.id.ll_line)
    LinearLayout llLine;

    @BindView(R.id.nsv_main)
    NestedScrollView nsvMain;
    @BindView(R.id.iv_temp)
    ImageView ivTemp;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    /**
     * Per-board caches filled by eventBusDo. Nothing here clears them, so switching back to a
     * loaded tab redraws from memory without a new request.
     */
    private RankListBean.DataBean countRankData;//预听段落遍数
    private RankListBean.DataBean durationRankData;//学习时长
    /**
     * The board currently on screen, set only by showRankData and null until the first result is
     * drawn; the avatar click handlers read ranked user ids from it.
     */
    private RankListBean.DataBean shownRankData;
    private InteractionPresenter presenter;

    private RankRuleDialog rankRuleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    protected void initView() {
        // Guests have no rank of their own, so the user's row and its divider are hidden.
        if (!UserSession.isLogin()) {
            llMyRank.setVisibility(View.GONE);
            llLine.setVisibility(View.GONE);
        }
        // The host activity is cast to InteractionMainActivity, so hosting this fragment in any
        // other activity throws ClassCastException here.
        presenter = new InteractionPresenter((InteractionMainActivity) getActivity());

        // If learnTimeMode is already false here, the tabs are styled for the count board so they
        // match the board initData will load.
        if (!learnTimeMode) {
            tvLearnType.setText("预听段落遍数");
            tvBaoRank.setTextColor(Color.parseColor("#ffffff"));
            tvBaoRank.setBackgroundResource(R.drawable.bg_rank_select);
            tvXueRank.setTextColor(Color.parseColor("#666666"));
            tvXueRank.setBackgroundResource(R.color.divider);
        }
    }

    @Override
    protected void initData() {
        // Loads whichever board learnTimeMode selects; the result arrives later through
        // eventBusDo.
        loadRank(learnTimeMode);
    }

    /**
     * Asks for one board unless a request is still pending. A dropped call is not lost, because
     * eventBusDo loads the selected board itself if its cache is still empty when the pending
     * result arrives. The mode is recorded before the call so the result can be matched to the
     * board it was requested for.
     */
    private void loadRank(boolean timeMode) {
        if (loadingTimeMode != null) {
            return;
        }
        loadingTimeMode = timeMode;
        // ACC_TIME_RANK selects the duration board and ACC_TIMES_RANK the count board; the other
        // arguments are the same for both.
        presenter.loadRankData(timeMode ? "ACC_TIME_RANK" : "ACC_TIMES_RANK", "100", "day", UserSession.getUserId());
    }

    /**
     * Draws one board into every view and records it in shownRankData. It reads learnTimeMode to
     * format the user's score, so callers set that flag before calling.
     */
    private void showRankData(RankListBean.DataBean data) {
        llRankTab.setVisibility(View.VISIBLE);
        nsvMain.setVisibility(View.VISIBLE);
        shownRankData = data;

        Calendar calendar = Calendar.getInstance();
        // The rank time is parsed to a date and shown as zero-padded month.day. Calendar.MONTH
        // counts from zero, hence the +1, so 5 March gives 2+1=3 and prints 03.05.
        calendar.setTime(TimeUtils.stringToDate(shownRankData.getRankTime()));
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        tvRankTime.setText((month < 10 ? "0" + month : month) + "." + (day < 10 ? "0" + day : day));

        // Each podium slot is filled in its own try block, so an exception in one slot, such as a
        // null rank list, is logged and the later slots are still tried. When there are fewer
        // entries than the slot number, the slot shows "未上榜" and the default image.
        try {
            if (shownRankData.getRanks().size() > 0) {
                tvRankOneName.setText(data.getRanks().get(0).getRoleName());
                // The avatar size is dp2px(44) divided by 1.2 and truncated to int, so a 132 px
                // result loads a 110 px square, cropped to a circle.
                Glide.with(getContext())
                        .load(data.getRanks().get(0).getRoleImageUrl())
                        .override((int) (DensityUtils.dp2px(44) / 1.2f), (int) (DensityUtils.dp2px(44) / 1.2f))
                        .error(R.drawable.xq_default_img)
                        .circleCrop()
                        .placeholder(R.drawable.xq_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRankTopOne);
            } else {
                tvRankOneName.setText("未上榜");
                Glide.with(getContext())
                        .load(R.drawable.xq_default_img)
                        .override((int) (DensityUtils.dp2px(44) / 1.2f), (int) (DensityUtils.dp2px(44) / 1.2f))
                        .error(R.drawable.xq_default_img)
                        .circleCrop()
                        .placeholder(R.drawable.xq_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRankTopOne);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (data.getRanks().size() > 1) {
                tvRankTwoName.setText(data.getRanks().get(1).getRoleName());
                Glide.with(getContext())
                        .load(data.getRanks().get(1).getRoleImageUrl())
                        .override((int) (DensityUtils.dp2px(44) / 1.2f), (int) (DensityUtils.dp2px(44) / 1.2f))
                        .error(R.drawable.xq_default_img)
                        .circleCrop()
                        .placeholder(R.drawable.xq_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRankTopTwo);
            } else {
                tvRankTwoName.setText("未上榜");
                Glide.with(getContext())
                        .load(R.drawable.xq_default_img)
                        .override((int) (DensityUtils.dp2px(44) / 1.2f), (int) (DensityUtils.dp2px(44) / 1.2f))
                        .error(R.drawable.xq_default_img)
                        .circleCrop()
                        .placeholder(R.drawable.xq_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRankTopTwo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (data.getRanks().size() > 2) {
                tvRankThreeName.setText(data.getRanks().get(2).getRoleName());
                Glide.with(getContext())
                        .load(data.getRanks().get(2).getRoleImageUrl())
                        .override((int) (DensityUtils.dp2px(44) / 1.2f), (int) (DensityUtils.dp2px(44) / 1.2f))
                        .error(R.drawable.xq_default_img)
                        .circleCrop()
                        .placeholder(R.drawable.xq_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRankTopThree);
            } else {
                tvRankThreeName.setText("未上榜");
                Glide.with(getContext())
                        .load(R.drawable.xq_default_img)
                        .override((int) (DensityUtils.dp2px(44) / 1.2f), (int) (DensityUtils.dp2px(44) / 1.2f))
                        .error(R.drawable.xq_default_img)
                        .circleCrop()
                        .placeholder(R.drawable.xq_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRankTopThree);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The duration board's score is parsed to a long and formatted as a duration; the count
        // board shows the score string unchanged. With no current role, the previous text stays.
        if (learnTimeMode) {//学习时长
            if (shownRankData.getCurrRole() != null) {
                tvRankContent.setText(TimeUtils.formatDuration(DurationUtils.parseLong(shownRankData.getCurrRole().getRankScore())));
            }
        } else {
            if (shownRankData.getCurrRole() != null) {
                tvRankContent.setText(shownRankData.getCurrRole().getRankScore());
            }
        }


        // A missing current role gives an empty rank string, which falls to the default branch and
        // shows empty text.
        String no = shownRankData.getCurrRole() != null ? shownRankData.getCurrRole().getRankNo() : "";
        // Strings are compared, so only exactly 01, 02 and 03 swap the number for a medal icon; a
        // plain 1 would show as text. "0" shows "未上榜", and any other value is shown as given.
        switch (no) {
            case "01":
                tvRankTxt.setVisibility(View.GONE);
                ivRankImg.setVisibility(View.VISIBLE);
                ivRankImg.setImageResource(R.drawable.icon_rank_one);
                break;
            case "02":
                tvRankTxt.setVisibility(View.GONE);
                ivRankImg.setVisibility(View.VISIBLE);
                ivRankImg.setImageResource(R.drawable.icon_rank_two);
                break;
            case "03":
                tvRankTxt.setVisibility(View.GONE);
                ivRankImg.setVisibility(View.VISIBLE);
                ivRankImg.setImageResource(R.drawable.icon_rank_three);
                break;
            default:
                tvRankTxt.setVisibility(View.VISIBLE);
                ivRankImg.setVisibility(View.GONE);
                tvRankTxt.setText("0".equals(no) ? "未上榜" : no);
                break;
        }

        // The user's own avatar is reloaded only when a current role exists; otherwise the
        // previous image stays.
        if (shownRankData.getCurrRole() != null) {
            Glide.with(requireContext())
                    .load(shownRankData.getCurrRole().getRoleImageUrl())
                    .override((int) (DensityUtils.dp2px(25) / 1.2f), (int) (DensityUtils.dp2px(25) / 1.2f))
                    .error(R.drawable.xq_default_img)
                    .placeholder(R.drawable.xq_default_img)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRankUser);
        }

        // An empty list swaps the RecyclerView for the empty view. Otherwise a new adapter is
        // built on every draw, and learnTimeMode is passed to it.
        if (shownRankData.getRanks().size() == 0) {
            rvRank.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            rvRank.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            rvRank.setLayoutManager(new LinearLayoutManager(getActivity()));
            RankListAdapter adapter = new RankListAdapter(R.layout.layout_item_rank, shownRankData.getRanks(), learnTimeMode);
            rvRank.setAdapter(adapter);
        }
    }

    /**
     * All seven clickable views share this handler. The four avatars first send guests to login
     * with the otherLogin tag and stop there.
     */
    @OnClick({R.id.tv_xue_rank, R.id.tv_bao_rank, R.id.iv_rank_rule, R.id.iv_rank_top_one, R.id.iv_rank_top_two, R.id.iv_rank_top_three, R.id.iv_rank_user})
    public void onViewClicked(View view) {
        // opening a user's desk requires a login
        if (view.getId() == R.id.iv_rank_top_one || view.getId() == R.id.iv_rank_top_two || view.getId() == R.id.iv_rank_top_three || view.getId() == R.id.iv_rank_user) {
            if (!UserSession.isLogin()) {
                ((BaseActivity) getActivity()).jumpToLogin("otherLogin");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_bao_rank:
                // Clicking the tab that is already selected does nothing.
                if (learnTimeMode) {
                    // The flag is flipped before loading so the result arriving in eventBusDo is
                    // drawn on the new board.
                    learnTimeMode = false;
                    tvLearnType.setText("预听段落遍数");
                    tvBaoRank.setTextColor(Color.parseColor("#ffffff"));
                    tvBaoRank.setBackgroundResource(R.drawable.bg_rank_select);
                    tvXueRank.setTextColor(Color.parseColor("#666666"));
                    tvXueRank.setBackgroundResource(R.color.divider);
                    // A cached board is drawn at once. Otherwise loadRank is called; it may be
                    // dropped while the other board is still loading, in which case eventBusDo
                    // follows up.
                    if (countRankData == null) {
                        loadRank(false);
                    } else {
                        showRankData(countRankData);
                    }
                }
                break;
            case R.id.tv_xue_rank:
                if (!learnTimeMode) {
                    learnTimeMode = true;
                    tvLearnType.setText("学习时长");
                    tvXueRank.setTextColor(Color.parseColor("#ffffff"));
                    // The selected duration tab takes its background from ThemeResources, while
                    // the selected count tab uses a fixed drawable.
                    tvXueRank.setBackgroundResource(ThemeResources.getSelectedTabBackground());
                    tvBaoRank.setTextColor(Color.parseColor("#666666"));
                    tvBaoRank.setBackgroundResource(R.color.divider);
                    if (durationRankData == null) {
                        loadRank(true);
                    } else {
                        showRankData(durationRankData);
                    }
                }
                break;
            case R.id.iv_rank_rule:
                // The rule text comes from the loaded board, so the button does nothing until the
                // selected board has data.
                if (learnTimeMode) {
                    if (durationRankData == null) {
                        return;
                    }
                } else {
                    if (countRankData == null) {
                        return;
                    }
                }
                // A previous dialog that is still attached is removed first, so repeated clicks
                // leave only one dialog on screen.
                if (rankRuleDialog != null && rankRuleDialog.isAdded()) {
                    getFragmentManager().beginTransaction().remove(rankRuleDialog).commit();
                }
                rankRuleDialog = new RankRuleDialog(learnTimeMode ? durationRankData.getRankDesc() : countRankData.getRankDesc());
                rankRuleDialog.show(getFragmentManager(), "rankRuleDialog");
                break;
            case R.id.iv_rank_top_one:
                // Each podium avatar opens a desk only when the shown list has an entry at that
                // index. It passes that entry's role id as a string and records the open with
                // SensorsTracker.
                if (shownRankData != null && !shownRankData.getRanks().isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(shownRankData.getRanks().get(0).getRoleId()));
                    DeskOtherUserActivity.open(requireActivity(), bundle);
                    SensorsTracker.trackDeskOthers("排行榜");
                }
                break;
            case R.id.iv_rank_top_two:
                if (shownRankData != null && shownRankData.getRanks().size() >= 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(shownRankData.getRanks().get(1).getRoleId()));
                    DeskOtherUserActivity.open(requireActivity(), bundle);
                    SensorsTracker.trackDeskOthers("排行榜");
                }
                break;
            case R.id.iv_rank_top_three:
                if (shownRankData != null && shownRankData.getRanks().size() >= 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(shownRankData.getRanks().get(2).getRoleId()));
                    DeskOtherUserActivity.open(requireActivity(), bundle);
                    SensorsTracker.trackDeskOthers("排行榜");
                }
                break;
            // The user's own avatar opens the desk for the session's user id, with no tracking
            // call.
            case R.id.iv_rank_user:
                Bundle bundle = new Bundle();
                bundle.putString("userId", UserSession.getUserId());
                DeskOtherUserActivity.open(context, bundle);
                break;
        }
    }

    /**
     * Runs on the main thread for every posted MessageEvent; codes not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        switch (event.getCode()) {
            // Rank result: it is cached under the board it was requested for, and drawn only if
            // that board is still selected.
            case 69648:
                // This local shadows the field of the same name. The field changes only inside
                // showRankData, so a result for an unselected board leaves both the screen and the
                // field alone.
                RankListBean.DataBean shownRankData = (RankListBean.DataBean) event.getMessage();
                // A result with no recorded request is taken to belong to the selected board.
                // Example: the user is waiting for the duration board and taps the count tab, so
                // loadRank(false) is dropped. When the duration result arrives, resultTimeMode is
                // true and learnTimeMode is false, so the data is only cached; countRankData is
                // still null, so the count board is then requested.
                boolean resultTimeMode = loadingTimeMode != null ? loadingTimeMode : learnTimeMode;
                loadingTimeMode = null;
                if (resultTimeMode == learnTimeMode) {
                    showRankData(shownRankData);
                }
                if (resultTimeMode) {
                    durationRankData = shownRankData;
                } else {
                    countRankData = shownRankData;
                }
                // This must come after loadingTimeMode is cleared above, or loadRank would drop
                // this follow-up request.
                if (resultTimeMode != learnTimeMode && (learnTimeMode ? durationRankData == null : countRankData == null)) {
                    loadRank(learnTimeMode);
                }
                break;
            // A failed request ends the wait, so a later tab switch can request again.
            case 69649:
                loadingTimeMode = null;
                break;
            // Replaces the board with a message screen: the tabs and scroll view are hidden, and
            // the event's text is shown beside the temp image. The text and root background take
            // theme colors. Clearing loadingTimeMode lets a later load go through.
            case 69655:
                loadingTimeMode = null;
                llRankTab.setVisibility(View.GONE);
                nsvMain.setVisibility(View.GONE);
                ivTemp.setVisibility(View.VISIBLE);
                tvTemp.setVisibility(View.VISIBLE);
                tvTemp.setText((String) event.getMessage());
                tvTemp.setTextColor(getResources().getColor(ThemeResources.getPrimaryTextRes()));
                llRankRoot.setBackgroundColor(getResources().getColor(ThemeResources.getBackgroundColorRes()));
                break;
        }
    }

}
