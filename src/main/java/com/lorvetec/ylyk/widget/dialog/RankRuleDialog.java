/*
 * Shows a list of ranking rules in a RecyclerView, with a confirm button that dismisses the
 * dialog. The rules arrive through the list constructor and are handed to a RankRuleAdapter in
 * bindData, and every row uses the same item layout.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.module.interaction.RankRuleAdapter;

import java.util.List;

/**
 * 排名规则显示
 */
public class RankRuleDialog extends BaseDialogFragment {

    @BindView(R.id.rv_rank_rule)
    RecyclerView rvRankRule;
    /**
     * Set only by the list constructor; with the no-argument constructor it stays null, and that
     * null is what reaches the adapter.
     */
    private List<String> ruleList;

    public RankRuleDialog() {
    }

    @Override
    protected int getLayoutId() {
        return 2131558717;
    }

    @Override
    protected void bindData(String title) {
        disableCancel();
        rvRankRule.setLayoutManager(new LinearLayoutManager(getActivity()));
        RankRuleAdapter rankRuleAdapter = new RankRuleAdapter(2131558915, ruleList);
        rvRankRule.setAdapter(rankRuleAdapter);
    }

    @SuppressLint("ValidFragment")
    public RankRuleDialog(List<String> ruleList) {
        super("");
        this.ruleList = ruleList;
    }


    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        dismiss();
    }

    /**
     * Receives taps on the RecyclerView itself through the binder and does nothing with them.
     */
    @OnClick(R.id.rv_rank_rule)
    public void onViewClicked() {
    }
}
