/*
 * Binds a lesson's footer. An unlocked lesson shows the team text, the read-original link and the
 * knowledge link, each depending on what the lesson carries; a locked lesson hides them all. A
 * non-empty course team list also shows a horizontal row of editors, each opening that teacher's
 * page in the web view, and this row replaces the team text. Taps on the two links go to
 * itemChildClickListener with the holder's mPosition and mData.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.EditorInfoBean;
import com.lorvetec.ylyk.beans.Leson.ExplainBean;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class CourseFootHolder extends VLayoutBaseHolder<ExplainBean> {
    public CourseFootHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, final ExplainBean bean) {
        // Any exception during binding is sent to the crash reporter and swallowed, leaving the
        // footer partly bound.
        try {
            super.setData(position, bean);
            ThemeResources.applySkin((ViewGroup) get(R.id.cl_bottom));
            // A locked lesson hides the team row and both links; this branch sets no click
            // listeners.
            if (bean.isContentLocked()) {
                setVisible(R.id.tv_team, false);
                setVisible(R.id.ll_team, false);
                setVisible(R.id.tv_kownConcepts, false);
                setVisible(R.id.tv_read_original_text, false);
                setVisible(R.id.tv_exercise, false);
            } else {
                if (!TextUtils.isEmpty(bean.getTeamInfo())) {
                    setVisible(R.id.tv_team, true);
                    setVisible(R.id.tv_kownConcepts, true);
                    setText(R.id.tv_kownConcepts, bean.getTeamInfo());
                    setVisible(R.id.ll_team, true);
                } else {
                    setVisible(R.id.tv_team, false);
                    setVisible(R.id.tv_kownConcepts, false);
                    setVisible(R.id.ll_team, false);
                }
                // The read-original link shows only when the flag is the string "1", and the
                // knowledge link only when its URL is non-empty.
                setVisible(R.id.tv_read_original_text, "1".equals(bean.getIsReadArticle()));
                setVisible(R.id.tv_exercise, !TextUtils.isEmpty(bean.getKnowledgeExpandUrl()));
                setClickListener(R.id.tv_read_original_text, (v)->onReadArticleClicked(v));
                setClickListener(R.id.tv_exercise, (v)->onKnowledgeClicked(v));
            }
            LinearLayout edit_info_layout = (LinearLayout) get(R.id.edit_info_layout);
            // A null or empty team list hides the editor row. Otherwise tv_kownConcepts is hidden
            // again even if team info showed it above. Each bind builds a new layout manager and
            // adapter.
            if (bean.getCourseTeamInfoList() != null && bean.getCourseTeamInfoList().size() > 0) {
                RecyclerView editorRecyclerView = (RecyclerView) get(R.id.editor_recyclerView);
                edit_info_layout.setVisibility(View.VISIBLE);
                setVisible(R.id.tv_kownConcepts, false);
                editorRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                EditorInfoAdapter editorInfoAdapter = new EditorInfoAdapter(mContext, R.layout.item_text_edit_info,
                        bean.getCourseTeamInfoList());
                editorInfoAdapter.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
                        // pos indexes the bean's own team list, which is the same list given to
                        // the adapter, so it finds the tapped editor directly.
                        EditorInfoBean editorInfo = bean.getCourseTeamInfoList().get(pos);
                        WebViewActivity.open(mContext, editorInfo.getTeacherMainUrl());
                    }
                });
                editorRecyclerView.setAdapter(editorInfoAdapter);
            } else {
                edit_info_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void init() {
        super.init();
    }

    @SensorsDataInstrumented
    private void onReadArticleClicked(View v) {
        itemChildClickListener.onItemClick(v, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onKnowledgeClicked(View v) {
        itemChildClickListener.onItemClick(v, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
