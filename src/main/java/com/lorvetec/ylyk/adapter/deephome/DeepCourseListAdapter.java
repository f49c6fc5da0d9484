package com.lorvetec.ylyk.adapter.deephome;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DeepHomeCourseBean;
import com.lorvetec.ylyk.bean.OnlineDeepYPlanBean;

import java.util.List;

/**
 * The deep plan's chapter path, one row of up to three chapters each. A chapter's view carries its
 * index within the row as its tag ("0" to "2"), which DeepHomeFragment reads on a child click.
 * Rows of type 1, 3 and 7 lean to the right, the others to the left; locked chapters are dimmed.
 */
public class DeepCourseListAdapter extends BaseQuickAdapter<DeepHomeCourseBean, BaseViewHolder> {

    private static final int[] CHAPTER_IDS = {R.id.deep_chapter_0, R.id.deep_chapter_1, R.id.deep_chapter_2};

    public DeepCourseListAdapter(List<DeepHomeCourseBean> data) {
        super(R.layout.item_deep_course_row, data);
        addChildClickViewIds(CHAPTER_IDS);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeepHomeCourseBean item) {
        int type = item.getType();
        boolean right = type == 1 || type == 3 || type == 7;
        ((LinearLayout) helper.getView(R.id.deep_course_row)).setGravity(right ? Gravity.END : Gravity.START);
        List<OnlineDeepYPlanBean.ChaptersBean> chapters = item.getChaptersBeans();
        for (int i = 0; i < CHAPTER_IDS.length; i++) {
            TextView chapterView = helper.getView(CHAPTER_IDS[i]);
            if (chapters == null || i >= chapters.size()) {
                chapterView.setVisibility(android.view.View.GONE);
                continue;
            }
            OnlineDeepYPlanBean.ChaptersBean chapter = chapters.get(i);
            chapterView.setVisibility(android.view.View.VISIBLE);
            chapterView.setTag(String.valueOf(i));
            String name = chapter.getName() == null ? "" : chapter.getName();
            chapterView.setText("1".equals(chapter.getType()) ? chapter.getPosition() + " " + name : name);
            chapterView.setAlpha(chapter.getStatus() == null || "0".equals(chapter.getStatus()) ? 0.4f : 1f);
        }
    }
}
