package com.lorvetec.ylyk.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AudioActivity;
import com.lorvetec.ylyk.activity.LoginActivity;
import com.lorvetec.ylyk.activity.ReadAudioActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.cache.CourseCache;
import com.lorvetec.ylyk.http.ApiClient;
import com.lorvetec.ylyk.service.CourseService;

import io.reactivex.Observer;

import org.a.a.a_2;
import org.a.b.b.b_2;

import java.util.List;

/**
 * Hosts three buttons on fragment_home. The course buttons need a non-empty token, and each opens
 * the first course of an album.
 */
public class SearchFragment extends YLBaseFragment {

    /**
     * Each holds the course last opened by its button and is written from the request callback.
     */
    private AlbumCourseListBean audioCourse;
    private AlbumCourseListBean readCourse;

    @Override
    public void initView() {

    }

    @Override
    public void bindViews() {
        // Every button lookup assumes the id exists in the inflated layout; findViewById returns
        // null otherwise and this call throws.
        rootView.findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                a_2 joinPoint = b_2.a(ajc$tjp_0, this, this, v);
                try {
                    // An empty token counts as not logged in, so a toast is shown and login is
                    // opened instead of sending the request.
                    if (YLApp.getToken().equals("")) {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                        LoginActivity.start(context, null);
                    } else {

                        CourseService service = ApiClient.getInstance().create(CourseService.class);
                        service.getAlbumCourses(8L)
                                .b(io.reactivex.schedulers.Schedulers.io())
                                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .a(new j<List<AlbumCourseListBean>>() {

                                    @Override
                                    public void a(io.reactivex.disposables.Disposable disposable) {

                                    }

                                    @Override
                                    public void a_(List<AlbumCourseListBean> courses_) {
                                        onCoursesLoaded(courses_);
                                    }

                                    public void onCoursesLoaded(List<AlbumCourseListBean> courses_) {
                                        // A null or empty result ends silently with no message and
                                        // nothing opened.
                                        if (courses_ == null || courses_.isEmpty())
                                            return;
                                        // Only the first course is used; later entries are
                                        // ignored.
                                        readCourse = courses_.get(0);
                                        Intent intent = new Intent(context, ReadAudioActivity.class);
                                        // The course travels in the intent under this key for the
                                        // started activity.
                                        intent.putExtra("courseDetailsBean", readCourse);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void a(Throwable e) {
                                        // Any failure clears the token, not only login failures,
                                        // so the next tap goes to login.
                                        YLApp.setToken("");
                                    }

                                    @Override
                                    public void c_() {

                                    }
                                });
                    }
                } finally {
                    // The click hook and the trace exit run even if building the request throws.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }

            static {
                ajc$preClinit();
            }

            private static a_2.a_3 ajc$tjp_0;

            // The names $1, $2 and $3 follow the order in which these anonymous listeners appear
            // in the file, so adding or reordering listeners must keep these strings in step.
            private static void ajc$preClinit() {
                b_2 factory =
                        new b_2("SearchFragment.java", SearchFragment.class);
                ajc$tjp_0 = factory.a("method-execution",
                        factory.a("1", "onClick",
                                "com.lorvetec.ylyk.fragment.SearchFragment$1", "android.view.View", "v", "", "void"), 64);
            }
        });
        // The click is only traced; the button performs no action.
        rootView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                a_2 joinPoint = b_2.a(ajc$tjp_0, this, this, v);
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                NBSEventTraceEngine.onClickEventExit();
            }

            static {
                ajc$preClinit();
            }

            private static a_2.a_3 ajc$tjp_0;

            private static void ajc$preClinit() {
                b_2 factory =
                        new b_2("SearchFragment.java", SearchFragment.class);
                ajc$tjp_0 = factory.a("method-execution",
                        factory.a("1", "onClick",
                                "com.lorvetec.ylyk.fragment.SearchFragment$2", "android.view.View", "v", "", "void"), 107);
            }
        });

        rootView.findViewById(R.id.audio).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                a_2 joinPoint = b_2.a(ajc$tjp_0, this, this, v);
                try {
                    if (YLApp.getToken().equals("")) {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                        LoginActivity.start(context, null);
                    } else {
                        CourseService service = ApiClient.getInstance().create(CourseService.class);
                        service.getAlbumCourses(21L)
                                .b(io.reactivex.schedulers.Schedulers.io())
                                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .a(new j<List<AlbumCourseListBean>>() {

                                    @Override
                                    public void a(io.reactivex.disposables.Disposable disposable) {

                                    }

                                    @Override
                                    public void a_(List<AlbumCourseListBean> courses_) {
                                        onCoursesLoaded(courses_);
                                    }

                                    public void onCoursesLoaded(List<AlbumCourseListBean> courses_) {
                                        if (courses_ == null || courses_.isEmpty())
                                            return;
                                        audioCourse = courses_.get(0);
                                        Intent intent = new Intent(context, AudioActivity.class);
                                        intent.putExtra("courseDetailsBean", audioCourse);
                                        // Unlike the reading button, this path also records the
                                        // current course before starting the activity, and it
                                        // starts the activity through the context.
                                        CourseCache.setCurrentCourse(audioCourse);
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void a(Throwable e) {
                                        YLApp.setToken("");
                                    }

                                    @Override
                                    public void c_() {

                                    }
                                });
                    }

                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }

            static {
                ajc$preClinit();
            }

            private static a_2.a_3 ajc$tjp_0;

            private static void ajc$preClinit() {
                b_2 factory =
                        new b_2("SearchFragment.java", SearchFragment.class);
                ajc$tjp_0 = factory.a("method-execution",
                        factory.a("1", "onClick",
                                "com.lorvetec.ylyk.fragment.SearchFragment$3", "android.view.View", "v", "", "void"), 113);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The click, login and audio ids must be present in this layout for bindViews to succeed.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }


}
