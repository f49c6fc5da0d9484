/*
 * Shows a scrollable home page built from one JSON object: a banner, four category tiles and a
 * list of course sections. initView first renders any string saved under "YOUKE_MORE_DATA", then
 * asks ClassifyHomePresenter for fresh data. A result with code 20 comes back through onResult and
 * is drawn by renderHome, which builds a new adapter each time and swaps it into rvIndex.
 * renderHome also replaces the banners and classList fields, which the banner and tile click
 * handlers read by position. Pull-to-refresh and event code 8449 repeat the request, and
 * IsPlayBean events refresh the play icon.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.MoreShowActivity;
import com.lorvetec.ylyk.activity.PayForeignMagazineActivity;
import com.lorvetec.ylyk.activity.SearchNewActivity;
import com.lorvetec.ylyk.activity.SubjectActivity;
import com.lorvetec.ylyk.activity.foreignmagazine.ClassifyHomePresenter;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.activity.foreignmagazine.YoukeMoreClassifyActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.adapter.foreignmagazine.YoukeMoreHomeAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseActivity;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.IsPlayBean;
import com.lorvetec.ylyk.bean.RadioStationHomePageBean;
import com.lorvetec.ylyk.bean.YoukeMoreClassBean;
import com.lorvetec.ylyk.bean.YoukeMoreHomeBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游课大全
 */
public class YoukeMoreFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener,MvpView {

