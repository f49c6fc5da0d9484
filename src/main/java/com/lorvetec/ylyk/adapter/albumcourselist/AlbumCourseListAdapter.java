/*
 * Binds the course rows of an album. convert casts each item and bindCourse fills name, teacher,
 * duration and cover. It then sets colors, the last-listened marker, and which badge shows:
 * listenable label, lock icon or gift label. The constructor fixes one placeholder index for all
 * rows and loads the purchased albums once from the local cache; the album "6" lock rules read
 * that list. Each part of the bind sits in its own try, so a failure in one still lets the others
 * run, except that an error in the badge block ends the bind.
 */
package com.lorvetec.ylyk.adapter.albumcourselist;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.time.DurationFormatter;

import java.lang.reflect.Type;
import java.util.List;

@NBSInstrumented
public class AlbumCourseListAdapter extends BaseQuickAdapter {
    /**
     * Index into YLApp.coverPlaceholders, chosen once per adapter so every row shows the same
     * placeholder cover.
     */
    private int coverIndex = 0;
    /**
     * Course id of the row to highlight as last listened; the empty string means none.
     */
    private String lastCourseId="";
    /**
     * Purchased albums from the cache; null when no cache entry exists, which makes album "6" rows
     * show the lock.
     */
    private List<AlbumMYPurchaseBean> purchasedAlbums=null;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCourse(helper, (AlbumCourseListBean.CourseListBean) item);
    }

    public AlbumCourseListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Math.random() is in [0,1), so the cast yields 0 to 8.
        this.coverIndex = (int) (Math.random() * 9);
        if (coverIndex >= YLApp.coverPlaceholders.length) {
            coverIndex = 8;
        }
        // The cache is read only here, so rows keep the purchase state from when the adapter was
        // created.
        CacheDaoBean cacheDaoBean= CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
        if (cacheDaoBean!=null){
            String json=cacheDaoBean.getData();
            Gson gson=new Gson();
            // The TypeToken carries List<AlbumMYPurchaseBean>, whose element type is erased at
            // runtime, so Gson can build typed beans.
            Type type=new TypeToken<List<AlbumMYPurchaseBean>>(){}.getType();
            purchasedAlbums=(List<AlbumMYPurchaseBean>) NBSGsonInstrumentation.fromJson(gson,json,type);
        }
    }
    protected void bindCourse(BaseViewHolder holder, AlbumCourseListBean.CourseListBean bean) {
        if (bean != null) {
            try {
                holder.setText(R.id.course_name, bean.getName());
                if(bean.getTeacher_name()!=null)
                    holder.setText(R.id.course_teacher_name, bean.getTeacher_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Duration is in seconds and format takes milliseconds, so "90" becomes 90000. An
                // empty string shows the format of 0. A null or non-numeric value throws
                // NumberFormatException, which is caught so the rest of the row still binds.
                if (!"".equals(bean.getDuration())) {

                    holder.setText(R.id.course_duration, DurationFormatter.format(Integer.parseInt(bean.getDuration()) * 1000, 1));
                } else
                    holder.setText(R.id.course_duration, DurationFormatter.format(0, 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int replace = 0;
            String url = null;
            try {
                // The placeholder is read before the cover lookup, so it is set even when the
                // lookup throws.
                replace = YLApp.coverPlaceholders[coverIndex];
                List<AlbumCourseListBean.CourseListBean.ExtCoverUrlBean> extCoverUrlBeans = bean.getExt_cover_url();
                // The first extension cover of type "1_1" wins; if there is none, cover_url is
                // used. A null extension list throws inside this try and leaves url null.
                for (AlbumCourseListBean.CourseListBean.ExtCoverUrlBean item : extCoverUrlBeans) {
                    if (item.getType().equals("1_1")) {
                        url = item.getUrl();
                        break;
                    }
                }
                if (url == null) url = bean.getCover_url();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                View view = holder.getView(R.id.course_learn_finish);

                //学习进度
                if (bean.getIs_learning_complete() == 1) {
                    holder.setTextColor(R.id.course_name, Color.parseColor("#4d000000"));
                    holder.setTextColor(R.id.course_teacher_name, Color.parseColor("#4d000000"));
                    holder.setTextColor(R.id.course_duration, Color.parseColor("#4d000000"));
                    holder.setTextColor(R.id.course_line,Color.parseColor("#4d000000"));
                    holder.setTextColor(R.id.course_learn_finish, Color.parseColor("#4d000000"));
                    view.setVisibility(View.VISIBLE);

                } else {
                    holder.setTextColor(R.id.course_name, Color.parseColor("#000000"));
                    holder.setTextColor(R.id.course_teacher_name, Color.parseColor("#99000000"));
                    holder.setTextColor(R.id.course_line,Color.parseColor("#99000000"));
                    holder.setTextColor(R.id.course_duration, Color.parseColor("#99000000"));
                    holder.setTextColor(R.id.course_learn_finish, Color.parseColor("#99000000"));
                    view.setVisibility(View.GONE);
                }

                //上次收听
                if (bean.getIs_listen()==null){
                    holder.setVisible(R.id.last_listener,false);

                    if (!"".equals(lastCourseId)&&lastCourseId.equals(bean.getCourse_id())){
                        holder.setVisible(R.id.last_listener,true);
                        holder.setTextColor(R.id.course_name, Color.parseColor("#00C0AD"));
                        holder.setTextColor(R.id.course_teacher_name, Color.parseColor("#00C0AD"));
                        holder.setTextColor(R.id.course_duration, Color.parseColor("#00C0AD"));
                        holder.setTextColor(R.id.course_learn_finish, Color.parseColor("#00C0AD"));
                        holder.setTextColor(R.id.course_line, Color.parseColor("#00C0AD"));
                    }
                }else {
                    // The marker shows when is_listen is "1" or the course matches lastCourseId.
                    // The empty check keeps the default "" from matching a course whose id is "".
                    if (bean.getIs_listen().equals("1") || (!"".equals(lastCourseId)&&lastCourseId.equals(bean.getCourse_id()))){
                        holder.setVisible(R.id.last_listener,true);
                        holder.setTextColor(R.id.course_name, Color.parseColor("#00C0AD"));
                        holder.setTextColor(R.id.course_teacher_name, Color.parseColor("#00C0AD"));
                        holder.setTextColor(R.id.course_duration, Color.parseColor("#00C0AD"));
                        holder.setTextColor(R.id.course_learn_finish, Color.parseColor("#00C0AD"));
                        holder.setTextColor(R.id.course_line, Color.parseColor("#00C0AD"));
                    }else {
                        holder.setVisible(R.id.last_listener,false);
                    }
                }
            }catch (Exception e){

            }
            // Declared outside the next try because the free-listening block after it also hides
            // the lock.
            ImageView lock;

            try {
                ImageView imageView = holder.getView(R.id.download_course_img);
                if (imageView != null) {
                    Glide.with(getContext()).load(url).fitCenter().error(replace).placeholder(replace).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                }

                TextView tv_can_X=holder.getView(R.id.tv_can_listener);
                lock=holder.getView(R.id.iv_course_lock);
                TextView tv_give=holder.getView(R.id.tv_give_course);
                //判断是否全站vip
                if(YLApp.getUserInfo()!=null&&YLApp.getUserInfo().getVipdata()!=null){
                    tv_can_X.setVisibility(View.GONE);
                }
                else if("6".equals(bean.getAlbum_id())){
                        if (purchasedAlbums!=null){
                            // Each entry that is not album "6" shows the lock, and the first album
                            // "6" entry decides and ends the loop. So in a non-empty list with no
                            // match, the lock stays visible.
                            for (int i=0;i<purchasedAlbums.size();i++){
                                AlbumMYPurchaseBean albumBean=purchasedAlbums.get(i);
                                if("6".equals(albumBean.getAlbum_id())){
                                    // Start and end are parsed to milliseconds and divided by 1000
                                    // to compare with online_time as seconds.
                                    long s_time=new DateUtil().parseToMillis(albumBean.getStart_time())/1000;
                                    long e_time=new DateUtil().parseToMillis(albumBean.getEnd_time())/1000;
                                    long on_time=Long.parseLong(bean.getOnline_time());
                                    // For a training purchase with update_time 100, s_time 200 and
                                    // e_time 300: a course online at 50 is locked, at 150 shows
                                    // the gift label, at 250 is listenable, and at 350 is locked.
                                    if (1==albumBean.getIs_training()){
                                        long update_time=Long.parseLong(albumBean.getGoods_period_info().getOnline_time());
                                        if (on_time<update_time){
                                            //不可听，显示锁
                                            tv_can_X.setVisibility(View.GONE);
                                            lock.setVisibility(View.VISIBLE);
                                            tv_give.setVisibility(View.GONE);
                                        }else if (on_time>=update_time&&on_time<s_time){
                                            //显示赠送标记
                                            tv_can_X.setVisibility(View.GONE);
                                            lock.setVisibility(View.GONE);
                                            tv_give.setVisibility(View.VISIBLE);
                                        }else if (on_time<=e_time){
                                            tv_can_X.setVisibility(View.VISIBLE);
                                            lock.setVisibility(View.GONE);
                                            tv_give.setVisibility(View.GONE);
                                        }else {
                                            //不可听，显示锁
                                            tv_can_X.setVisibility(View.GONE);
                                            lock.setVisibility(View.VISIBLE);
                                            tv_give.setVisibility(View.GONE);
                                        }
                                    }else {
                                        // Once e_time is before the current time, only courses
                                        // that went online within s_time..e_time are listenable
                                        // and the rest show the lock. Until then, all three badges
                                        // are hidden.
                                        if (e_time<System.currentTimeMillis()/1000){
                                            if (on_time<=e_time&&on_time>=s_time){
                                                tv_can_X.setVisibility(View.VISIBLE);
                                                lock.setVisibility(View.GONE);
                                                tv_give.setVisibility(View.GONE);
                                            }else {
                                                tv_can_X.setVisibility(View.GONE);
                                                lock.setVisibility(View.VISIBLE);
                                                tv_give.setVisibility(View.GONE);
                                            }
                                        }else {
                                            tv_can_X.setVisibility(View.GONE);
                                            lock.setVisibility(View.GONE);
                                            tv_give.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                }else {
                                    tv_can_X.setVisibility(View.GONE);
                                    lock.setVisibility(View.VISIBLE);
                                    tv_give.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            tv_can_X.setVisibility(View.GONE);
                            lock.setVisibility(View.VISIBLE);
                            tv_give.setVisibility(View.GONE);
                        }
                }else {
                    tv_can_X.setVisibility(View.GONE);
                    lock.setVisibility(View.GONE);
                    tv_give.setVisibility(View.GONE);
                }

            }catch (Exception e){
                e.printStackTrace();
                // Returning skips the free-listening block. It also makes lock definitely assigned
                // after this try, which the compiler needs before the next block uses it.
                return;
            }
            try {
                View test_learn=holder.getView(R.id.test_learn);
                // A free-listening course shows its tag and hides the lock, overriding the badge
                // rules above; that is why this block runs last.
                if (bean.getIs_free_listening()==1){
                    test_learn.setVisibility(View.VISIBLE);
                    lock.setVisibility(View.GONE);
                }else {
                    test_learn.setVisibility(View.GONE);
                }

            }catch (Exception e){

            }
        }

    }

    /**
     * Affects rows bound after the call; passing "" turns the highlight off.
     */
    public void setLastCourseId(String lastCourseId) {
        this.lastCourseId = lastCourseId;
    }
}
