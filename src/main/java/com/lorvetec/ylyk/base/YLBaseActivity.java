/*
 * Base activity that adds a shake-to-feedback dialog on top of BaseActivity. onCreate builds the
 * four-option dialog, gets the sensor service, then sets the content view through data binding or
 * plain inflation as useDataBinding decides, and records itself as the current activity. onResume
 * registers the accelerometer listener, whose speed check may show the dialog; onPause unregisters
 * it and dismisses the dialog, so shakes only count while the activity is in front.
 * playCurrentAudio reads the cached last-played page and opens the matching player screen or shows
 * a no-history toast.
 */
package com.lorvetec.ylyk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.cache.CoursePlayCache;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.activity.guidance.GuidanceAudioActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioFreeFMPlayerActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.base.BaseActivity;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.DeepLearnContentBean;
import com.lorvetec.ylyk.bean.DeepLearnLocalBean;
import com.lorvetec.ylyk.bean.ExamQuestionBean;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.feedback.FeedbackHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @Description: app的Activity基类
 */
public abstract class YLBaseActivity<T> extends BaseActivity implements IBaseActivity<T> {

    /**
     * Static but weak, so holding the latest created activity does not keep it from being
     * collected; it is set only in onCreate, not on resume.
     */
    private static WeakReference<Activity> activityRef = null;
    public final boolean flag = false;
    protected final String simpleName = getClass().getSimpleName();
    private AlertDialog shakeDialog;
    /**
     * lastShakeTime and the lastAccel fields carry state between sensor events; the axes start at
     * zero, so the first sample's delta is the whole reading.
     */
    private long lastShakeTime;
    private SensorManager sensorManager;
    private float lastAccelX;
    private float lastAccelY;
    private float lastAccelZ;
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            YLApp app = (YLApp) getApplication();
            long nowTime = System.currentTimeMillis();
            long eventTime = nowTime - lastShakeTime;
            // Samples closer than 50 ms to the last accepted one are dropped without updating the
            // stored readings. Since lastShakeTime starts at 0, the first event divides by the
            // whole epoch time, so its speed is far below any threshold.
            if (eventTime >= 50) {
                lastShakeTime = nowTime;
                //加速度：
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                //求与上次数据的差值
                float deltaX = x - lastAccelX;
                float deltaY = y - lastAccelY;
                float deltaZ = z - lastAccelZ;
                lastAccelX = x;
                lastAccelY = y;
                lastAccelZ = z;
                //设置灵敏度
                int shark_mid = 15 + new Random().nextInt(25) % 11;
                // Change in acceleration per millisecond, scaled by 100. Example: deltas (3, 4, 0)
                // give magnitude 5; over 50 ms that is 5 / 50 * 100 = 10, below even the lowest
                // threshold 15, while magnitude 10 over 50 ms gives 20 and passes when the
                // threshold is 20 or less.
                double sqrt = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / eventTime * 100;
                if (sqrt >= shark_mid) {
                    //满足要求才显示diolog
                    if (app.isShakeFeedbackEnabled() && YLApp.canShowShakeDialog() && !shakeDialog.isShowing()) {
                        shakeDialog.show();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // List order matters: the click handler below switches on row position, so rows 0 to 3 map
        // to the cases of the same number.
        List<String> dislayList = new ArrayList<String>();
        dislayList.add("我要提建议");
        dislayList.add("我要反馈BUG");
        dislayList.add("关闭摇一摇反馈");
        dislayList.add("不小心摇了一下");


        View view = LayoutInflater.from(this).inflate(R.layout.bugtags_listview, null, false);
        ListView dialogListView = (ListView) view.findViewById(R.id.listView);

        // SimpleAdapter needs one map per row; the "name" key is bound to bugtags_item in each row
        // layout.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < dislayList.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", dislayList.get(i));
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.bugtags_list_item,
                new String[]{"name"}, new int[]{R.id.bugtags_item});

        dialogListView.setAdapter(adapter);
        shakeDialog = new AlertDialog.Builder(this).setView(view).create();
        // Outside touches leave the dialog open; the list choices and onPause dismiss it.
        shakeDialog.setCanceledOnTouchOutside(false);
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The NBS enter and exit calls bracket the whole handler, including the Sensors
                // list-view tracking.
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                switch (position) {
                    case 0:
                    case 1:
                        // Options 0 and 1 take the same path. Without permission the helper
                        // requests it and the dialog stays open; with it, the user id is attached
                        // before invoking Bugtags and the dialog closes.
                        FeedbackHelper helper = new FeedbackHelper();
                        if (!helper.hasPermission(YLBaseActivity.this)) {
                            helper.requestPermission(YLBaseActivity.this);
                            break;
                        } else {
                            Bugtags.setUserData("user_id", UserSession.getUserId());
                            Bugtags.invoke();
                            shakeDialog.dismiss();
                            break;
                        }
                    case 2:
                        // Stores false under SHARK_FEEDBACK through SpUtils, then closes the
                        // dialog.
                        SpUtils.put(YLApp.getAppContext(), "SHARK_FEEDBACK", false);
                        shakeDialog.dismiss();
                        break;
                    case 3:
                        shakeDialog.dismiss();
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Runs after BaseActivity.onCreate, which has already created the presenter, set
        // getLayoutId() as content, registered with EventBus when useEventBus allows, bound
        // ButterKnife and called initViews; here the layout is set again through the chosen
        // binding path and handed to bindView.
        try {
            if (useDataBinding()) {
                T t = (T) DataBindingUtil.setContentView(this, getLayoutId());
                bindView(t);
            } else {
                View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
                setContentView(contentView);
                ButterKnife.bind(this);
                bindView((T) contentView);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            if (useDataBinding()) {
                T t = (T) DataBindingUtil.setContentView(this, getLayoutId());
                bindView(t);
            } else {
                View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
                setContentView(contentView);
                ButterKnife.bind(this);
                bindView((T) contentView);
            }
        }
        // Recorded after the view setup, so getCurrentActivity only returns instances whose
        // content setup completed.
        activityRef = new WeakReference<Activity>(YLBaseActivity.this);
        onCreated(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        // initViews runs on every resume, in addition to the call in BaseActivity.onCreate, so it
        // has to cope with being repeated.
        initViews();
        if (null != sensorManager) {
            // Registered here and unregistered in onPause, so shake detection is active only
            // between resume and pause.
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        if (null != sensorManager)
            sensorManager.unregisterListener(sensorListener);
        if (shakeDialog.isShowing()) {
            shakeDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // BaseActivity.onDestroy detaches the presenter and drops it; none is made at teardown.
        super.onDestroy();
    }

    /**
     * Returns null before any instance was created or after the last created one has been
     * collected.
     */
    public static Activity getCurrentActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * 泛型参数为ViewDataBinding时使用DataBinding
     */
    public boolean useDataBinding() {
        // Reads T from the runtime class's direct generic superclass, so the concrete activity
        // must extend a generic parent with a concrete class argument; a non-generic intermediate
        // subclass makes the ParameterizedType cast throw ClassCastException.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Assignability check, so T declared as ViewDataBinding or a generated binding subclass
        // selects data binding.
        if (ViewDataBinding.class.isAssignableFrom(clazz)) {
            return true;
        }
        return false;
    }

    /**
     * 播放当前音频
     */
    public void playCurrentAudio() {
        // The cached page name picks the player; a null or unknown name falls through to the
        // no-history toast.
        String audioType = CoursePlayCache.getCoursePage();

        if ("Course".equals(audioType)) {
            AlbumCourseListBean bean = CoursePlayCache.getAlbumCourse();
            if (null != bean) {
                // Course types 1 and 2, and album type_id "1" or "2", all open AudioPlayActivity
                // with the same extras. Any other type_id opens nothing and shows no toast.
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
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(this, "暂无收听记录", Toast.LENGTH_SHORT).show();
            }


        } else if ("FreeCourse".equals(audioType)) {
            //免费课不做处理
        } else if ("DeepCourse".equals(audioType)) {
            //深度学习页面
            DeepLearnLocalBean localBean = CoursePlayCache.getDeepLearnBean();
            // With no cached deep-learning bean nothing happens and no toast appears; only a
            // missing content bean shows the toast.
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
            Toast.makeText(this, "暂无收听记录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to Bugtags before normal dispatch, and the dispatch result is
        // returned unchanged.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);

    }
}