    @BindView(R.id.layout_no_network)
    View layoutNoNetwork;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.btn_refresh_network)
    Button btnRefreshNetwork;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.imv_audio)
    ImageView imvAudio;
    Unbinder unbinder;
    /**
     * Copy of the global playing state; isPlay refreshes it and updatePlayIcon reads it.
     */
    private boolean playing = false;
    /**
     * Replaced on every renderHome; the page click handler onItemClick(int) looks up the clicked banner by
     * index here, so it must match the list handed to the banner.
     */
    private List<RadioStationHomePageBean.BannerBean> banners;
    /**
     * Banner found in the header inflated by the latest renderHome; initBanner configures this
     * instance.
     */
    ConvenientBanner banner;
    /**
     * Category list parsed from "new_class". Positions 0 to 3 fill the four header tiles, and
     * onClick reads the same positions, so the two must stay in step.
     */
    private List<YoukeMoreClassBean> classList;
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can swap the presenter. The fragment casts
        // presenter to ClassifyHomePresenter whenever it requests data, so any replacement must be
        // of that type.
        return newPresenter();
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static YoukeMoreFragment newInstance() {
        Bundle bundle = new Bundle();
        YoukeMoreFragment fragment = new YoukeMoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(ApiResult result) {
        // Only code 20 is rendered; every other code is dropped with no change to the UI.
        switch (result.code){
            case 20:
                try {
                    Gson gson = new Gson();
                    // data is turned back into a JSON string so that network results and the
                    // cached string read in initView go through the same parsing path.
                    renderHome(gson.toJson(result.data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds a whole new page from the JSON string: a header with the banner and tiles, then one
     * adapter row per usable "other_part" entry. rvIndex gets the adapter only at the end. So an
     * exception anywhere before that, such as getJSONArray throwing on a missing "other_part", is
     * caught below and leaves the page already shown in place.
     */
    private void renderHome(String data){
        try {
            YoukeMoreHomeAdapter adapter=new YoukeMoreHomeAdapter();
            // Inflated with no parent, so the header gets its layout params only when the adapter
            // attaches it.
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_youke_more, null, false);
            banner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);

            View ll_free_course=headView.findViewById(R.id.ll_free_course);
            ll_free_course.setOnClickListener(this);
            View ll_topic=headView.findViewById(R.id.ll_topic);
            ll_topic.setOnClickListener(this);
            View ll_scene=headView.findViewById(R.id.ll_scene);
            ll_scene.setOnClickListener(this);
            View ll_english=headView.findViewById(R.id.ll_english);
            ll_english.setOnClickListener(this);

            ImageView iv_free_course=(ImageView) headView.findViewById(R.id.iv_free_course);
            TextView tv_free_course=(TextView) headView.findViewById(R.id.tv_free_course);
            ImageView iv_topic=(ImageView) headView.findViewById(R.id.iv_topic);
            TextView tv_topic=(TextView) headView.findViewById(R.id.tv_topic);
            ImageView iv_scene=(ImageView) headView.findViewById(R.id.iv_scene);
            TextView tv_scene=(TextView) headView.findViewById(R.id.tv_scene);
            ImageView iv_english=(ImageView) headView.findViewById(R.id.iv_english);
            TextView tv_english=(TextView) headView.findViewById(R.id.tv_english);
            // The header is added before any data rows, so it sits above them in the list.
            adapter.addHeaderView(headView, -1, LinearLayout.VERTICAL);


            try {
                // The banner height keeps a 135:335 ratio to the screen width less 40 dp. Example:
                // a width of 1080 px with dp2px(40) = 120 gives (960 * 135) / 335 = 129600 / 335 =
                // 386 px after integer division. Multiplying first matters, since 135 / 335 alone
                // is 0 in integer math. If the params are not LinearLayout params, the cast
                // throws, the exception is caught, and the banner keeps its layout height.
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                linearParams.height = (widthPixels - DensityUtils.dp2px(40.0F)) * 135 / 335;
                banner.setLayoutParams(linearParams);
            } catch (Exception e) {
                e.printStackTrace();
            }


            JSONObject jsonObject = new JSONObject(data);
            Gson gson = new Gson();
            // optString gives "" when "banner" is absent; Gson then yields null, so banners can be
            // null here. onItemClick(int) checks for that.
            String string = jsonObject.optString("banner");
            Type typeToken = new TypeToken<List<RadioStationHomePageBean.BannerBean>>() {
            }.getType();
            banners = gson.fromJson(string, typeToken);
            // Runs after banners is assigned, so the list the banner pages show is the same list
            // onItemClick(int) indexes.
            initBanner(banners);
            Gson gson1 = new Gson();
            String data1 = jsonObject.optString("new_class");
            Type typeToken1 = new TypeToken<List<YoukeMoreClassBean>>() {
            }.getType();
            classList = gson1.fromJson(data1, typeToken1);
            // Each of the first four entries fills one tile in the order free course, topic,
            // scene, english. Entries past index 3 are ignored, and a tile with no entry keeps
            // what its layout shows.
            for(int index=0;index<classList.size();index++){
                YoukeMoreClassBean youkeMoreClassBean=classList.get(index);
                // When a non-empty CDN sid is stored, the icon path gets the domain that
                // YLApp.getCdnDomain returns for that sid and the entry's bucket sid as a prefix.
                // Otherwise icon_url is loaded as it is.
                String QNSID = (String) SpUtils.get(YLApp.getContext(), "CDN_QINIU_SID", "");
                String imageUrl = youkeMoreClassBean.getIcon_url();
                if (!"".equals(QNSID)) {
                    imageUrl = YLApp.getCdnDomain(QNSID, youkeMoreClassBean.getIcon_url_bucket_sid()) + imageUrl;
                }
                switch (index){
                    case 0:
                        tv_free_course.setText(youkeMoreClassBean.getClass_name());
                        // The default class icon shows while loading and on failure; ALL keeps
                        // both the source and the transformed image in the disk cache.
                        Glide.with(YLApp.getContext())
                                .load(imageUrl)
                                .placeholder(R.mipmap.icon_youke_more_class_def)
                                .error(R.mipmap.icon_youke_more_class_def)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                .into(iv_free_course);
                        break;
                    case 1:
                        tv_topic.setText(youkeMoreClassBean.getClass_name());
                        Glide.with(YLApp.getContext())
                                .load(imageUrl)
                                .placeholder(R.mipmap.icon_youke_more_class_def)
                                .error(R.mipmap.icon_youke_more_class_def)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                .into(iv_topic);
                        break;
                    case 2:
                        tv_scene.setText(youkeMoreClassBean.getClass_name());
                        Glide.with(YLApp.getContext())
                                .load(imageUrl)
                                .placeholder(R.mipmap.icon_youke_more_class_def)
                                .error(R.mipmap.icon_youke_more_class_def)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                .into(iv_scene);
                        break;
                    case 3:
                        tv_english.setText(youkeMoreClassBean.getClass_name());
                        Glide.with(YLApp.getContext())
                                .load(imageUrl)
                                .placeholder(R.mipmap.icon_youke_more_class_def)
                                .error(R.mipmap.icon_youke_more_class_def)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                .into(iv_english);
                        break;
                }
            }


            // Each entry becomes at most one adapter row. "type" picks what the "list" string is
            // parsed into: 1 into goods, 2 into albums, 3 into live items. An entry with any other
            // type is built but never added, so it gives no row.
            JSONArray otherPart = jsonObject.getJSONArray("other_part");
            for(int i=0;i<otherPart.length();i++){
                YoukeMoreHomeBean youkeMoreHomeBean=new YoukeMoreHomeBean();
                JSONObject object = otherPart.optJSONObject(i);
                // Fields missing from an entry come back from optInt and optString as 0 and "".
                youkeMoreHomeBean.setType(object.optInt("type"));
                youkeMoreHomeBean.setTitle(object.optString("title"));
                youkeMoreHomeBean.setLine_num(object.optInt("line_num"));
                youkeMoreHomeBean.setExt_items(object.optString("ext_items"));
                switch (object.optInt("type")){
                    case 1:
                        Gson gson2 = new Gson();
                        String list = object.optString("list");
                        Type classBeans = new TypeToken<List<YoukeMoreHomeBean.GoodsBean>>() {
                        }.getType();
                        List<YoukeMoreHomeBean.GoodsBean> goodsBeans = gson2.fromJson(list, classBeans);
                        youkeMoreHomeBean.setGoods(goodsBeans);
                        adapter.addData(youkeMoreHomeBean);
                        break;
                    case 2:
                        Gson gson4 = new Gson();
                        String list4 = object.optString("list");
                        Type classBeans4 = new TypeToken<List<YoukeMoreHomeBean.AlbumsBean>>() {
                        }.getType();
                        List<YoukeMoreHomeBean.AlbumsBean> albumsBeans = gson4.fromJson(list4, classBeans4);
                        youkeMoreHomeBean.setAlbums(albumsBeans);
                        adapter.addData(youkeMoreHomeBean);
                        break;
                    case 3:
                        Gson gson3 = new Gson();
                        String list3 = object.optString("list");
                        Type classBeans3 = new TypeToken<List<YoukeMoreHomeBean.LiveBean>>() {
                        }.getType();
                        List<YoukeMoreHomeBean.LiveBean> live = gson3.fromJson(list3, classBeans3);
                        youkeMoreHomeBean.setLiveBeans(live);
                        adapter.addData(youkeMoreHomeBean);
                        break;
                }
            }
            // Setting a new adapter replaces the whole list, header included, so repeated renders
            // do not stack headers.
            rvIndex.setAdapter(adapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_youke_more_home, container, false);
    }

    @Override
    protected void initView() {
        // Overrides the default item params so rows without their own params fill the width and
        // wrap their height.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIndex.setLayoutManager(manager);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.yplan_theme_color);
        // The pull-down header is a progress indicator tinted with the theme color.
        swipe.setHeaderView(headerView);
        // Load-more is off, so only the pull-down refresh path below is expected to run.
        swipe.setEnableLoadmore(false);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // After 1600 ms, calls swipe.finishRefreshing() and requests the home data again. The result
                // arrives through onResult.
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe.finishRefreshing();
                        ((ClassifyHomePresenter) YoukeMoreFragment.this.presenter).requestHomeData(ApiResult.of(YoukeMoreFragment.this));
                    }
                }, 1600);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Only closes the load-more indicator after 1600 ms; it loads nothing.
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe.finishLoadmore();
                    }
                }, 1600);
            }
        });
        // A non-empty cached string is drawn at once, so the page has content before the network
        // answers. The request below then re-renders the page on success.
        String data= (String) SpUtils.get(YLApp.getContext(),"YOUKE_MORE_DATA","");
        if(!"".equals(data)){
            renderHome(data);
        }
        ((ClassifyHomePresenter) presenter).requestHomeData(ApiResult.of(YoukeMoreFragment.this));
    }

    /**
     * Creates the presenter that createPresenter hands to the base class.
     */
    protected ClassifyHomePresenter newPresenter() {
        return new ClassifyHomePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has created the view; unbinder is kept so
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; after this, the fields set by binding are null.
        unbinder.unbind();
    }
    /**
     * 初始化 banner
     * @param banners
     */
    private void initBanner(List<RadioStationHomePageBean.BannerBean> banners) {
        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            } }, banners)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.point_nomal, R.drawable.point_green})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .startTurning(5000);
    }

    /**
     * Page view for one banner entry: createView makes the ImageView, and UpdateUI loads the
     * entry's banner_url2 into it.
     */
    public class BannerViewHolder implements com.bigkoo.convenientbanner.holder.Holder<RadioStationHomePageBean.BannerBean> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to the fixed banner height set in renderHome.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, RadioStationHomePageBean.BannerBean data) {
            // (int)(Math.random() * 9) is 0 to 8; for example, 0.95 * 9 = 8.55 truncates to 8. The
            // same randomly chosen placeholder is shown while loading and on error.
            int v = (int) (Math.random() * 9);
            if (v >= YLApp.placeholderImages.length) v = 8;
            String imageUrl = data.getBanner_url2();
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(YLApp.placeholderImages[v]).error(YLApp.placeholderImages[v])
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }
    @Override
    public void onItemClick(int position) {
        // The click is logged to analytics first, with the id joined to "" so it is sent as a
        // string. Then type_id chooses the screen, and redirect_to carries the target: an int
        // album id for type 1 and a string for the other types. A type_id outside 1 to 5 only logs
        // the click.
        if (banners != null && banners.size() > 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bannerID", "" + banners.get(position).getId());
                jsonObject.put("bannerTitle", banners.get(position).getName());
                AnalyticsUtils.track("clickBanner", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RadioStationHomePageBean.BannerBean bannerBean = banners.get(position);
            String typeId = bannerBean.getType_id() + "";
            String redirectTo = bannerBean.getRedirect_to();
            switch (Integer.parseInt(typeId)) {
                case 1://专辑
                    Bundle bundle = new Bundle();
                    bundle.putInt("albumId", Integer.parseInt(redirectTo));
                    try {
                        // paytype_id is optional. If it is missing or not a number, the exception
                        // is swallowed and the bundle simply has no "paytype_id" key.
                        int payType=Integer.parseInt(bannerBean.getPaytype_id());
                        bundle.putInt("paytype_id",payType);
                    }catch (Exception e){

                    }
                    String albumTitle = bannerBean.getName();
                    bundle.putString("albumTitle", albumTitle);
                    AlbumCourseListActivity.start(getActivity(), bundle);
                    break;
                case 2:
                    try {
                        // Course banners also send a "homeclick" event with isbanner set to true.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("courseID", String.valueOf(redirectTo));
                        jsonObject.put("courseTitle", bannerBean.getName());
                        jsonObject.put("isbanner", true);
                        AnalyticsUtils.track("homeclick", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Builds a one-course album of type "2" from the banner's course id and name,
                    // so the audio player opens on that single course.
                    ArrayList<AlbumCourseListBean.CourseListBean> courseLists = new ArrayList<>();
                    AlbumCourseListBean.AlbumBean albumBean = new AlbumCourseListBean.AlbumBean();
                    albumBean.setType_id("2");
                    AlbumCourseListBean.CourseListBean courseListBean = new AlbumCourseListBean.CourseListBean();
                    courseListBean.setCourse_id(redirectTo + "");
                    courseListBean.setName(bannerBean.getName());
                    courseLists.add(courseListBean);

                    Intent courseIntent = new Intent(getActivity(), AudioPlayActivity.class);
                    AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();
                    albumCourseListBean.setAlbum(albumBean);
                    albumCourseListBean.setCourse_list(courseLists);
                    courseIntent.putExtra("courseDetailsBean", albumCourseListBean);
                    // This is an index into courseLists, which holds
                    // one entry.
                    courseIntent.putExtra("position", 0);
                    startActivity(courseIntent);
                    break;
                case 3:
                    //专栏
                    Bundle bundle2 = new Bundle();
                    // The column id is passed on as the raw redirect_to string.
                    bundle2.putString("specialId", redirectTo);
                    SubjectActivity.start(getActivity(), bundle2);
                    break;
                case 4:
                    Bundle bundle4 = new Bundle();
                    // For type 4, redirect_to is a link that MoreShowActivity opens, with the
                    // banner name as its title.
                    String urls = bannerBean.getRedirect_to();
                    String title = bannerBean.getName();
                    bundle4.putString("url", urls);
                    bundle4.putString("title", title);
                    MoreShowActivity.start(getActivity(), bundle4);
                    //外链地址
                    break;

                case 5:
                    // Needs login. Both branches pass redirect_to as "active_name" to
                    // PayForeignMagazineActivity; without login, the login screen opens instead.
                    if (YLApp.isLogin()) {
                        Bundle bundle3 = new Bundle();
                        if ("economist".equals(bannerBean.getRedirect_to())) {
                            bundle3.putString("active_name", bannerBean.getRedirect_to());
                            PayForeignMagazineActivity.start(getActivity(), bundle3);
                        }else {
                            bundle3.putString("active_name", bannerBean.getRedirect_to());

                            PayForeignMagazineActivity.start(getActivity(), bundle3);


                        }
                    } else {
                        LoginActivity.open(getActivity(), null);
                    }
                    break;
            }
        }

    }
    @Override
    public void onClick(View v) {
        // Each tile sends the id and name of the classList entry at its own position (0 free
        // course, 1 topic, 2 scene, 3 english), the same order renderHome used to fill them.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_free_course:
                bundle.putInt( "new_class_id",classList.get(0).getId());
                bundle.putString( "name",classList.get(0).getClass_name());
                YoukeMoreClassifyActivity.start(getActivity(), bundle);
                break;
            case R.id.ll_topic:
                bundle.putInt( "new_class_id",classList.get(1).getId());
                bundle.putString( "name",classList.get(1).getClass_name());
                YoukeMoreClassifyActivity.start(getActivity(), bundle);
                break;
            case R.id.ll_scene:
                bundle.putInt( "new_class_id",classList.get(2).getId());
                bundle.putString( "name",classList.get(2).getClass_name());
                YoukeMoreClassifyActivity.start(getActivity(), bundle);

                break;
            case R.id.ll_english:
                bundle.putInt( "new_class_id",classList.get(3).getId());
                bundle.putString( "name",classList.get(3).getClass_name());
                YoukeMoreClassifyActivity.start(getActivity(), bundle);
                break;
        }
    }

    @OnClick({R.id.imv_audio, R.id.iv_search})
    public void onViewClicked(View view) {
        YLApp yLApp = (YLApp) getActivity().getApplication();
        // Login state is read once and used only by the audio button.
        boolean isLogin = YLApp.isLogin();
        switch (view.getId()) {
            case R.id.imv_audio:
                // Without login, the user gets the login screen and a toast. With login, playback
                // is handed to the host activity, which must be a YLBaseActivity for the cast to
                // succeed.
                if (!isLogin) {
                    LoginActivity.open(getActivity(), null);
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    YLBaseActivity bActivity = (YLBaseActivity) getActivity();
                    if (bActivity != null) {
                        bActivity.playCurrentAudio();
                    }
                }
                break;
            case R.id.iv_search:
                // Search opens with no bundle.
                SearchNewActivity.start(getActivity(), null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(IsPlayBean playBean) {
        // The event's contents are not used; the state is read from YLApp.isPlaying() each time.
        // ThreadMode.MAIN lets updatePlayIcon change the view directly.
        playing = YLApp.isPlaying();
        updatePlayIcon();
    }

    @Override
    protected void onEventMessage(EventMessage messageEvent) {
        switch (messageEvent.getCode()) {
            // Code 8449 requests the home data again, and the result is drawn through onResult;
            // other codes are ignored.
            case 8449:
                ((ClassifyHomePresenter) presenter).requestHomeData(ApiResult.of(this));
                break;
        }
    }


    /**
     * While playing, shows the animated icon decoded at 24 dp square; DATA keeps only the source
     * in the disk cache. Otherwise it shows the static play icon.
     */
    public void updatePlayIcon() {
        if (playing) {
            int wh = DensityUtils.dp2px(24.0F);
            Glide.with(YLApp.getContext()).asGif().load(Integer.valueOf(R.drawable.play_gif_black)).override(wh, wh).diskCacheStrategy(DiskCacheStrategy.DATA).into(imvAudio);
        } else {
            imvAudio.setImageResource(R.mipmap.nav_play_black);
        }

    }
}
