/*
 * Renders an album's sales page as a list of sections, where each row is a section title string
 * and holds its own nested RecyclerView. bindSection chooses what to show from the title: trial
 * courses, comments or teachers, all read from the one album bean given to the constructor. When a
 * section has more than two entries, its nested list shows only the first two, with an inflated
 * footer below them. The footer either opens a full-list screen or, for teachers, expands and
 * collapses the list in place. Clicks on course and teacher rows start the play or teacher screens
 * with ids and positions taken from the album data.
 */
package com.lorvetec.ylyk.adapter.purchase;

import android.widget.LinearLayout;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.TeacherActivity;
import com.lorvetec.ylyk.activity.foreignmagazine.CoursePlayActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumCommentActivity;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumPurchaseAdapter extends BaseQuickAdapter
{

    /**
     * Single source for every section: rows read its course list, its comment list and the album
     * intro's teachers at bind time, and click listeners read it again when they fire.
     */
    private AlbumCourseListBean album;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item is cast to String, so the list passed to the constructor must hold only
        // section titles.
        bindSection(helper,(String) item);
    }

    /**
     * The album must be non-null before the first bind, because bindSection dereferences it for
     * every known title.
     */
    public AlbumPurchaseAdapter(int layout, @Nullable List<String> data,AlbumCourseListBean album) {
        super(layout, data);
        this.album = album;
    }


    /**
     * Each call installs a new layout manager and inflates a new footer, so rebinding a row
     * replaces its nested adapter and listeners rather than reusing them. A title matching no case
     * leaves the icons and nested list as they were.
     */
    protected void bindSection(BaseViewHolder helper, String item) {
        RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        helper.setText(R.id.tv_title,item);
        ImageView iv_title_icon = helper.getView(R.id.iv_title_icon);
        // The footer is inflated with no parent and is attached only in the branches that show a
        // two-item preview. Without a preview its views are still configured but never displayed.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_album_footer, null, false);
        RCRelativeLayout rcRelativeLayout = (RCRelativeLayout) footerView.findViewById(R.id.rc_describe);
        TextView tv_describe = (TextView) footerView.findViewById(R.id.tv_describe);
        ImageView iv_arrow = (ImageView) footerView.findViewById(R.id.iv_arrow);


        // A switch on a String compares with equals, so a title must match one of the case strings
        // exactly, character for character.
        switch (item){
            case "试听":
                iv_arrow.setImageResource(R.mipmap.album_purchase_arrow_right);
                iv_title_icon.setImageResource(R.mipmap.icon_goodinfo_listen);
                List<AlbumCourseListBean.CourseListBean> courseList = album.getCourse_list();
                AlbumPurchaseAuditionAdapter auditionAdapter;
                // With more than two courses, only the first two are shown, followed by the
                // footer. For example, five courses give two rows plus the footer, while two
                // courses give both rows and no footer.
                if (courseList.size() > 2){
                    List<AlbumCourseListBean.CourseListBean> preview = new ArrayList<>();
                    preview.add(courseList.get(0));
                    preview.add(courseList.get(1));
                    auditionAdapter = new AlbumPurchaseAuditionAdapter(R.layout.item_album_audition,preview);

                    // Index -1 appends the footer after any existing footers, stacked vertically.
                    auditionAdapter.addFooterView(footerView, -1, LinearLayout.VERTICAL);
                    recyclerview.setAdapter(auditionAdapter);
                }else {
                    auditionAdapter = new AlbumPurchaseAuditionAdapter(R.layout.item_album_audition,courseList);
                    recyclerview.setAdapter(auditionAdapter);
                }
                tv_describe.setText("全部课程");
                rcRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        AnalyticsUtils.trackClick(view, "albumsale_allcourse");
                        Bundle bundle = new Bundle();
                        // The album id is stored as a string and parsed here, so a non-numeric id
                        // throws NumberFormatException when the footer is clicked.
                        bundle.putInt("albumId", Integer.parseInt(album.getAlbum().getId()));
                        bundle.putString("albumTitle", album.getAlbum().getName());
                        AlbumCourseListActivity.start(getContext(),bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                auditionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (courseList == null) {
                            String type_id = album.getAlbum().getType_id();
                            boolean is_finish;
                            try {
                                is_finish = album.getAlbum().getIs_finished().equals("1");
                            }catch (Exception e){
                                is_finish = false;
                            }
                            int id = Integer.parseInt(type_id);
                            AlbumCourseListBean.AlbumBean albumBean = new AlbumCourseListBean.AlbumBean();
                            albumBean.setType_id(id+"");

                            if (id == 2) {
                                Intent intent = new Intent(getContext(), CoursePlayActivity.class);
                                AlbumCourseListBean detailsBean = new AlbumCourseListBean();
                                detailsBean.setCourse_list(courseList);
                                detailsBean.setAlbum(albumBean);
                                intent.putExtra("courseDetailsBean", detailsBean);
                                intent.putExtra("position", position);
                                intent.putExtra("albumIsFinish", is_finish);
                                getContext().startActivity(intent);
                            } else if (id == 1) {
                                Intent intent = new Intent(getContext(), CoursePlayActivity.class);
                                AlbumCourseListBean detailsBean = new AlbumCourseListBean();
                                detailsBean.setCourse_list(courseList);
                                detailsBean.setAlbum(albumBean);
                                intent.putExtra("courseDetailsBean", detailsBean);
                                intent.putExtra("position", position);
                                intent.putExtra("albumIsFinish", is_finish);
                                getContext().startActivity(intent);
                            }
                        } else if (courseList != null) {
                            // Looks up the clicked course's id, then scans the full list for the
                            // first course with that id. The index therefore points into the full
                            // list, and a repeated id maps to its earliest entry. For ids [a, b,
                            // a], a click at position 2 yields index 0. The scan always stops at
                            // or before the clicked entry.
                            String id = courseList.get(position).getCourse_id();
                            // position of the clicked course within the full list
                            int index = -1;
                            for (AlbumCourseListBean.CourseListBean bean : courseList) {
                                index++;
                                if (bean.getCourse_id().equals(id)) {
                                    break;
                                }
                            }
                            String type_id = album.getAlbum().getType_id();
                            boolean is_finish;
                            // is_finished equal to "1" gives true. Any other value, or an
                            // exception while reading it (for example a null), gives false.
                            try {
                                is_finish = album.getAlbum().getIs_finished().equals("1");
                            }catch (Exception e){
                                is_finish = false;
                            }
                            // Only type ids 1 and 2 start the player, and both branches send the
                            // same extras. Any other number does nothing, and a non-numeric type
                            // id throws.
                            int id1 = Integer.parseInt(type_id);

                            // The album passed to the player is a fresh bean carrying only the
                            // type id, not the full album.
                            AlbumCourseListBean.AlbumBean albumBean = new AlbumCourseListBean.AlbumBean();
                            albumBean.setType_id(id1+"");

                            if (id1 == 2) {
                                Intent intent = new Intent(getContext(), CoursePlayActivity.class);
                                // The player receives the whole course list, not the two-item
                                // preview, so "position" must be an index into that full list.
                                AlbumCourseListBean detailsBean = new AlbumCourseListBean();
                                detailsBean.setCourse_list(courseList);
                                detailsBean.setAlbum(albumBean);
                                intent.putExtra("courseDetailsBean", detailsBean);
                                intent.putExtra("position", index);
                                intent.putExtra("albumIsFinish", is_finish);
                                getContext().startActivity(intent);
                            } else if (id1 == 1) {
                                Intent intent = new Intent(getContext(), CoursePlayActivity.class);
                                AlbumCourseListBean detailsBean = new AlbumCourseListBean();
                                detailsBean.setCourse_list(courseList);
                                detailsBean.setAlbum(albumBean);
                                intent.putExtra("courseDetailsBean", detailsBean);
                                intent.putExtra("position", index);
                                intent.putExtra("albumIsFinish", is_finish);
                                getContext().startActivity(intent);
                            }


                        }
                    }
                });

                break;
            case "评价":
                iv_arrow.setImageResource(R.mipmap.album_purchase_arrow_right);
                iv_title_icon.setImageResource(R.mipmap.icon_goodinfo_comment);
                // The comment list shown here is the page held in the album bean. The count shown
                // and the preview decision both come from total_rows instead.
                List<AlbumCourseListBean.CommentListBean.ListBean> comment_list = album.getComment_list().getList();
                AlbumPurchaseEvaluateAdapter evaluateAdapter;
                // The preview branch reads entries 0 and 1, so whenever total_rows exceeds 2 the
                // list must hold at least two comments.
                if (album.getComment_list().getTotal_rows() > 2){
                    List<AlbumCourseListBean.CommentListBean.ListBean> preview = new ArrayList<>();
                    preview.add(comment_list.get(0));
                    preview.add(comment_list.get(1));
                    evaluateAdapter = new AlbumPurchaseEvaluateAdapter(R.layout.item_album_evaluate,preview);

                    evaluateAdapter.setFooterView(footerView);
                }else {
                    evaluateAdapter = new AlbumPurchaseEvaluateAdapter(R.layout.item_album_evaluate,comment_list);
                    recyclerview.setAdapter(evaluateAdapter);
                }
                // The adapter is attached here for both branches. The footer is attached only in
                // the preview branch.
                recyclerview.setAdapter(evaluateAdapter);
                // The total row count is embedded in the footer text; for example, a total of 37
                // yields "查看37条评论".
                tv_describe.setText("查看"+album.getComment_list().getTotal_rows()+"条评论");
                rcRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        AnalyticsUtils.trackClick(view,"albumsale_allevaluation");
                        Bundle bundle = new Bundle();
                        // The album id, pay type and permission flag are passed in the bundle; the
                        // id must parse as an int.
                        bundle.putInt("albumId", Integer.parseInt(album.getAlbum().getId()));
                        bundle.putString("paytype_id", album.getAlbum().getPaytype_id());
                        bundle.putInt("is_permissions", album.getAlbum().getIs_permissions());
                        // getContext() is cast to Activity here, so this adapter must be created with
                        // an Activity context.
                        AlbumCommentActivity.start((Activity) getContext(),bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                evaluateAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                break;
            case "主讲名师":
                iv_arrow.setImageResource(R.mipmap.icon_arrow_green_down);
                iv_title_icon.setImageResource(R.mipmap.icon_goodinfo_teacher);
                // Final, so the footer and row listeners below can read the full teacher list
                // after this method returns.
                final List<AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean> teachers = album.getAlbum().getAlbum_intro().getTeacher();
                final AlbumPurchaseTeacherAdapter teacherAdapter;
                // With more than two teachers, the footer starts collapsed ("查看全部", down arrow).
                // With two or fewer teachers, the full list is shown with no footer and no toggle.
                if (teachers.size() > 2){
                    final List<AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean> preview = new ArrayList<>();
                    preview.add(teachers.get(0));
                    preview.add(teachers.get(1));
                    teacherAdapter = new AlbumPurchaseTeacherAdapter(R.layout.item_album_teacher,preview);

                    teacherAdapter.addFooterView(footerView, -1, LinearLayout.VERTICAL);
                    recyclerview.setAdapter(teacherAdapter);
                    tv_describe.setText("查看全部");
                    rcRelativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            AnalyticsUtils.trackClick(view,"albumsale_allteacher");
                            // toggle between the first two teachers and the full list
                            if (preview.size()>2){
                                // preview is the list shown by the adapter, so its size records
                                // the state. For four teachers, the first click fills it with all
                                // four ("收起", up arrow), and the next click cuts it back to two.
                                preview.clear();
                                preview.add(teachers.get(0));
                                preview.add(teachers.get(1));
                                // A String event on the default EventBus is posted only when
                                // collapsing. Its subscribers are outside this adapter.
                                EventBus.getDefault().post("EVENT_ALBUM_PURCHASE_TEACHER");
                                tv_describe.setText("查看全部");
                                iv_arrow.setImageResource(R.mipmap.icon_arrow_green_down);
                            }else {
                                preview.clear();
                                preview.addAll(teachers);
                                tv_describe.setText("收起");
                                iv_arrow.setImageResource(R.mipmap.icon_arrow_green_up);
                            }
                            // The same preview list instance is handed back after being changed in
                            // place, so the adapter shows its current contents.
                            teacherAdapter.setNewData(preview);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }else {
                    teacherAdapter = new AlbumPurchaseTeacherAdapter(R.layout.item_album_teacher,teachers);
                    recyclerview.setAdapter(teacherAdapter);
                }

                teacherAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // position indexes the full teacher list. This lines up because the
                        // collapsed preview holds the first two teachers in order. The teacher id
                        // must parse as an int.
                        bundle.putInt("teacherId",Integer.parseInt(teachers.get(position).getId()));
                        TeacherActivity.start(getContext(), bundle);
                    }
                });
                break;
        }

    }

}
