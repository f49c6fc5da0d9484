/*
 * Binds the rows of a foreign-magazine reading home screen, where each bean's type field (1 to 6)
 * picks a layout and a branch of bindItem. Type 1 builds a ViewPager of course cards and a
 * membership banner. The banner's state comes from login, VIP data, the auth period and
 * training-period times, and is stored as an int tag on tv_vip_pay for its click handler to read
 * later. Types 2 to 6 each fill a nested RecyclerView with a category, live, special, operation or
 * article adapter. Live rows call LiveApi through RxJava, and the most recent article adapter is
 * kept so appendArticles can add later pages.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.HttpException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.gcssloop.widget.RCRelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.InstallmentActivity;
import com.lorvetec.ylyk.activity.MoreShowActivity;
import com.lorvetec.ylyk.activity.PayForeignMagazineActivity;
import com.lorvetec.ylyk.activity.SubjectActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.activity.foreignmagazine.ForeignMagazineArticleActivity;
import com.lorvetec.ylyk.activity.foreignmagazine.ForeignMagazineClassifyActivity;
import com.lorvetec.ylyk.activity.live.LiveCourseActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumPurchaseActivity;
import com.lorvetec.ylyk.activity.singlecourse.PaySuccessActivity;
import com.lorvetec.ylyk.api.LiveApi;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.ForeignMagazineHomeBean;
import com.lorvetec.ylyk.bean.LiveInfoBean;
import com.lorvetec.ylyk.glide.RoundCornerTransform;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.DensityUtils;

import io.reactivex.Observer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外刊精读首页Adapter
 */

@NBSInstrumented
public class ForeignMagazineHomeAdapter extends BaseDelegateMultiAdapter<ForeignMagazineHomeBean, BaseViewHolder> {

