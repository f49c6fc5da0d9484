/*
 * Wires three buttons on the fragment_home layout. When a token is present, two of them fetch a
 * course list on a background thread and open AudioPlayActivity on the main thread with the first
 * course. With no token they toast and open LoginActivity instead. Every subscription is added to
 * courseDisposables, which onDestroy clears so pending requests stop delivering results. Failed
 * requests either clear the token or toast, and the third button only reports its click to the
 * tracing hooks.
 */
package com.lorvetec.ylyk.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.cache.CoursePlayCache;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.service.CourseService;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.HttpException;

import java.util.List;

public class SearchFragment extends YLBaseFragment {

    /**
     * Set by the audio handler and the click handler respectively to the first course of their
     * latest non-empty response.
     */
    private AlbumCourseListBean audioCourse;
    private AlbumCourseListBean readCourse;
    /** The course requests still running; dropped when the fragment is destroyed. */
    private final CompositeDisposable courseDisposables = new CompositeDisposable();

    @Override
    public void initView() {

    }

    @Override
    public void bindViews() {
        // Tap handler for R.id.click, which requests getAlbumCourses with 8.
        rootView.findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tracing enter is paired with the exit in the finally block below.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    // An empty token sends the user to LoginActivity with no request made.
                    if (YLApp.getToken().equals("")) {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                        LoginActivity.open(context, null);
                    } else {

                        CourseService service = ApiClient.getInstance().create(CourseService.class);
                        // Subscribes on the io scheduler and observes on the main thread, so the
                        // callbacks below can show toasts and start activities.
                        service.getAlbumCourses(8L)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<AlbumCourseListBean>>() {

                                    @Override
                                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                                        // Tracking the request lets onDestroy's clear dispose it;
                                        // clear, unlike dispose, leaves the container open for
                                        // later taps.
                                        courseDisposables.add(disposable);
                                    }

                                    @Override
                                    public void onNext(List<AlbumCourseListBean> courses_) {
                                        // onNext delegates to onCoursesLoaded, which holds the
                                        // result handling.
                                        onCoursesLoaded(courses_);
                                    }

                                    public void onCoursesLoaded(List<AlbumCourseListBean> courses_) {
                                        // A null or empty list leaves readCourse unchanged and
                                        // opens nothing.
                                        if (courses_ == null || courses_.isEmpty())
                                            return;
                                        // Only the first course is used: for a three-course
                                        // response, index 0 goes to AudioPlayActivity under the
                                        // courseDetailsBean extra.
                                        readCourse = courses_.get(0);
                                        Intent intent = new Intent(context, AudioPlayActivity.class);
                                        intent.putExtra("courseDetailsBean", readCourse);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Only a refused login (401) clears the token, so the next
                                        // tap goes to login; any other failure is shown.
                                        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                                            YLApp.setToken("");
                                        } else {
                                            // Any other error, including non-HTTP failures such as
                                            // a lost connection, shows a toast and keeps the
                                            // token.
                                            Toast.makeText(context, "服务器去学英语了", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                } finally {
                    // Runs the tracking even when the login check or request setup throws, keeping
                    // enter and exit paired.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }

            {
                // An instance initializer, so each listener builds its own join-point description;
                // the ajc$tjp_0 declaration after it has no initializer and keeps this value.
                ajc$preClinit();
            }

            private JoinPoint.StaticPart ajc$tjp_0;

            private void ajc$preClinit() {
                Factory factory =
                        new Factory("SearchFragment.java", SearchFragment.class);
                ajc$tjp_0 = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.lorvetec.ylyk.fragment.SearchFragment$1", "android.view.View", "v", "", "void"), 64);
            }
        });
        // The login button only records the click with the tracing hooks; it opens nothing.
        rootView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSEventTraceEngine.onClickEventExit();
            }

            {
                ajc$preClinit();
            }

            private JoinPoint.StaticPart ajc$tjp_0;

            private void ajc$preClinit() {
                Factory factory =
                        new Factory("SearchFragment.java", SearchFragment.class);
                ajc$tjp_0 = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.lorvetec.ylyk.fragment.SearchFragment$2", "android.view.View", "v", "", "void"), 107);
            }
        });

        rootView.findViewById(R.id.audio).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    if (YLApp.getToken().equals("")) {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                        LoginActivity.open(context, null);
                    } else {
                        CourseService service = ApiClient.getInstance().create(CourseService.class);
                        // Same flow as the click handler but with 21, and the result goes to
                        // audioCourse.
                        service.getAlbumCourses(21L)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<AlbumCourseListBean>>() {

                                    @Override
                                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                                        courseDisposables.add(disposable);
                                    }

                                    @Override
                                    public void onNext(List<AlbumCourseListBean> courses_) {
                                        onCoursesLoaded(courses_);
                                    }

                                    public void onCoursesLoaded(List<AlbumCourseListBean> courses_) {
                                        // Null or empty responses leave audioCourse and the cache
                                        // unchanged.
                                        if (courses_ == null || courses_.isEmpty())
                                            return;
                                        audioCourse = courses_.get(0);
                                        Intent intent = new Intent(context, AudioPlayActivity.class);
                                        intent.putExtra("courseDetailsBean", audioCourse);
                                        // Stored in CoursePlayCache before the start, so the cache
                                        // already holds this course when AudioPlayActivity opens.
                                        CoursePlayCache.setCurrentCourse(audioCourse);
                                        // Started through context here, whereas the click handler
                                        // uses the fragment's startActivity.
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Same status rule as the click handler's error path.
                                        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                                            YLApp.setToken("");
                                        } else {
                                            Toast.makeText(context, "服务器去学英语了", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                } finally {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }

            {
                ajc$preClinit();
            }

            private JoinPoint.StaticPart ajc$tjp_0;

            private void ajc$preClinit() {
                Factory factory =
                        new Factory("SearchFragment.java", SearchFragment.class);
                ajc$tjp_0 = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.lorvetec.ylyk.fragment.SearchFragment$3", "android.view.View", "v", "", "void"), 113);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates fragment_home, which must contain the click, login and audio views looked up in
        // bindViews.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // Disposes requests still in flight before the base teardown, so no late response toasts
        // or starts an activity for a destroyed fragment.
        courseDisposables.clear();
        super.onDestroy();
    }


}
