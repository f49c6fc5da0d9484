/*
 * Hosts the desk screen: a search button, a play button and a container into which a
 * DeskVipFragment child is placed once user info is known. User info comes from YLApp in
 * onLoadPrepared and from UserInfoPresenter, which reports back through onUserInfoLoaded or
 * onDataError. Each successful load swaps in a fresh child fragment and saves the info as JSON.
 * String messages on EventBus trigger user-info reloads, and the payment message first refreshes
 * the cached list of bought albums. The isDestroyed flag stops child transactions once the view is
 * gone.
 */
package com.lorvetec.ylyk.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.MainActivity;
import com.lorvetec.ylyk.activity.SearchNewActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.base.YLBaseActivity;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.IsPlayBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.presenter.userinfo.UserInfoPresenter;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.api.MyBuyAlbumApi;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.zhy.autolayout.AutoFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
@SensorsDataIgnoreTrackAppViewScreen //神策
public class DeskFragment extends YLBaseFragment implements CareContract.DeskView {

    @BindView(R.id.fragment)
    AutoFrameLayout fragment;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    Unbinder unbinder;

    @BindView(R.id.imv_audio)
    ImageView imvAudio;
    /**
     * Static, so it is shared by every instance; updateVipState only ever sets it to true.
     */
    public static boolean isVip = false;

    private UserInfoPresenter deskPresenter;

    /**
     * Set in onDestroyView and cleared in onLoadPrepared; updateVipState checks it before touching
     * the child fragment manager.
     */
    private boolean isDestroyed = false;
    /**
     * Passed to each new DeskVipFragment; set when the desk-entry event arrives.
     */
    public boolean fromDesk = false;
    private boolean isPlaying = false;
    /**
     * Counts failed user-info loads; nothing in this class resets it, so the retry limit covers
     * the fragment's whole lifetime.
     */
    private int refreshCount = 0;

