/*
 * Base activity for the MVP screens: onCreate creates the presenter through createPresenter, sets
 * getLayoutId() as content, registers with EventBus when useEventBus allows, binds ButterKnife and
 * then calls initViews, and onDestroy undoes each of these. EventBus messages reach subclasses on
 * the main thread through handleEvent. playCurrentAudioForBase reads the cached last-played page
 * and opens the matching player screen or shows a no-history toast.
 */
package com.lorvetec.ylyk.basemvp.base;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvetec.ylyk.cache.CoursePlayCache;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.activity.guidance.GuidanceAudioActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioFreeFMPlayerActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.DeepLearnContentBean;
import com.lorvetec.ylyk.bean.DeepLearnLocalBean;
import com.lorvetec.ylyk.bean.ExamQuestionBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: activity的基类.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AutoLayoutActivity {

    //可在子类使用，便于打印log
    protected final String className = this.getClass().getSimpleName();
    /**
     * Set in onCreate, recreated in onRestoreInstanceState if still null, detached and cleared in
     * onDestroy; a null from createPresenter is tolerated by the teardown check.
     */
    protected P presenter;
    private Unbinder unbinder;

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the layout and initViews, so initViews can already use
        // it.
        presenter = createPresenter();
        setContentView(getLayoutId());
        if (useEventBus())              //如果要使用eventbus请将此方法返回true
            EventBus.getDefault().register(this);       //注册eventbus
        // Binding must follow setContentView so the annotated views exist; the Unbinder is kept
        // for onDestroy.
        unbinder = ButterKnife.bind(this);        //保存ButterKnife绑定返回的Unbinder
        initViews();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoration runs after onCreate, which normally set the presenter already; the null
        // check keeps that instance instead of replacing it.
        if (presenter == null) {
            this.presenter = createPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same useEventBus check as registration, so an activity that opted out is not
        // unregistered.
        if (useEventBus())
            EventBus.getDefault().unregister(this);      //反注册EventBus
        if (presenter != null) {
            presenter.detachView();
        }
        // ButterKnife returns Unbinder.EMPTY when the class has nothing to bind; that case is
        // skipped.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        presenter = null;
        unbinder = null;
    }

    /**
     * 播放当前音频
     */
    public void playCurrentAudioForBase() {
        String audioType = CoursePlayCache.getCoursePage();
        if ("Course".equals(audioType)) {
            IndexUserInfoBean indexUserInfoBean = YLApp.getUserInfo();
            // Album playback proceeds when user info is missing, has vipdata, or has a non-empty
            // authority list. Example: user info with null vipdata and an empty authority list
            // matches none of these, so nothing opens and no toast appears.
            if ((indexUserInfoBean != null && indexUserInfoBean.getVipdata() != null) || indexUserInfoBean == null ||
                    (indexUserInfoBean.getAuthority_list() != null && indexUserInfoBean.getAuthority_list().size() > 0)) {
                AlbumCourseListBean bean = CoursePlayCache.getAlbumCourse();
                if (null != bean) {
                    if (1 == YLApp.getCourseType()) {
                        Intent intent = new Intent(this, AudioPlayActivity.class);
                        intent.putExtra("courseDetailsBean", bean);
                        intent.putExtra("position", YLApp.getPlayPosition());
                        startActivity(intent);

                    } else if (2 == YLApp.getCourseType()) {
                        Intent intent = new Intent(this, AudioPlayActivity.class);
                        intent.putExtra("courseDetailsBean", bean);
                        intent.putExtra("position", YLApp.getPlayPosition());
                        startActivity(intent);
                    } else {
                        try {
                            if ("1".equals(bean.getAlbum().getType_id())) {
                                Intent intent = new Intent(this, AudioPlayActivity.class);
                                intent.putExtra("courseDetailsBean", bean);
                                intent.putExtra("position", YLApp.getPlayPosition());
                                startActivity(intent);
                            } else if ("2".equals(bean.getAlbum().getType_id())) {
                                Intent intent = new Intent(this, AudioPlayActivity.class);
                                intent.putExtra("courseDetailsBean", bean);
                                intent.putExtra("position", YLApp.getPlayPosition());
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // An album type_id other than "1" or "2" opens nothing and shows no
                            // toast; an exception, such as getAlbum() returning null, is logged
                            // and toasted.
                            e.printStackTrace();
                            Toast.makeText(this, "暂无收听记录", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, "暂无收听记录", Toast.LENGTH_SHORT).show();
                }
            }

        } else if ("FreeCourse".equals(audioType)) {
            //免费课不做处理
        } else if ("DeepCourse".equals(audioType)) {
            //深度学习页面
            DeepLearnLocalBean localBean = CoursePlayCache.getDeepLearnBean();
            // A missing cached bean does nothing; only a present local bean without content shows
            // the toast.
            if (null != localBean) {
                int id = localBean.getDeepChapterId();
                DeepLearnContentBean bean = localBean.getDeepLearnContentBean();
                List<ExamQuestionBean> list = localBean.getListExamExerciseBean();
                if (null != bean) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", bean);
                    bundle.putInt("deepChapterId", id);
                    bundle.putSerializable("list", (Serializable) list);
                    GuidanceAudioActivity.start(this, bundle);
                } else {
                    Toast.makeText(this, "暂无收听记录", Toast.LENGTH_SHORT).show();
                }
            }

        } else if ("RadioStationLive".equals(audioType) ||
                "RadioStation".equals(audioType) ||
                "RadioStationSong".equals(audioType) ||
                "RadioStationPreviousProgram".equals(audioType)) {
            //电台自由播放页面
            RadioFreeFMPlayerActivity.start(this, null);
        } else {
            // Also reached when the cached page name is null, since every equals check is called
            // on the literal.
            Toast.makeText(this, "暂无收听记录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delivered on the main thread, and only while registered, which depends on useEventBus; null
     * messages are dropped before handleEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage message) {
        if (message != null) {
            handleEvent(message);
        }
    }


    /**
     * Read by onCreate for setContentView.
     */
    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    /**
     * Called at the end of onCreate after ButterKnife binding; YLBaseActivity also calls it on
     * every resume.
     */
    protected abstract void initViews();

    /**
     * Defaults to true; the result is read in both onCreate and onDestroy, so it should not change
     * during the activity's life.
     */
    protected boolean useEventBus() {
        return true;
    }

    protected abstract void handleEvent(EventMessage event);
}