    /**
     * Set by the most recent type-6 binding and replaced on each rebind. It stays null until such
     * a row binds, so appendArticles only has an effect after that.
     */
    ForeignMagazineLookAdapter articleAdapter;
    /**
     * Width in pixels, read once in the constructor and used for card and pager heights. A later
     * change in width is not picked up unless the adapter is re-created.
     */
    private final int screenWidth;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday),
     * so index 0 is the Sunday character and index 6 the Saturday one.
     */
    private String[] weekNames={"日","一","二","三","四","五","六"};

    public ForeignMagazineHomeAdapter() {
        // Starts with no data; rows are supplied later through the base adapter's data methods.
        super(null);

        // The row's view type is taken straight from the bean's type field, so the server value
        // decides both the layout and the branch run in bindItem.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ForeignMagazineHomeBean>() {
            @Override
            public int getItemType(java.util.List<? extends ForeignMagazineHomeBean> data, int position) { ForeignMagazineHomeBean entity = data.get(position);
                return entity.getType();
            }
        });

        // Types 3 to 6 share one layout. That is why each of those branches sets tv_title, the
        // tv_live_num visibility and rv_index_child itself. The type-2 layout carries the same
        // ids. A type without an entry here has no registered layout.
        getMultiTypeDelegate()
                .addItemType(1, R.layout.foreign_magazine_type1)
                .addItemType(2, R.layout.foreign_magazine_type3)
                .addItemType(3, R.layout.foreign_magazine_type2)
                .addItemType(4, R.layout.foreign_magazine_type2)
                .addItemType(5, R.layout.foreign_magazine_type2)
                .addItemType(6, R.layout.foreign_magazine_type2);

        // Uses the application context, so the width comes from the app's resources rather than
        // from a hosting activity.
        screenWidth = YLApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ForeignMagazineHomeBean o) {
        // All binding work is in bindItem; convert only forwards the holder and bean.
        bindItem(baseViewHolder, o);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders. The branches therefore reset
     * views they change, and they create new adapters, listeners and decorations instead of
     * keeping old ones. Anonymous listeners capture item and local views, so a click acts on the
     * bean that was bound when the listener was created.
     */
    protected void bindItem(BaseViewHolder holder, ForeignMagazineHomeBean item) {
        switch (holder.getItemViewType()) {
            case 1://外刊精读
                // One pager page per entry of item.getCourse_list(); the pages are built in the
                // loop further down.
                ViewPager vp_think = holder.getView(R.id.vp_think);

                // Shows the date of the page on screen. It is first set from course 0 in the loop
                // and then updated in onPageSelected.
                final TextView tv_time_radio = holder.getView(R.id.tv_radio_day);

                RCRelativeLayout rl_vip = holder.getView(R.id.rl_vip);
                ImageView iv_vip_icon = holder.getView(R.id.iv_vip_icon);
                TextView tv_vip_content = holder.getView(R.id.tv_vip_content);
                final TextView tv_vip_pay = holder.getView(R.id.tv_vip_pay);
                // Tag 1 is the default click action. It stays 1 when the banner is hidden for VIP
                // users, and when the try below throws before another tag is written. The click
                // listener reads the tag when tapped, so it always uses the latest state.
                tv_vip_pay.setTag(1);
                ImageView iv_vip_right_arrow = holder.getView(R.id.iv_vip_right_arrow);//右箭头
                ImageView iv_vip_right_question = holder.getView(R.id.iv_vip_right_question);//右问号
                // Resets the arrow and question icons, because a recycled holder may still show
                // the study-phase state (arrow hidden, question visible).
                iv_vip_right_arrow.setVisibility(View.VISIBLE);
                iv_vip_right_question.setVisibility(View.GONE);

                final List<View> viewList = new ArrayList<>();
                final List<ForeignMagazineHomeBean.CourseListBean> courseListBeans = item.getCourse_list();
                // hasAuth, isTraining and the three period times are written by the banner logic
                // and read again by the lock logic in the course loop. They stay false or 0 for
                // VIP users, users without a purchase, guests, and when the try throws early.
                boolean hasAuth=false;
                boolean isTraining=false;
                long startTime=0,ye_end_time=0,end_time=0;

                // Any exception in the chain of getters is caught and printed. The banner then
                // keeps whatever the lines above and the layout already gave it, and tag 1 stays
                // in place.
                try {
                    if (YLApp.isLogin()){
                        // A non-null vipdata hides the banner entirely. hasAuth stays false, so
                        // the lock logic later leaves locks at their layout default.
                        if (YLApp.getUserInfo()!=null&&YLApp.getUserInfo().getVipdata()!=null){
                            rl_vip.setVisibility(View.GONE);
                        }else if (0 != item.getAuth_info().getEnd_time()){
                            hasAuth=true;
                            // Server times are in seconds, so the clock in milliseconds is divided
                            // by 1000 before any comparison.
                            long current_time = (System.currentTimeMillis()/1000);

                            // An is_training value of 1 selects the training-period logic. The
                            // three goods_period_info times then decide between before start, the
                            // study phase, and finished.
                            if (1==item.getAuth_info().getIs_training()){//训练营

                                end_time=item.getGoods_period_info().getEnd_time();
                                startTime = item.getGoods_period_info().getStart_time();
                                ye_end_time = item.getGoods_period_info().getOnline_time();
                                isTraining=true;
                                // Before the period start, the banner shows the start date and tag
                                // 2. Tag 2 opens the page for adding the class teacher.
                                if (current_time<startTime){//未开课，未开学

                                    // Splits the DateUtil output on dots and reads index 1 as the
                                    // month and index 2 as the day, so it relies on a
                                    // year.month.day form. A shorter result throws here and is
                                    // caught by the outer try.
                                    String[] time = DateUtil.formatDate(startTime * 1000).split("\\.");
                                    tv_vip_content.setText("开课日期："+time[1]+"月"+time[2]+"日");
                                    tv_vip_pay.setText("添加班主任");
                                    tv_vip_pay.setTag(2);

                                    iv_vip_icon.setImageResource(R.mipmap.icon_con_calendar_def);//显示日历
                                    iv_vip_right_arrow.setImageResource(R.mipmap.icon_arrow_green);//右箭头
                                    iv_vip_icon.setVisibility(View.VISIBLE);
                                    rl_vip.setVisibility(View.VISIBLE);
                                    isTraining=true;

                                }else if (current_time>ye_end_time&&current_time<end_time+24*3600){//学习阶段

                                    // The study phase needs now to be after online_time and before
                                    // end_time plus 24*3600 seconds, so the whole last day of the
                                    // period still counts. Times from the start through
                                    // online_time fall to the final else instead.
                                    int the_few_days_of_period_start = item.getThe_few_days_of_period_start();
                                    int days=item.getGoods_period_info().getDays();
                                    // While the period-day counter is below the period length, the
                                    // banner shows progress with tag 3. For example, day 5 of a
                                    // 21-day period gives "Day 5/21". Once the counter reaches the
                                    // length, it switches to the upgrade prompt with tag 4.
                                    if (the_few_days_of_period_start<days){

                                        tv_vip_content.setText("Day "+the_few_days_of_period_start+"/"+days);
                                        // Html.fromHtml renders the font and big tags, so the
                                        // sign-in day count appears larger and in the accent
                                        // colour inside the button text.
                                        tv_vip_pay.setText(Html.fromHtml("已坚持学习"+"<font color='#00C0AD'><big> "+item.getStart_class_sign_days()+" </big></font>"+"天"));
                                        // Tag 3 makes a click open the streak dialog, which shows
                                        // the period length from goods_period_info.
                                        tv_vip_pay.setTag(3);

                                        iv_vip_icon.setImageResource(R.mipmap.icon_con_calendar_def);//日历
                                        iv_vip_right_arrow.setVisibility(View.GONE);//右箭头
                                        iv_vip_right_question.setVisibility(View.VISIBLE);
                                        iv_vip_icon.setVisibility(View.VISIBLE);
                                        rl_vip.setVisibility(View.VISIBLE);
                                        tv_vip_content.setPadding(0,0,DensityUtils.dp2px(20),0);
                                        isTraining=true;

                                    }else {

                                        //升级外刊VIP, 继续学习外刊课程
                                        tv_vip_content.setText("升级外刊VIP, 继续学习外刊课程");
                                        tv_vip_pay.setText("");
                                        // Tag 4 and tag 5 share one click path: an analytics
                                        // event, then the pay page.
                                        tv_vip_pay.setTag(4);//升级外刊VIP

                                        iv_vip_icon.setImageResource(R.mipmap.icon_con_lesson_def);//课程表
                                        iv_vip_right_arrow.setImageResource(R.mipmap.icon_con_green_arrow_def);//右箭头
                                        iv_vip_icon.setVisibility(View.VISIBLE);
                                        rl_vip.setVisibility(View.VISIBLE);
                                        isTraining=true;

                                    }

                                }else {//营期结束

                                    // Reached when now is at or after end_time plus one day, or
                                    // between the start and online_time. Both show the same
                                    // upgrade prompt as an exhausted study phase.
                                    tv_vip_content.setText("升级外刊VIP, 继续学习外刊课程");
                                    tv_vip_pay.setText("");
                                    tv_vip_pay.setTag(4);//升级外刊VIP

                                    iv_vip_icon.setImageResource(R.mipmap.icon_con_lesson_def);//课程表
                                    iv_vip_right_arrow.setImageResource(R.mipmap.icon_con_green_arrow_def);//右箭头
                                    iv_vip_icon.setVisibility(View.VISIBLE);
                                    rl_vip.setVisibility(View.VISIBLE);
                                    isTraining=true;

                                }

                            }else if (current_time <= item.getAuth_info().getEnd_time()) {//期间

                                // A non-training purchase that is still valid hides the banner.
                                // hasAuth is true, but startTime stays 0, so the course loop skips
                                // its lock logic.
                                rl_vip.setVisibility(View.GONE);

                            }else {//过期

                                //续费外刊VIP, 继续学习外刊课程
                                tv_vip_content.setText("续费外刊VIP, 继续学习外刊课程");
                                // Past the auth end time, the banner offers renewal with tag 5,
                                // which opens the same pay page as tag 4.
                                tv_vip_pay.setText("");
                                tv_vip_pay.setTag(5);//续费

                                iv_vip_icon.setImageResource(R.mipmap.icon_con_lesson_def);//课程表
                                iv_vip_right_arrow.setImageResource(R.mipmap.icon_con_green_arrow_def);//右箭头
                                iv_vip_icon.setVisibility(View.VISIBLE);
                                rl_vip.setVisibility(View.VISIBLE);

                            }
                        }else {//没买过服务

                            // No purchase record: tag 1 sends a logged-in user to the album
                            // purchase page.
                            tv_vip_content.setText("免费参与「外刊精读计划」");
                            tv_vip_pay.setText("");
                            tv_vip_pay.setTag(1);//参与外刊精读

                            iv_vip_icon.setImageResource(R.mipmap.icon_con_lesson_def);
                            iv_vip_right_arrow.setImageResource(R.mipmap.icon_arrow_green);
                            iv_vip_icon.setVisibility(View.VISIBLE);
                            rl_vip.setVisibility(View.VISIBLE);

                        }
                    }else {//未登录

                        // Guests see the same free-join prompt, but the click handler sends them
                        // to login before any tag is read.
                        tv_vip_content.setText("免费参与「外刊精读计划」");
                        tv_vip_pay.setText("");
                        tv_vip_pay.setTag(1);//参与外刊精读

                        iv_vip_icon.setImageResource(R.mipmap.icon_con_lesson_def);
                        iv_vip_right_arrow.setImageResource(R.mipmap.icon_arrow_green);
                        iv_vip_icon.setVisibility(View.VISIBLE);
                        rl_vip.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                rl_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login check comes before the tag switch, so a guest never reaches
                        // the purchase or teacher pages from here.
                        if (!YLApp.isLogin()){
                            LoginActivity.open(getContext(),null);
                            Toast.makeText(getContext(),"请先登录",Toast.LENGTH_SHORT).show();
                        }else {
                            // The tag is always stored as an Integer in this method, so the cast
                            // unboxes to one of 1 to 5. Other values fall to the empty default
                            // case.
                            switch ((int)tv_vip_pay.getTag()){
                                case 1:
                                    // is_finished is turned into a string and compared with "1".
                                    // Only a value of exactly 1 sets albumIsFinish to true.
                                    String isFinish = item.getAuth_info().getIs_finished() + "";//1结束

                                    Bundle bundle = new Bundle();
                                    try {
                                        if (isFinish.equals("1")) {
                                            bundle.putBoolean("albumIsFinish", true);
                                        } else {
                                            bundle.putBoolean("albumIsFinish", false);
                                        }
                                    } catch (Exception e) {
                                        bundle.putBoolean("albumIsFinish", false);
                                    }
                                    // An album id of 0 falls back to 6, and paytype_id is fixed at
                                    // 4. The title comes from auth_info, which the course loop has
                                    // already overwritten with course 0's album name.
                                    if (item.getAlbum_id() == 0) {
                                        bundle.putInt("albumId", 6);
                                    } else {
                                        bundle.putInt("albumId", item.getAlbum_id());
                                    }
                                    bundle.putInt("paytype_id", 4);
                                    bundle.putString("albumTitle", item.getAuth_info().getAlbum_name());
                                    // Casts the context to Activity, so this path requires the
                                    // adapter to have been given an activity context; any other
                                    // context throws ClassCastException.
                                    AlbumPurchaseActivity.start((Activity) getContext(),bundle);
                                    break;
                                case 2:
                                    //班主任跳转
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    // Builds a purchase bean from auth_info for the success page
                                    // in "add teacher" mode. Start and end seconds are multiplied
                                    // by 1000L, as longs, and formatted in the device's default
                                    // time zone.
                                    AlbumMYPurchaseBean headInfo = new AlbumMYPurchaseBean();
                                    String name = item.getAuth_info().getAlbum_name();
                                    //专辑id
                                    int album_id = item.getAuth_info().getAlbum_id();
                                    //有效期开始时间
                                    String start_time = sdf.format(item.getAuth_info().getStart_time() * 1000L);
                                    //有效期结束时间
                                    String end_time = sdf.format(item.getAuth_info().getEnd_time() * 1000L);
                                    int is_training = item.getAuth_info().getIs_training();
                                    headInfo.setName(name);
                                    headInfo.setAlbum_id(album_id);
                                    headInfo.setStart_time(start_time);
                                    headInfo.setEnd_time(end_time);
                                    headInfo.setIs_training(is_training);

                                    AlbumMYPurchaseBean.XdyInfoBean xdy_info = new AlbumMYPurchaseBean.XdyInfoBean();
                                    // The xdy id is an int in auth_info but a string in the bean,
                                    // hence the concatenation with an empty string.
                                    xdy_info.setId(item.getAuth_info().getXdy_id() + "");
                                    headInfo.setXdy_info(xdy_info);

                                    Bundle bundle2 = new Bundle();
                                    bundle2.putParcelable("bean", headInfo);
                                    bundle2.putString("type","添加班主任");
                                    // The type string tells the success page which mode to show;
                                    // the bean travels as a Parcelable under the "bean" key.
                                    PaySuccessActivity.start((Activity) getContext(),bundle2);

                                    break;
                                case 3:
                                    //学习天数

                                    showStreakDialog(item.getGoods_period_info().getDays());

                                    break;
                                case 4:
                                case 5:
                                    // Records the buy click as an analytics event before opening
                                    // the pay page, which gets an empty bundle.
                                    AnalyticsUtils.trackViewClick(v, "homepage_newspaper_buy");
                                    PayForeignMagazineActivity.start(getContext(),new Bundle());

                                    break;

                                default:
                                    break;

                            }
                        }
                    }
                });
                // Tapping the date header sends a logged-in user to the album course list, with
                // the same bundle keys as the tag-1 purchase path. Guests go to login, without the
                // toast the banner shows.
                holder.getView(R.id.rl_radio_day).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (YLApp.isLogin()) {
                            String isFinish = item.getAuth_info().getIs_finished() + "";//1结束
                            Bundle bundle = new Bundle();
                            try {
                                if (isFinish.equals("1")) {
                                    bundle.putBoolean("albumIsFinish", true);
                                } else {
                                    bundle.putBoolean("albumIsFinish", false);
                                }
                            } catch (Exception e) {
                                bundle.putBoolean("albumIsFinish", false);
                            }
                            if (item.getAlbum_id() == 0) {
                                bundle.putInt("albumId", 6);
                            } else {
                                bundle.putInt("albumId", item.getAlbum_id());
                            }
                            bundle.putInt("paytype_id", 4);
                            bundle.putString("albumTitle", item.getAuth_info().getAlbum_name());
                            AlbumCourseListActivity.start(getContext(), bundle);
                        } else {
                            LoginActivity.open(getContext(), null);
                        }
                    }
                });

                // Reads the course list size outside any try, so a null course list fails the
                // whole bind, unlike the guarded banner logic.
                int count = courseListBeans.size();

                for (int index = 0; index < count; index++) {
                    // Copied so each page's click listener keeps its own index, which is passed to
                    // the player as its start position.
                    int position = index;
                    // Page views are inflated fresh on every bind, so each card starts from its
                    // layout defaults and no state carries over from a recycled row.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.foreign_magazine_item1, null);

                    final ForeignMagazineHomeBean.CourseListBean courseListBean = courseListBeans.get(index);
                    RelativeLayout rl_content= (RelativeLayout) view.findViewById(R.id.rl_content);

                    if (index==0){
                        // Overwrites auth_info's album name with course 0's. The banner and header
                        // click handlers read it at tap time and so pass this name as albumTitle.
                        item.getAuth_info().setAlbum_name(courseListBeans.get(0).getAlbum_name());

                        // Gives the header the first course's date without the year, so today and
                        // yesterday become "Today" and "Yesterday".
                        setDateText( courseListBeans.get(0).getOnline_time(), tv_time_radio,false);
                        // Page 0 starts with 10dp left padding, the same rule onPageSelected
                        // applies to a selected page that is not the last.
                        rl_content.setPadding(DensityUtils.dp2px(10),0,0,0);
                    }

                    TextView tv_update = view.findViewById(R.id.tv_update);
                    ImageView iv_user_headimg = view.findViewById(R.id.iv_user_headimg);
                    TextView tv_presenter_course = view.findViewById(R.id.tv_presenter_course);
                    ImageView iv_course_lock = view.findViewById(R.id.iv_course_lock);
                    ImageView iv_classify_headimg = view.findViewById(R.id.iv_classify_headimg);
                    TextView tv_classify_name = view.findViewById(R.id.tv_classify_name);
                    TextView tv_name = view.findViewById(R.id.tv_name);
                    ImageView iv_radio_viewpager = view.findViewById(R.id.iv_radio_viewpager);
                    ImageView iv_grey_bg = view.findViewById(R.id.iv_grey_bg);
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    TextView tv_study_num = view.findViewById(R.id.tv_study_num);
                    final long finalStartTime1=startTime;
                    final long finalYe_end_time1=ye_end_time;
                    final boolean finalIsTraining=isTraining;

                    RelativeLayout rl_img_course = view.findViewById(R.id.rl_img_course);
                    RelativeLayout.LayoutParams lp_rl_radio_viewpager = new RelativeLayout.LayoutParams(rl_img_course.getLayoutParams());

                    int padding = DensityUtils.dp2px(40);

                    // Card height is (width minus 40dp) times 412 divided by 335, in integer
                    // arithmetic. For example, a 1080 px width with 120 px padding gives 960 * 412
                    // / 335 = 1180 px.
                    lp_rl_radio_viewpager.height = (screenWidth - padding) * 412 / 335;
                    rl_img_course.setLayoutParams(lp_rl_radio_viewpager);

                    // The source row shows only when the name is non-blank after trimming. A null
                    // source_info leaves both views at their layout visibility.
                    if (courseListBean.getSource_info() != null) {
                        if (courseListBean.getSource_info().getName() != null && !"".equals(courseListBean.getSource_info().getName().trim())) {
                            tv_classify_name.setVisibility(View.VISIBLE);
                            iv_classify_headimg.setVisibility(View.VISIBLE);

                            Glide.with(YLApp.getContext())
                                    .load(courseListBean.getSource_info().getIcon())
                                    .centerCrop()
                                    .placeholder(R.mipmap.icon_hepburn)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(new BitmapTransformation[]{new RoundCornerTransform(YLApp.getContext(), 2)})
                                    .into(iv_classify_headimg);
                            tv_classify_name.setText(courseListBean.getSource_info().getName());
                        } else {
                            tv_classify_name.setVisibility(View.GONE);
                            iv_classify_headimg.setVisibility(View.GONE);
                        }
                    }
                    // Writes the course date with the year into tv_update; the lock logic below
                    // may replace it with a status label or clear it.
                    setDateText( courseListBeans.get(index).getOnline_time(), tv_update,true);

                    // Only the first teacher is shown. An empty list leaves the name and avatar at
                    // layout defaults, while a null list throws.
                    if (courseListBean.getTeacher_list().size() > 0) {
                        tv_name.setText(courseListBean.getTeacher_list().get(0).getName());
                        Glide.with(YLApp.getContext())
                                .load(courseListBean.getTeacher_list().get(0).getAvatar_url())
                                .centerCrop()
                                .placeholder(R.mipmap.icon_hepburn)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_user_headimg);
                    }
                    tv_title.setText(courseListBean.getName());
                    tv_study_num.setText(courseListBean.getUser_count() + "人已学习");
                    // The auth window is read inside its own try; it stays 0 when auth_info is
                    // missing, and then the "learning" check below fails for any course with a
                    // positive time.
                    long auth_start=0,auth_end_time=0;

                    try {
                        auth_start=item.getAuth_info().getStart_time();
                        auth_end_time = item.getAuth_info().getEnd_time();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The presenter label starts hidden on every card and is shown only in the
                    // before-start branch below.
                    tv_presenter_course.setVisibility(View.GONE);
                    if (YLApp.isLogin()) {
                        // Runs only when the banner reached a training branch, since only those
                        // branches set startTime. Guests and other users keep the lock at its
                        // layout default.
                        if (hasAuth&&finalStartTime1>0) {
                            if (true == finalIsTraining) {

                                long course_time = courseListBean.getOnline_time();

                                // Four ordered checks on the course's online time. Example with
                                // online_time 100, start 200 and auth window 150 to 400: a course
                                // at 90 is labelled preview, 180 shows the presenter label, 250 is
                                // unlocked, and 500 is locked.
                                if (course_time <= finalYe_end_time1) {
                                    //预习课程
                                    tv_update.setText("预习课程");

                                } else if (course_time < finalStartTime1) {
                                    //可加入学习  添加班主任
                                    tv_update.setText("");
                                    tv_presenter_course.setVisibility(View.VISIBLE);
                                    iv_course_lock.setVisibility(View.GONE);
                                } else if (auth_start <= course_time && course_time <= auth_end_time){
                                    //正在学习
                                    iv_course_lock.setVisibility(View.GONE);
                                }else {

                                    //未解锁
                                    tv_update.setText("");
                                    iv_course_lock.setVisibility(View.VISIBLE);//锁
                                }

                            } else {
                                iv_course_lock.setVisibility(View.GONE);
                            }
                        }else {
                            iv_course_lock.setVisibility(View.GONE);
                        }
                    }

                    String cover_url = courseListBean.getCover_url();

                    // Picks a random placeholder index from 0 to 8; the same index is used for the
                    // placeholder and the error image.
                    int a = (int) (Math.random() * 9);
                    if (a>= YLApp.defaultCovers.length) {
                        a = 8;
                    }
                    try {
                        // The last ext cover whose type is "6_7" replaces the default cover URL.
                        // Any exception, such as a null list, is swallowed and the plain cover_url
                        // is kept.
                        for (int j = 0; j < courseListBean.getExt_cover_url().size(); j++) {
                            String typeYe = courseListBean.getExt_cover_url().get(j).getTypeX();

                            if ("6_7".equals(typeYe)) {
                                cover_url = courseListBean.getExt_cover_url().get(j).getUrl();
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Loads the cover with the random default as both placeholder and error image,
                    // rounded by the transform and cross-faded in.
                    Glide.with(YLApp.getContext())
                            .load(cover_url)
                            .placeholder(YLApp.defaultCovers[a])
                            .error(YLApp.defaultCovers[a])
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new BitmapTransformation[]{new RoundCornerTransform(YLApp.getContext(), 12)})
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .into(iv_radio_viewpager);

                    // A translucent black drawable goes through the same rounding transform as the
                    // cover, so the overlay's corners match the card image.
                    Glide.with(YLApp.getContext())
                            .load(new ColorDrawable(Color.parseColor("#1a000000")))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new BitmapTransformation[]{new RoundCornerTransform(YLApp.getContext(), 12)})
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .into(iv_grey_bg);

                    // The card tap first records an analytics event with the course id and title.
                    // JSON errors are only printed, and navigation still happens.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("newsID", courseListBean.getId() + "");
                                jsonObject.put("newsTitle", courseListBean.getName());
                                AnalyticsUtils.trackEvent("clickNewsCourse",jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The finish flag defaults to false when auth_info or its field is
                            // missing.
                            boolean isFinish_album = false;
                            String isFinish = "";
                            try {
                                isFinish = item.getAuth_info().getIs_finished() + "";
                                isFinish_album = isFinish.equals("1");

                            } catch (Exception e) {

                            }

                            String course_type = courseListBean.getCourse_type() + "";

                            // Course types 2 and 1 open the same player in the same way; any other
                            // type only produces the analytics event.
                            if ("2".equals(course_type)) {

                                Intent intent = new Intent(getContext(), AudioPlayActivity.class);

                                AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();
                                List<AlbumCourseListBean.CourseListBean> course_list = new ArrayList<>();
                                // Builds a playlist of every course in this row as id string and
                                // name, then passes the tapped page index, so the player can move
                                // between the row's courses.
                                for (int i = 0; i < courseListBeans.size(); i++) {
                                    AlbumCourseListBean.CourseListBean bean = new AlbumCourseListBean.CourseListBean();

                                    bean.setCourse_id(courseListBeans.get(i).getId() + "");
                                    bean.setName(courseListBeans.get(i).getName());
                                    course_list.add(bean);
                                }
                                albumCourseListBean.setCourse_list(course_list);
                                intent.putExtra("courseDetailsBean", albumCourseListBean);
                                intent.putExtra("position", position);
                                intent.putExtra("albumIsFinish", isFinish_album);

                                getContext().startActivity(intent);
                            } else if ("1".equals(course_type)) {

                                Intent intent = new Intent(getContext(), AudioPlayActivity.class);

                                AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();
                                List<AlbumCourseListBean.CourseListBean> course_list = new ArrayList<>();
                                for (int i = 0; i < courseListBeans.size(); i++) {
                                    AlbumCourseListBean.CourseListBean bean = new AlbumCourseListBean.CourseListBean();

                                    bean.setCourse_id(courseListBeans.get(i).getId() + "");
                                    bean.setName(courseListBeans.get(i).getName());
                                    course_list.add(bean);
                                }
                                albumCourseListBean.setCourse_list(course_list);
                                intent.putExtra("courseDetailsBean", albumCourseListBean);
                                intent.putExtra("position", position);
                                intent.putExtra("albumIsFinish", isFinish_album);

                                getContext().startActivity(intent);

                            }
                        }
                    });

                    viewList.add(view);
                }

                // Keeps a reference to the list for the page listener, which reads dates by page
                // index.
                List<ForeignMagazineHomeBean.CourseListBean> finalCourseListBeans = courseListBeans;
                ViewListPagerAdapter viewListPagerAdapter = new ViewListPagerAdapter(viewList);
                // ViewPager raises limits below 1 to 1, so the pages next to the selected one stay
                // attached.
                vp_think.setOffscreenPageLimit(0);
                vp_think.setAdapter(viewListPagerAdapter);
                // The margin is 30 raw pixels, not converted from dp like the paddings here.
                vp_think.setPageMargin(30);
                LinearLayout.LayoutParams lp_vp_think = new LinearLayout.LayoutParams(vp_think.getLayoutParams());

                int padding = DensityUtils.dp2px(40);

                // The pager gets the same height formula as each card's image area, so the cards
                // fill it exactly.
                lp_vp_think.height = (screenWidth - padding) * 412 / 335;
                vp_think.setLayoutParams(lp_vp_think);
                // Clears old listeners first, so a recycled holder does not keep firing listeners
                // that captured an earlier row's views and data.
                vp_think.clearOnPageChangeListeners();
                vp_think.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                        try {

                            // Moves the header date to the selected course. An index past the
                            // list, or any other exception in this callback, is only printed.
                            setDateText( finalCourseListBeans.get(i).getOnline_time(), tv_time_radio,false);


                            // With more than one course, the last page flips the pager padding to
                            // 20dp left and 10dp right; other pages use 10dp left and 20dp right.
                            // A single-course row keeps the layout padding.
                            if (item.getCourse_list().size() > 1) {
                                if (i == item.getCourse_list().size() - 1) {
                                    vp_think.setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(10), 0);
                                } else {
                                    vp_think.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(20), 0);
                                }
                            }

                            // Only the selected page's content gets 10dp on one side, the right on
                            // the last page and the left elsewhere. For example, selecting page 2
                            // of 3 gives it right padding, and pages 0 and 1 get zero.
                            for (int j = 0; j < viewList.size(); j++) {
                                RelativeLayout rl_content = (RelativeLayout) viewList.get(j).findViewById(R.id.rl_content);

                                if (i == j) {
                                    if (i == item.getCourse_list().size() - 1) {
                                        rl_content.setPadding(0, 0, DensityUtils.dp2px(10), 0);
                                    } else {
                                        rl_content.setPadding(DensityUtils.dp2px(10), 0, 0, 0);
                                    }

                                } else {
                                    rl_content.setPadding(0, 0, 0, 0);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

                break;
            case 2://分类
                // Captured as final for the click handler, which reads entries by position.
                final List<ForeignMagazineHomeBean.CategoryListBean> category_list = item.getCategory_list();

                // The count label in the shared title row is not used for categories.
                holder.setVisible(R.id.tv_live_num, false);

                TextView tv_title_classify = holder.getView(R.id.tv_title);
                tv_title_classify.getPaint().setFakeBoldText(true);
                tv_title_classify.setText(item.getSubject());

                RecyclerView rv_index_child_category = holder.getView(R.id.rv_index_child);

                // Removes decorations left by an earlier binding of this recycled holder before
                // adding the new one, so the offsets do not stack.
                for (int i = 0; i < rv_index_child_category.getItemDecorationCount(); i++) {
                    rv_index_child_category.removeItemDecorationAt(i);
                }

                LinearLayoutManager lm_category = new LinearLayoutManager(getContext());
                lm_category.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The first item gets a 20dp left inset and every item a 10dp right inset along
                // the horizontal list.
                rv_index_child_category.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.right = DensityUtils.dp2px(10);
                        if (parent.getChildLayoutPosition(view) == 0) {
                            outRect.left = DensityUtils.dp2px(20);
                        } else {
                            outRect.left = 0;
                        }
                    }
                });
                rv_index_child_category.setLayoutManager(lm_category);

                // A new adapter is made on each bind from the row's category list.
                ForeignMagazineHomeClassifyAdapter foreignMagazineHomeClassifyAdapter = new ForeignMagazineHomeClassifyAdapter(R.layout.foreign_magazine_item2, category_list);
                rv_index_child_category.setAdapter(foreignMagazineHomeClassifyAdapter);
                foreignMagazineHomeClassifyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                        // Passes the category's id, name, cover URL and cover bucket sid to the
                        // classify screen.
                        Bundle bundle = new Bundle();

                        bundle.putInt("id", category_list.get(i).getId());
                        bundle.putString("title", category_list.get(i).getCategory_name());
                        bundle.putString("image", category_list.get(i).getCover_url());
                        bundle.putString("image_sid", category_list.get(i).getCover_url_bucket_sid());

                        ForeignMagazineClassifyActivity.start(getContext(), bundle);
                    }
                });
                break;
            case 3://直播
                // Shown at first; the branches below hide it again for a live with no viewers or
                // an empty list.
                holder.setVisible(R.id.tv_live_num, true);

                TextView tv_title_live = holder.getView(R.id.tv_title);
                tv_title_live.getPaint().setFakeBoldText(true);

                RecyclerView rv_index_child_live = holder.getView(R.id.rv_index_child);

                LinearLayoutManager lm_live = new LinearLayoutManager(getContext());
                rv_index_child_live.setLayoutManager(lm_live);

                // Clears decorations from an earlier binding of this holder before adding the 20dp
                // bottom inset.
                for (int i = 0; i < rv_index_child_live.getItemDecorationCount(); i++) {
                    rv_index_child_live.removeItemDecorationAt(i);
                }

                rv_index_child_live.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.bottom = DensityUtils.dp2px(20);
                    }
                });

                // The same list object backs the live adapter below, so the reserve handlers
                // change what the list shows.
                List<ForeignMagazineHomeBean.LivePromptListBean> live_prompt_list = item.getLive_prompt_list();

                //判断数据   如果直播时间条件符合  人数后边有"人在线"字样
                if (live_prompt_list.size() > 0) {
                    long current_time = System.currentTimeMillis() / 1000;

                    //在直播状态  人数不为0， 显示正在直播
                    if (item.getLive_prompt_list().get(0).getBegin_time() <= current_time && current_time <= item.getLive_prompt_list().get(0).getEnd_time()) {
                        // The online-count suffix appears only when reserve_number is positive;
                        // otherwise the count is hidden during a live.
                        if (live_prompt_list.get(0).getReserve_number() > 0) {
                            holder.setText(R.id.tv_live_num, live_prompt_list.get(0).getReserve_number() + "人在线");
                            holder.setVisible(R.id.tv_live_num, true);//直播
                        } else {
                            holder.setVisible(R.id.tv_live_num, false);//直播
                        }
                        tv_title_live.setText("正在直播");
                        holder.setVisible(R.id.iv_live_icon, true);//直播
                    } else if (current_time > item.getLive_prompt_list().get(0).getEnd_time()) {
                        holder.setText(R.id.tv_live_num, "已结束");
                        tv_title_live.setText(item.getSubject());
                        holder.setVisible(R.id.iv_live_icon, false);//直播
                    } else {
                        // Before the live starts, the label shows the reserve count, and the title
                        // gets a schedule suffix built below.
                        holder.setText(R.id.tv_live_num, live_prompt_list.get(0).getReserve_number() + "人预约");
                        tv_title_live.setText(item.getSubject());

                        long ye_start_time = item.getLive_prompt_list().get(0).getBegin_time();

                        // Reads the clock again and fills two Calendars in the device's default
                        // time zone, one for the start and one for now, for the day comparisons.
                        long current_timestamp = System.currentTimeMillis() / 1000;
                        Calendar calendar_ye_start_time = Calendar.getInstance();
                        Calendar calendar_time =  Calendar.getInstance();
                        int year,month,day,week_number,hour,minute_num,apm;
                        int year_time,month_time,day_time,week_number_time;
                        try {
                            calendar_ye_start_time.setTimeInMillis(ye_start_time*1000);
                            calendar_time.setTimeInMillis(current_timestamp*1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //年
                        year=calendar_ye_start_time.get(Calendar.YEAR);
                        //月
                        month=calendar_ye_start_time.get(Calendar.MONTH) + 1;
                        //日
                        day=calendar_ye_start_time.get(Calendar.DATE);
                        //星期
                        week_number=calendar_ye_start_time.get(Calendar.DAY_OF_WEEK);
                        //时
                        hour=calendar_ye_start_time.get(Calendar.HOUR_OF_DAY);
                        //分
                        minute_num=calendar_ye_start_time.get(Calendar.MINUTE);
                        //上午下午
                        apm=calendar_ye_start_time.get(Calendar.AM_PM);
                        year_time=calendar_time.get(Calendar.YEAR);
                        //月
                        month_time=calendar_time.get(Calendar.MONTH) + 1;
                        //日
                        day_time=calendar_time.get(Calendar.DATE);
                        //星期
                        week_number_time=calendar_time.get(Calendar.DAY_OF_WEEK);
                        //时
                        int hour_time=calendar_time.get(Calendar.HOUR_OF_DAY);
                        //分
                        int minute_num_time=calendar_time.get(Calendar.MINUTE);
                        //上午下午
                        int apm_time=calendar_ye_start_time.get(Calendar.AM_PM);

                        // Zero-pads the hour and minute. For example, hour 9 and minute 5 become
                        // "09:05".
                        String hour_p=hour+"";
                        String minute_num_p=minute_num+"";
                        if (hour<10){
                            hour_p="0"+hour;
                        }
                        if (minute_num<10){
                            minute_num_p="0"+minute_num;
                        }
                        // A start on today's calendar date gets a today label. The tonight label
                        // is used only for PM starts at 18:00 or later.
                        if (year==year_time&&month==month_time&&day==day_time){

                            if (apm==1){//下午
                                if (hour>=18){
                                    tv_title_live.setText(item.getSubject()+"·今晚"+hour_p+":"+minute_num_p);
                                }else {
                                    tv_title_live.setText(item.getSubject()+"·今天"+hour_p+":"+minute_num_p);
                                }
                            }else {
                                tv_title_live.setText(item.getSubject()+"·今天"+hour_p+":"+minute_num_p);
                            }


                        }else {
                            // Counts calendar days rather than 24-hour spans; a result of 1 means
                            // tomorrow.
                            int days = daysBetween(calendar_time, calendar_ye_start_time);

                            if (days==1){
                                // Same evening rule as today: a PM start at 18:00 or later reads
                                // as tomorrow night.
                                if (apm==1){//下午
                                    if (hour>=18){
                                        tv_title_live.setText(item.getSubject()+"·明晚"+hour_p+":"+minute_num_p);
                                    }else {
                                        tv_title_live.setText(item.getSubject()+"·明天"+hour_p+":"+minute_num_p);
                                    }
                                }else {
                                    tv_title_live.setText(item.getSubject()+"·明天"+hour_p+":"+minute_num_p);
                                }

                            }else {
                                // The switch is on today's weekday and treats Monday to Sunday as
                                // one week. Each threshold is the number of days left until the
                                // next Monday. Example for a Wednesday (4): 2 to 4 days is this
                                // week, 5 to 11 is next week, and 12 or more shows the month and
                                // day.
                                switch (week_number_time){
                                    case 1:
                                        //周日
                                        if (days<=7){
                                            tv_title_live.setText(item.getSubject()+"·下周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else {
                                            tv_title_live.setText(item.getSubject()+"·"+month+"月"+day+"日"+hour_p+":"+minute_num_p);
                                        }


                                        break;
                                    case 2:
                                        //周一
                                        if (days<7){
                                            tv_title_live.setText(item.getSubject()+"·本周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else if (days<14){
                                            tv_title_live.setText(item.getSubject()+"·下周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else {
                                            tv_title_live.setText(item.getSubject()+"·"+month+"月"+day+"日"+hour_p+":"+minute_num_p);
                                        }
                                        break;
                                    case 3:
                                        //周二
                                        if (days<6){
                                            tv_title_live.setText(item.getSubject()+"·本周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else if (days<13){
                                            tv_title_live.setText(item.getSubject()+"·下周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else {
                                            tv_title_live.setText(item.getSubject()+"·"+month+"月"+day+"日"+hour_p+":"+minute_num_p);
                                        }
                                        break;
                                    case 4:
                                        //周三
                                        if (days<5){
                                            tv_title_live.setText(item.getSubject()+"·本周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else if (days<12){
                                            tv_title_live.setText(item.getSubject()+"·下周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else {
                                            tv_title_live.setText(item.getSubject()+"·"+month+"月"+day+"日"+hour_p+":"+minute_num_p);
                                        }
                                        break;
                                    case 5:
                                        //周四
                                        if (days<4){
                                            tv_title_live.setText(item.getSubject()+"·本周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else if (days<11){
                                            tv_title_live.setText(item.getSubject()+"·下周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else {
                                            tv_title_live.setText(item.getSubject()+"·"+month+"月"+day+"日"+hour_p+":"+minute_num_p);
                                        }
                                        break;
                                    case 6:
                                        //周五
                                        if (days<3){
                                            tv_title_live.setText(item.getSubject()+"·本周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else if (days<10){
                                            tv_title_live.setText(item.getSubject()+"·下周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else {
                                            tv_title_live.setText(item.getSubject()+"·"+month+"月"+day+"日"+hour_p+":"+minute_num_p);
                                        }
                                        break;
                                    case 7:
                                        //周六
                                        if (days<2){
                                            tv_title_live.setText(item.getSubject()+"·本周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else if (days<9){
                                            tv_title_live.setText(item.getSubject()+"·下周"+weekNames[week_number-1]+hour_p+":"+minute_num_p);
                                        }else {
                                            tv_title_live.setText(item.getSubject()+"·"+month+"月"+day+"日"+hour_p+":"+minute_num_p);
                                        }
                                        break;


                                }
                            }

                        }
                        // The live icon is shown only while a live is running.
                        holder.setVisible(R.id.iv_live_icon, false);//直播

                    }
                } else {
                    // With no live entries, the title falls back to the subject and the icon is
                    // hidden.
                    holder.setVisible(R.id.iv_live_icon, false);//直播
                    tv_title_live.setText(item.getSubject());
                }

                // The adapter wraps live_prompt_list itself, so changing its entries and calling
                // notifyItemChanged updates the rows directly.
                ForeignMagazineHomeLiveAdapter foreignMagazineHomeLiveAdapter = new ForeignMagazineHomeLiveAdapter(R.layout.foreign_magazine_item3, live_prompt_list);
                rv_index_child_live.setAdapter(foreignMagazineHomeLiveAdapter);
                foreignMagazineHomeLiveAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {

                        switch (view.getId()) {
                            case R.id.tv_live_btn:
                                // Guests are sent to login with a toast before anything is
                                // fetched.
                                if (!YLApp.isLogin()) {
                                    LoginActivity.open(getContext(), null);
                                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                                } else {

                                    // Only an unreserved entry starts the fetch; a reserved one
                                    // just shows a toast.
                                    if (live_prompt_list.get(i).getIs_reserve() == 0) {
                                        try {
                                            final int live_id = live_prompt_list.get(i).getId();
                                            // Fetches live info on the io scheduler and delivers
                                            // it on the main thread. A raw Observer is used, so
                                            // onNext casts its value to LiveInfoBean.
                                            ApiClient
                                                    .getInstance()
                                                    .create(LiveApi.class)
                                                    .getLiveInfo(live_id)
                                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                    .subscribe(new io.reactivex.Observer() {
                                                        @Override
                                                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                                                        }

                                                        @Override
                                                        public void onNext(Object liveInfoBean) {
                                                            handleLiveInfo((LiveInfoBean) liveInfoBean);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            Toast.makeText(getContext(), "获取直播信息失败", Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }

                                                        /**
                                                         * 处理直播信息
                                                         */
                                                        public void handleLiveInfo(LiveInfoBean bean) {
                                                            if (bean != null) {
                                                                //判断有没有权限
                                                                if (1 == bean.getInfo().getHas_permission()) {
                                                                    // With permission, the entry is marked reserved and
                                                                    // its count raised by one before the request.
                                                                    // reserveLive's onError undoes this if the request
                                                                    // fails.
                                                                    live_prompt_list.get(i).setIs_reserve(1);
                                                                    live_prompt_list.get(i).setReserve_number(live_prompt_list.get(i).getReserve_number() + 1);
                                                                    foreignMagazineHomeLiveAdapter.notifyItemChanged(i);
                                                                    reserveLive(foreignMagazineHomeLiveAdapter, live_id);
                                                                } else {
                                                                    //判断有没有分期信息
                                                                    if (YLApp.hasInstallment) {
                                                                        InstallmentActivity.start((Activity) getContext(),null);
                                                                    } else {
                                                                        //没有分期信息  则没有权限
                                                                        showUpgradeDialog(bean.getInfo().getPurchase_prompt());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            // Catches only errors thrown while building the
                                            // request chain. Request failures arrive in onError
                                            // instead.
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), "已预约", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                        }
                    }
                });
                foreignMagazineHomeLiveAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Row taps also need login and show the same toast as the reserve button.
                        if (false == YLApp.isLogin()) {
                            LoginActivity.open(getContext(), null);
                            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        } else {
                            long current_time = System.currentTimeMillis() / 1000;

                            // A live that is running or has ended first checks the installment
                            // flag, then opens the live course; a live that has not started only
                            // shows a toast.
                            if (item.getLive_prompt_list().get(i).getBegin_time() <= current_time && current_time <= item.getLive_prompt_list().get(i).getEnd_time()) {
                                if (YLApp.hasInstallment) {
                                    InstallmentActivity.start((Activity) getContext(),null);
                                } else {
                                    openLiveCourse(item.getLive_prompt_list().get(i).getId());
                                }
                            } else {
                                if (current_time > item.getLive_prompt_list().get(i).getEnd_time()) {
                                    if (YLApp.hasInstallment) {
                                        InstallmentActivity.start((Activity) getContext(),null);
                                    } else {
                                        openLiveCourse(item.getLive_prompt_list().get(i).getId());
                                    }
                                } else {
                                    Toast.makeText(getContext(), "直播未开始", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

                break;
            case 4://专题
                // The count label is not used for specials.
                holder.setVisible(R.id.tv_live_num, false);

                TextView tv_title_special = holder.getView(R.id.tv_title);
                tv_title_special.getPaint().setFakeBoldText(true);
                tv_title_special.setText(item.getSubject());

                RecyclerView rv_index_child_special = holder.getView(R.id.rv_index_child);
                ForeignMagazineSpecialAdapter specialAdapter;
                List<ForeignMagazineHomeBean.SpecialListBean> special_list;
                // The parity of the special count picks the layout: an even count fills a plain
                // two-column grid, and an odd count puts the first special in a header above a
                // grid of the rest.
                switch (item.getSpecial_list().size() % 2) {
                    case 0:
                        special_list = item.getSpecial_list();
                        specialAdapter = new ForeignMagazineSpecialAdapter(R.layout.foreign_magazine_item5, special_list);
                        // A two-column grid of all specials.
                        rv_index_child_special.setLayoutManager(new GridLayoutManager(getContext(), 2));

                        // Clears decorations from an earlier binding before adding the column
                        // insets.
                        for (int i = 0; i < rv_index_child_special.getItemDecorationCount(); i++) {
                            rv_index_child_special.removeItemDecorationAt(i);
                        }

                        rv_index_child_special.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // Even positions are the left column (20dp left, 10dp right); odd
                                // positions mirror this.
                                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                                    outRect.left = DensityUtils.dp2px(20);
                                    outRect.right = DensityUtils.dp2px(10);

                                } else {
                                    outRect.left = DensityUtils.dp2px(10);
                                    outRect.right = DensityUtils.dp2px(20);

                                }
                            }
                        });

                        rv_index_child_special.setAdapter(specialAdapter);
                        List<ForeignMagazineHomeBean.SpecialListBean> finalSpecial_list = special_list;
                        // Positions map straight onto the full list in the even case.
                        specialAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                try {
                                    JSONObject jsonObject=new JSONObject();
                                    jsonObject.put("specialID",finalSpecial_list.get(i).getId());
                                    jsonObject.put("specialTitle",finalSpecial_list.get(i).getName());
                                    AnalyticsUtils.trackEvent("clickSpecial",jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String id = finalSpecial_list.get(i).getId()+"";
                                Bundle bundle = new Bundle();
                                bundle.putString("specialId",id);
                                SubjectActivity.start((Activity) getContext(),bundle);
                            }
                        });
                        break;
                    case 1:
                        // subList returns a view backed by the row's own list, from element 1 to
                        // the end. With exactly one special, the grid is empty and only the header
                        // shows.
                        List<ForeignMagazineHomeBean.SpecialListBean> special_list_temp = new ArrayList<>();
                        if (item.getSpecial_list().size() > 1) {
                            special_list_temp = item.getSpecial_list().subList(1, item.getSpecial_list().size());
                        }
                        specialAdapter = new ForeignMagazineSpecialAdapter(R.layout.foreign_magazine_item5, special_list_temp);
                        rv_index_child_special.setLayoutManager(new GridLayoutManager(getContext(), 2));

                        // The header is inflated from the same item layout as the grid cells and
                        // is filled by hand from the first special.
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.foreign_magazine_item5, null);
                        specialAdapter.addHeaderView(inflate, -1, LinearLayout.VERTICAL);
                        TextView tv_yl_title = inflate.findViewById(R.id.tv_yl_title);
                        TextView tv_yl_dec = inflate.findViewById(R.id.tv_yl_dec);
                        ImageView iv_yl_img = inflate.findViewById(R.id.iv_yl_img);

                        // The first special feeds the header's title, description, cover and
                        // click.
                        final ForeignMagazineHomeBean.SpecialListBean headerSpecial = item.getSpecial_list().get(0);
                        tv_yl_title.setText(headerSpecial.getName());
                        tv_yl_dec.setText(headerSpecial.getDesc());
                        inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject jsonObject=new JSONObject();
                                    jsonObject.put("specialID",headerSpecial.getId());
                                    jsonObject.put("specialTitle",headerSpecial.getName());
                                    AnalyticsUtils.trackEvent("clickSpecial",jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                String id = headerSpecial.getId()+"";
                                Bundle bundle = new Bundle();
                                bundle.putString("specialId",id);
                                SubjectActivity.start((Activity) getContext(),bundle);
                            }
                        });
                        // The last ext cover of type "16_9" replaces the cover URL. There is no
                        // try here, so a null ext list throws.
                        String ye_url = headerSpecial.getCover_url();
                        for (int i = 0; i < headerSpecial.getExt_cover_url().size(); i++) {
                            String typeYe = headerSpecial.getExt_cover_url().get(i).getTypeX();

                            if ("16_9".equals(typeYe)) {
                                ye_url = headerSpecial.getExt_cover_url().get(i).getUrl();
                            }
                        }
                        // The header always uses default cover 1 as placeholder and error image,
                        // unlike the random index on the course cards.
                        Glide.with(YLApp.getContext())
                                .load(ye_url)
                                .placeholder(YLApp.defaultCovers[1])
                                .error(YLApp.defaultCovers[1])
                                .transform(new BitmapTransformation[]{new RoundCornerTransform(YLApp.getContext(), 8)})
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                .into(iv_yl_img);

                        // Clears decorations left from earlier bindings before adding the insets
                        // that allow for the header.
                        for (int i = 0; i < rv_index_child_special.getItemDecorationCount(); i++) {
                            rv_index_child_special.removeItemDecorationAt(i);
                        }

                        rv_index_child_special.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // Position 0 is the header and gets 20dp on both sides. The grid
                                // items are shifted by one, so odd positions are the left column
                                // and even ones the right.
                                int position = parent.getChildLayoutPosition(view);
                                if (position>0){
                                    if (1==position%2){
                                        outRect.left = DensityUtils.dp2px(20);
                                        outRect.right = DensityUtils.dp2px(10);

                                    }else {
                                        outRect.left = DensityUtils.dp2px(10);
                                        outRect.right = DensityUtils.dp2px(20);

                                    }
                                }else {

                                    outRect.left = DensityUtils.dp2px(20);
                                    outRect.right = DensityUtils.dp2px(20);
                                }

                            }
                        });
                        rv_index_child_special.setAdapter(specialAdapter);
                        specialAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                try {
                                    JSONObject jsonObject=new JSONObject();
                                    // The grid adapter's data starts at element 1 of the full
                                    // list, so i + 1 maps back to it. For example, the first grid
                                    // cell opens special_list[1].
                                    jsonObject.put("specialID",item.getSpecial_list().get(i+1).getId());
                                    jsonObject.put("specialTitle",item.getSpecial_list().get(i+1).getName());
                                    AnalyticsUtils.trackEvent("clickSpecial",jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String id = item.getSpecial_list().get(i+1).getId()+"";
                                Bundle bundle = new Bundle();
                                bundle.putString("specialId",id);
                                SubjectActivity.start((Activity) getContext(),bundle);
                            }
                        });

                        break;

                }

                break;
            case 5://运营位
                // The count label is not used for operation rows.
                holder.setVisible(R.id.tv_live_num, false);

                TextView tv_title_operation = holder.getView(R.id.tv_title);
                tv_title_operation.getPaint().setFakeBoldText(true);
                tv_title_operation.setText(item.getSubject());

                RecyclerView rv_index_child_operation = holder.getView(R.id.rv_index_child);
                rv_index_child_operation.setLayoutManager(new LinearLayoutManager(getContext()));

                for (int i = 0; i < rv_index_child_operation.getItemDecorationCount(); i++) {
                    rv_index_child_operation.removeItemDecorationAt(i);
                }
                // Each operation item gets a 20dp bottom inset; older decorations are cleared
                // first.
                rv_index_child_operation.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.bottom = DensityUtils.dp2px(20);
                    }
                });
                List<ForeignMagazineHomeBean.OperationPositionListBean> operation_position_list = item.getOperation_position_list();
                ForeignMagazineHomeYLAdapter operationAdapter = new ForeignMagazineHomeYLAdapter(R.layout.foreign_magazine_item4, operation_position_list);
                rv_index_child_operation.setAdapter(operationAdapter);
                operationAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                        // A course item opens the player with a one-entry playlist holding only
                        // its course id, at position 0. Course types other than 1 and 2 do
                        // nothing.
                        if ("course".equals(item.getOperation_position_list().get(i).getTypeX())) {//课程，去播放页面
                            if (2 == item.getOperation_position_list().get(i).getParams().getCourse_type()) {

                                Intent intent = new Intent(getContext(), AudioPlayActivity.class);
                                AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();
                                List<AlbumCourseListBean.CourseListBean> course_list = new ArrayList<>();

                                AlbumCourseListBean.CourseListBean bean = new AlbumCourseListBean.CourseListBean();
                                bean.setCourse_id(item.getOperation_position_list().get(i).getParams().getCourse_id() + "");
                                course_list.add(bean);
                                albumCourseListBean.setCourse_list(course_list);
                                intent.putExtra("courseDetailsBean", albumCourseListBean);
                                intent.putExtra("position", 0);
                                getContext().startActivity(intent);
                            } else if (1 == item.getOperation_position_list().get(i).getParams().getCourse_type()) {

                                Intent intent = new Intent(getContext(), AudioPlayActivity.class);

                                AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();

                                List<AlbumCourseListBean.CourseListBean> course_list = new ArrayList<>();

                                AlbumCourseListBean.CourseListBean bean = new AlbumCourseListBean.CourseListBean();
                                bean.setCourse_id(item.getOperation_position_list().get(i).getParams().getCourse_id() + "");
                                course_list.add(bean);
                                albumCourseListBean.setCourse_list(course_list);
                                intent.putExtra("courseDetailsBean", albumCourseListBean);
                                intent.putExtra("position", 0);
                                getContext().startActivity(intent);

                            }
                        } else if ("web_page".equals(item.getOperation_position_list().get(i).getTypeX())) {

                            // A web page item opens the web screen with its URL and a fixed title.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", item.getOperation_position_list().get(i).getParams().getUrl());
                            bundle.putString("title", "示例课堂");
                            MoreShowActivity.start(getContext(), bundle);

                        }
                    }
                });
                break;
            case 6://看过
                final List<ForeignMagazineHomeBean.ForeignArticleListBean> foreignArticleListBeans = item.getForeign_article_list();

                // The count label is not used for the article row.
                holder.setVisible(R.id.tv_live_num, false);

                TextView tv_title_look = holder.getView(R.id.tv_title);
                tv_title_look.getPaint().setFakeBoldText(true);
                tv_title_look.setText(item.getSubject());

                RecyclerView rv_index_child_look = holder.getView(R.id.rv_index_child);
                rv_index_child_look.setLayoutManager(new LinearLayoutManager(getContext()));

                for (int i = 0; i < rv_index_child_look.getItemDecorationCount(); i++) {
                    rv_index_child_look.removeItemDecorationAt(i);
                }
                // Each article gets a 20dp bottom inset after the older decorations are removed.
                rv_index_child_look.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.bottom = DensityUtils.dp2px(20);
                    }
                });

                // Stored in the field so appendArticles adds later pages to the adapter that is on
                // screen.
                articleAdapter = new ForeignMagazineLookAdapter(R.layout.foreign_magazine_item6, foreignArticleListBeans);

                rv_index_child_look.setAdapter(articleAdapter);
                articleAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                        Bundle bundle = new Bundle();
                        // Passes the article id and subject to the article screen.
                        bundle.putInt("id", foreignArticleListBeans.get(i).getId());
                        bundle.putString("name", foreignArticleListBeans.get(i).getSubject());

                        ForeignMagazineArticleActivity.start(getContext(), bundle);

                    }
                });
                break;
        }
    }

    /**
     * Fetches live info by id and opens the live screen with its URL and title when the user has
     * permission; otherwise it shows the upgrade dialog. The installment check is done by the
     * callers.
     */
    private void openLiveCourse(int id) {
        try {
            ApiClient
                    .getInstance()
                    .create(LiveApi.class)
                    .getLiveInfo(id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object liveInfoBean) {
                            handleLiveInfo((LiveInfoBean) liveInfoBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(getContext(), "获取直播信息失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }

                        /**
                         * 处理直播信息
                         */
                        public void handleLiveInfo(LiveInfoBean bean) {

                            // A null bean is ignored, so no screen or dialog appears.
                            if (bean != null) {
                                //判断有没有权限
                                if (1 == bean.getInfo().getHas_permission()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", bean.getInfo().getLive_url());
                                    bundle.putString("title", bean.getInfo().getTitle());
                                    LiveCourseActivity.start(getContext(), bundle);

                                } else {
                                    //没有权限
                                    showUpgradeDialog(bean.getInfo().getPurchase_prompt());

                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // A failure while building the request shows the same toast as a failed request.
            e.printStackTrace();
            Toast.makeText(getContext(), "获取直播信息失败", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * 显示权限暂无的弹框
     */
    private void showUpgradeDialog(String s) {
        // The upgrade action sits on the negative button and cancel on the positive one, so
        // Android places them by those roles, not by their labels.
        new AlertDialog
                .Builder(getContext())
                .setMessage(s)
                .setNegativeButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens the pay page with an empty bundle, the same target as banner tags
                        // 4 and 5.
                        PayForeignMagazineActivity.start(getContext(),new Bundle());
                        // Analytics records the dialog click after the dialog is dismissed.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .create()
                .show();
    }

    /**
     * Pages a fixed list of prebuilt views. The views are kept in the list when removed from the
     * pager, so the same View objects are added again when a page comes back.
     */
    class ViewListPagerAdapter extends PagerAdapter {

        private List<View> pages;

        public ViewListPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return pages != null && pages.size() > 0 ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own View, so identity is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container only; the list keeps it for reuse.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view must have no parent here, since Android's addView throws for a child that
            // is already attached; destroyItem removing it first keeps this true.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so all
            // pages are rebuilt.
            return POSITION_NONE;
        }
    }

    //连续学习天数弹框
    private void showStreakDialog(int number) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
        // The message states the streak window (the period length) and that finishing one article
        // a day adds one.
        normalDialog.setMessage("①：统计的是 "+number+" 天内的坚持天数" + "\n" + "②：当天学完一篇外刊课程后,天数自动+1");
        normalDialog.setPositiveButton("我知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        // A fresh dialog is created on each call and shown.
        AlertDialog waitingDialog = normalDialog.create();
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }


    //预约直播
    private void reserveLive(ForeignMagazineHomeLiveAdapter indexHomeLiveAdapter, int live_id) {

        // Sends the reserve request after the optimistic update made in the live row's handler.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("live_id", live_id);
            // The body is a JSON object whose only key, live_id, holds the id; the id is also
            // passed as a separate argument.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            ApiClient
                    .getInstance()
                    .create(LiveApi.class)
                    .reserveLive(requestBody, live_id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Object>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // A non-null emission shows the success toast.
                            if (o != null) {
                                Toast.makeText(getContext(), "预约成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Rolls back the optimistic update. Each entry with this id that is
                            // still marked reserved is unmarked, its count lowered by one, and its
                            // row refreshed.
                            for (int k = 0; k < indexHomeLiveAdapter.getData().size(); k++) {
                                ForeignMagazineHomeBean.LivePromptListBean reserved = indexHomeLiveAdapter.getData().get(k);
                                if (reserved.getId() == live_id && reserved.getIs_reserve() == 1) {
                                    reserved.setIs_reserve(0);
                                    reserved.setReserve_number(reserved.getReserve_number() - 1);
                                    indexHomeLiveAdapter.notifyItemChanged(k);
                                }
                            }
                            // For an HttpException, the response body text is shown as-is in the
                            // toast. Any other error gets a fixed message.
                            if (e instanceof HttpException) {
                                ResponseBody eb = ((HttpException) e).response().errorBody();

                                try {
                                    // The error body is read as one string and shown unparsed; a
                                    // read failure is only printed.
                                    String json = eb.string();
                                    Toast.makeText(getContext(), json, Toast.LENGTH_SHORT).show();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getContext(), "TIME IS OUT", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            // Only the JSON building is guarded; a failed request goes to onError.
            e.printStackTrace();
        }
    }

    /**
     * Depends on a type-6 row having been bound. Before that, articleAdapter is null, the call
     * fails inside the try, and nothing is added.
     */
    public void appendArticles(List<ForeignMagazineHomeBean.ForeignArticleListBean> foreign_article_list) {
        try {
            articleAdapter.addData(foreign_article_list);
            // Refreshes the whole article list after adding the new entries.
            articleAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a date label for a time in seconds. It returns 0 for "Yesterday", -1 for "Today" and
     * 1 for a formatted date.
     */
    private int setDateText(long update_time, TextView textView,boolean hasYear) {

        int this_year=0;

        long current_time = System.currentTimeMillis();
        String current_yyMMdd = DateUtil.formatDate(current_time);
        // One day is 1000 * 3600 * 24 = 86,400,000 ms, which fits in an int before it is
        // subtracted from the long time.
        String yesterday_yyMMdd = DateUtil.formatDate(current_time - 1000 * 3600 * 24);
        String update_date_yyMMdd = DateUtil.formatDate(update_time*1000);

        // The relative labels apply only when hasYear is false; with hasYear true, even today's
        // and yesterday's dates are formatted in full.
        if (yesterday_yyMMdd.equals(update_date_yyMMdd)&&!hasYear) {
            textView.setText("Yesterday");
        } else if(current_yyMMdd.equals(update_date_yyMMdd)&&!hasYear){
            textView.setText("Today");
            this_year=-1;
        }else {
            try {

                // Reads index 1 as the month number and index 2 as the day. For example, a month
                // field of 3 maps to "Mar" and a day field of "05" parses to 5.
                String[] split = update_date_yyMMdd.split("\\.");
                String month="";
                switch (Integer.parseInt(split[1])){
                    case 1:
                        month="Jan";
                        break;
                    case 2:
                        month="Feb";
                        break;
                    case 3:
                        month="Mar";
                        break;
                    case 4:
                        month="Apr";
                        break;
                    case 5:
                        month="May";
                        break;
                    case 6:
                        month="June";
                        break;
                    case 7:
                        month="July";
                        break;
                    case 8:
                        month="Aug";
                        break;
                    case 9:
                        month="Sept";
                        break;
                    case 10:
                        month="Oct";
                        break;
                    case 11:
                        month="Nov";
                        break;
                    case 12:
                        month="Dec";
                        break;
                }
                if (hasYear){
                    // With the year, the label is the month name, the day, a comma, and the raw
                    // year field.
                    textView.setText(month + " " + Integer.parseInt(split[2])+", "+split[0]);
                }else {
                    textView.setText(month + " " + Integer.parseInt(split[2]));
                }

            } catch (Exception e) {
                e.printStackTrace();
                // If parsing fails, the raw formatted date is shown instead.
                textView.setText(update_date_yyMMdd);
            }
            this_year=1;
        }

        return this_year;
    }
    /**
     * Counts calendar days from d1 to d2 by day of year, ignoring the time of day. Across years,
     * it adds the length of each year from d1's year up to the year before d2's, then adds the
     * day-of-year difference.
     */
    public static int daysBetween(Calendar d1, Calendar d2){

        int day1= d1.get(Calendar.DAY_OF_YEAR);
        int day2 = d2.get(Calendar.DAY_OF_YEAR);

        int year1 = d1.get(Calendar.YEAR);
        int year2 = d2.get(Calendar.YEAR);

        int timeDistance = 0 ;

        if(year1 != year2)
        {
            // Example across one year boundary: day 364 of a 365-day year to day 2 of the next
            // year gives 365 + (2 - 364) = 3.
            for(int i = year1 ; i < year2 ; i ++)
            {
                // Because && binds tighter than ||, a year divisible by 4 but not by 100, or any
                // year divisible by 400, counts 366 days.
                if(i%4==0 && i%100!=0 || i%400==0)
                {
                    timeDistance += 366;
                }
                else
                {
                    timeDistance += 365;
                }
            }

            timeDistance += (day2-day1) ;
        }
        else
        {
            // Prints the same-year difference to standard output before returning it.
            System.out.println("判断day2 - day1 : " + (day2-day1));
            // In the same year, the result is just the difference in day of year and can be
            // negative when d2 is earlier.
            timeDistance = day2 - day1;
        }
        return timeDistance;
    }
}