    public static DeskFragment newInstance() {
        Bundle args = new Bundle();
        DeskFragment fragment = new DeskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadPrepared() {
        isDestroyed = false;
        // Uses the user info already held by YLApp, so the child fragment appears without waiting
        // for the network.
        IndexUserInfoBean bean = YLApp.getIndexUserInfo();
        updateVipState(bean);
    }

    private void updateVipState(IndexUserInfoBean bean) {
        // Either a non-null vip data object or a non-empty authority list marks the user as VIP; a
        // null bean leaves isVip as it was.
        if ((bean != null && bean.getVipdata() != null) || (bean != null && bean.getAuthority_list() != null && bean.getAuthority_list().size() > 0)) {
            isVip = true;
        }
        if (!isDestroyed) {
            DeskVipFragment deskVipFragment = DeskVipFragment.newInstance(fromDesk);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace removes any earlier DeskVipFragment from the container, so repeated loads
            // never stack children.
            ft.replace(R.id.fragment, deskVipFragment, "diskVipFragment");
            // Allowing state loss lets the swap go ahead even when a response arrives after the
            // host's state has been saved.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void initViews() {
        // Paired with the unregister call in onDestroyView so events stop reaching the fragment
        // once its views are unbound.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        deskPresenter = new UserInfoPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onDestroyView() {
        // Set before unbinding so that a late presenter callback does not start a child
        // transaction.
        isDestroyed = true;
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneBindEvent(String moment) {
        // The logout string never reloads here; only the login-success string does. The checks
        // below are independent, and each string triggers only the branch that matches it.
        if (!moment.equals("logOut--->")) {
            //登录态更新
            if ("登录成功-->".equals(moment)) {
                deskPresenter.loadUserInfo();
            }
        }
        if (moment.equals("进入书桌")) {
            // Set before the load so that the DeskVipFragment created by the resulting
            // updateVipState receives true.
            fromDesk = true;
            deskPresenter.loadUserInfo();
        }

        if (moment.equals("书桌刷新")) {
            deskPresenter.loadUserInfo();
        }

        if (moment.equals("支付成功")) {
            try {
                // The request runs on the io scheduler and its result is handled on the main
                // thread. The try block only catches errors thrown while building the request,
                // because stream errors go to onError, which ignores them.
                ApiClient.getInstance().create(MyBuyAlbumApi.class).getMyBuyAlbums()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<AlbumMYPurchaseBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<AlbumMYPurchaseBean> albumMYPurchaseBeen) {
                                saveAlbumList(albumMYPurchaseBeen);
                            }

                            void saveAlbumList(List<AlbumMYPurchaseBean> anObject) {
                                String savePath = "MY_BUY_ALBUM_LIST";
                                Gson gson = new Gson();
                                String jsonStr = !(gson instanceof Gson) ? gson.toJson(anObject) : NBSGsonInstrumentation.toJson(gson, anObject);
                                // Updates the cached entry under this key when one exists and adds
                                // one otherwise, so the cache keeps a single album list.
                                CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom(savePath);
                                if (cacheDaoBean == null) {
                                    CacheDaoBean albumListBean = new CacheDaoBean();
                                    albumListBean.setData(jsonStr);
                                    albumListBean.setKey(savePath);
                                    CacheDaoUtil.INSTANCE.add(albumListBean);
                                } else {
                                    cacheDaoBean.setData(jsonStr);
                                    CacheDaoUtil.INSTANCE.update(cacheDaoBean);
                                }
                                FragmentActivity activity = getActivity();
                                // The album list is only refreshed when the host is a MainActivity
                                // that has set albumRefresher.
                                if (activity != null && activity instanceof MainActivity &&
                                        ((MainActivity) activity).albumRefresher != null) {
                                    ((MainActivity) activity).albumRefresher.refresh();
                                }
                                // Reloading user info after a purchase runs updateVipState again
                                // with the server's latest data.
                                deskPresenter.loadUserInfo();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }


                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onUserInfoLoaded(IndexUserInfoBean bean, boolean fromNet) {
        updateVipState(bean);
        Gson gson = new Gson();
        String jsonStr = !(gson instanceof Gson) ? gson.toJson(bean) : NBSGsonInstrumentation.toJson(gson, bean);
        SpUtils.put(context, "INDEX_USER_INFO", jsonStr);
    }


    @Override
    public void onDataError(String error) {
        // 重新刷新
        refreshCount++;
        // Retries after errors 1 through 4; the fifth and any later error gets no retry.
        if (refreshCount < 5) {
            deskPresenter.loadUserInfo();
        }
    }

    @OnClick({R.id.iv_search, R.id.imv_audio})
    public void onViewClicked(View view) {
        YLApp application = (YLApp) getActivity().getApplication();
        boolean isLogin = YLApp.isLogin();
        switch (view.getId()) {
            case R.id.iv_search:
                SearchNewActivity.start(getActivity(), null);
                break;
            case R.id.imv_audio:
                // Without a login, the user is sent to the login screen and shown a toast instead
                // of starting playback.
                if (!isLogin) {
                    LoginActivity.open(getActivity(), null);
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // The host must be a YLBaseActivity; any other activity makes this cast throw
                    // ClassCastException.
                    YLBaseActivity currentActivity = (YLBaseActivity) getActivity();
                    if (null != currentActivity) {
                        currentActivity.playCurrentAudio();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(IsPlayBean isPlayBean) {
        // The event's contents are not read; the current playing state is taken from YLApp.
        isPlaying = YLApp.isPlaying();
        updatePlayIcon();
    }

    public void updatePlayIcon() {
        if (isPlaying) {
            // The animated icon is sized to 24 dp in pixels, for example 72 px on a screen with
            // density 3.
            int size = DensityUtils.dp2px(24f);
            Glide.with(YLApp.getContext()).asGif()
                    .load(R.drawable.play_gif_black)
                    .override(size, size)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imvAudio);
        } else {
            imvAudio.setImageResource(R.mipmap.nav_play_black);
        }
    }
}
