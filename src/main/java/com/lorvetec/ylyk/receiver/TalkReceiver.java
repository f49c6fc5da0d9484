/*
 * Handles JPush broadcasts and dispatches on the intent action. A registration broadcast links the
 * push ID to the Sensors Analytics profile. A received notification is tracked and, for a
 * MessageCenter payload, announced over EventBus. An opened notification is tracked, and then the
 * JSON in its extra field chooses a screen by its "type". For most types the target starts from
 * the top open activity when the app has one; otherwise SplashActivity is cold-started with a
 * PUSH_ACTIVITY tag and the ids.
 */
package com.lorvetec.ylyk.receiver;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.MoreShowActivity;
import com.lorvetec.ylyk.activity.SubjectActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.foreign.ForeignCourseActivity;
import com.lorvetec.ylyk.module.mainMine.message.MessageActivity;
import com.lorvetec.ylyk.activity.purchase.ForeignPayActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioFreeFMPlayerActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 极光推送的接受广播,此类是接受到通知栏消息后的相关操作
 */
@NBSInstrumented
public class TalkReceiver extends BroadcastReceiver {

    /**
     * Fetched lazily on the first broadcast and kept for this instance; it is used only to clear
     * notifications when the message center is opened.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // The registration ID is stored under the "SensorsAnalyticsJPush" channel, so analytics
        // events for this user can be tied to the push ID.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String jpush = intent.getExtras().getString("cn.jpush.android.REGISTRATION_ID");

            SensorsDataAPI.sharedInstance().
                    profilePushId("SensorsAnalyticsJPush", jpush);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            // Without extras there is nothing to track or route, so the broadcast is ignored.
            if (bundle != null) {
                //1、极光的信息埋点
                try {
                    // The event carries the notification title and message id. Any failure while
                    // building or tracking it is printed and does not stop the handling below.
                    JSONObject object = new JSONObject();
                    object.put("msg_title", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                    object.put("msg_id", bundle.getString("cn.jpush.android.MSG_ID"));
                    //数据收集
                    SensorsDataAPI.sharedInstance().
                            track("AppReceivedNotification", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //2、通知栏显示后的通知信息
                String message = bundle.getString("cn.jpush.android.EXTRA");
                try {
                    // If the extra cannot be parsed, the JSONException is printed below and
                    // nothing is posted.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(message);
                    if (jsonObject.has("type")) {
                        String type = jsonObject.getString("type");
                        // On receipt only "MessageCenter" has an effect: String subscribers on the
                        // default EventBus get "MESSAGE_CENTER_VISIBLE". Other types are acted on
                        // only when the notification is opened.
                        switch (type) {
                            case "MessageCenter":
                                EventBus.getDefault().post("MESSAGE_CENTER_VISIBLE");
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            if (bundle != null) {

                try {
                    // Mirrors the receipt tracking, with the event name AppOpenedNotification.
                    JSONObject object = new JSONObject();
                    //极光点击
                    object.put("msg_title", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                    object.put("msg_id", bundle.getString("cn.jpush.android.MSG_ID"));
                    //数据收集
                    SensorsDataAPI.sharedInstance().
                            track("AppOpenedNotification", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String alert = bundle.getString("cn.jpush.android.ALERT");

                String message = bundle.getString("cn.jpush.android.EXTRA");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                String msgId = bundle.getString("cn.jpush.android.MSG_ID");

                // The last entry is used as the current foreground activity. An empty list means
                // no screen is open, so each branch instead cold-starts SplashActivity with a
                // PUSH_ACTIVITY tag naming the target.
                ArrayList<Activity> activity_list = ((YLApp) context.getApplicationContext()).getActivityList();

                try {
                    // Any JSONException from parsing or from a getString/getInt inside a case ends
                    // routing at that point. For example, a "课程" payload without "albumType" opens
                    // nothing.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(message);
                    if (jsonObject.has("type")) {
                        String type = jsonObject.getString("type");
                        switch (type) {
                            case "课程": {
                                String albumType = jsonObject.getString("albumType");
                                int courseId = jsonObject.getInt("key");

                                // Warm path: an activity is open, so the course player is started
                                // from it and joins the existing task.
                                if (activity_list.size() > 0) {
                                    Activity mParentActivity = activity_list.get(activity_list.size() - 1);

                                    // A one-course list, so AudioPlayActivity at position 0 plays
                                    // only the pushed course; the name is a fixed label.
                                    AlbumCourseListBean.AlbumBean albumBean = new AlbumCourseListBean.AlbumBean();
                                    ArrayList<AlbumCourseListBean.CourseListBean> course_list = new ArrayList<>();
                                    AlbumCourseListBean.CourseListBean courseBean = new AlbumCourseListBean.CourseListBean();
                                    courseBean.setCourse_id(courseId + "");
                                    courseBean.setName("晨读课堂推送");
                                    course_list.add(courseBean);
                                    // Maps the album type to a string type id: "普通" gives "1",
                                    // "暴虐" gives "2", and any other value gives "-1".
                                    switch (albumType) {
                                        case "普通":
                                            albumBean.setType_id(1 + "");
                                            break;
                                        case "暴虐":
                                            albumBean.setType_id(2 + "");
                                            break;
                                        default:
                                            albumBean.setType_id(-1 + "");
                                            break;
                                    }
                                    AlbumCourseListBean courseDetailsBean = new AlbumCourseListBean();
                                    courseDetailsBean.setCourse_list(course_list);
                                    courseDetailsBean.setAlbum(albumBean);

                                    // Only the two known album types start the player, with
                                    // identical extras. For any other value the bean is built but
                                    // no screen opens.
                                    switch (albumType) {
                                        case "普通":
                                            Intent m_intent = new Intent(mParentActivity, AudioPlayActivity.class);
                                            m_intent.putExtra("courseDetailsBean", courseDetailsBean);
                                            // Position 0 selects the single course placed in
                                            // course_list.
                                            m_intent.putExtra("position", 0);
                                            mParentActivity.startActivity(m_intent);
                                            break;
                                        case "暴虐":
                                            Intent m_intent_bao = new Intent(mParentActivity, AudioPlayActivity.class);
                                            m_intent_bao.putExtra("courseDetailsBean", courseDetailsBean);
                                            m_intent_bao.putExtra("position", 0);
                                            mParentActivity.startActivity(m_intent_bao);
                                            break;
                                    }
                                } else {
                                    Intent m_intent_se = new Intent();
                                    // The launcher category, NEW_TASK and RESET_TASK_IF_NEEDED
                                    // start SplashActivity the way a tap on the launcher icon
                                    // does. NEW_TASK is also required because the receiver's
                                    // context is not an Activity.
                                    m_intent_se.addCategory(Intent.CATEGORY_LAUNCHER);
                                    m_intent_se.setComponent(new ComponentName(context, SplashActivity.class));
                                    m_intent_se.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    m_intent_se.putExtra("PUSH_ACTIVITY", "FROM_JPUSH_MESSAGE_COURSE");
                                    m_intent_se.putExtra("courseId", courseId);
                                    m_intent_se.putExtra("courseName", "晨读课堂推送");
                                    // The cold path always sends albumType -1 and the fixed course
                                    // name, whatever album type the payload named.
                                    m_intent_se.putExtra("albumType", -1);
                                    context.startActivity(m_intent_se);
                                }
                            }
                            break;
                            case "专辑": {
                                // The album id comes from "key". A non-integer or missing key
                                // throws before any screen opens.
                                int albumId = jsonObject.getInt("key");
                                if (activity_list.size() > 0) {
                                    Activity mParentActivity = activity_list.get(activity_list.size() - 1);

                                    Bundle bundle_jpush = new Bundle();
                                    bundle_jpush.putInt("albumId", albumId);

                                    //专辑 是否完结
                                    String albumIsFinish = jsonObject.optString("isFinished");
                                    try {
                                        if (albumIsFinish.equals("是")) {
                                            bundle_jpush.putBoolean("albumIsFinish", true);
                                        } else {
                                            bundle_jpush.putBoolean("albumIsFinish", false);
                                        }
                                    } catch (Exception e) {
                                        bundle_jpush.putBoolean("albumIsFinish", false);
                                    }

                                    //专辑的付费类型
                                    try {
                                        // A missing or non-numeric pay type is printed and leaves
                                        // paytype_id out of the bundle. Navigation still goes
                                        // ahead.
                                        String albumPayType = jsonObject.getString("albumPayType");
                                        bundle_jpush.putInt("paytype_id", Integer.parseInt(albumPayType));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    AlbumCourseListActivity.start(mParentActivity, bundle_jpush);
                                } else {
                                    Intent m_intent = new Intent();
                                    m_intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    m_intent.setComponent(new ComponentName(context, SplashActivity.class));
                                    m_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    // The splash path uses the extra names "isFinished" and
                                    // "albumId", unlike the warm path's bundle keys, and it
                                    // carries no pay type.
                                    m_intent.putExtra("PUSH_ACTIVITY", "FROM_JPUSH_MESSAGE_ALBUM");
                                    int key = jsonObject.getInt("key");

                                    //专辑 是否完结
                                    String albumIsFinish = jsonObject.optString("isFinished");
                                    try {
                                        if (albumIsFinish.equals("是")) {
                                            m_intent.putExtra("isFinished", true);
                                        } else {
                                            m_intent.putExtra("isFinished", false);
                                        }
                                    } catch (Exception e) {
                                        m_intent.putExtra("isFinished", false);
                                    }

                                    m_intent.putExtra("albumId", key);
                                    context.startActivity(m_intent);
                                }
                            }
                            break;
                            case "专题": {
                                int specialId = jsonObject.getInt("key");
                                if (activity_list.size() > 0) {
                                    Activity mParentActivity = activity_list.get(activity_list.size() - 1);
                                    Bundle bundle_sub = new Bundle();
                                    // The warm path passes the id as a String, for example key 42
                                    // becomes "42", while the cold path below passes it as an int
                                    // extra.
                                    bundle_sub.putString("specialId", specialId + "");
                                    SubjectActivity.start(mParentActivity, bundle_sub);
                                } else {
                                    Intent m_intent = new Intent();
                                    m_intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    m_intent.setComponent(new ComponentName(context, SplashActivity.class));
                                    m_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    m_intent.putExtra("PUSH_ACTIVITY", "FROM_JPUSH_MESSAGE_SUB");
                                    m_intent.putExtra("specialId", specialId);
                                    context.startActivity(m_intent);
                                }
                            }
                            break;
                            case "FM":
                                // FM opens the player directly with NEW_TASK, whether or not any
                                // activity is open, and reads nothing from the payload.
                                Intent intent_jpush = new Intent(context, RadioFreeFMPlayerActivity.class);
                                intent_jpush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent_jpush);
                                break;
                            case "链接": {
                                // "key" holds the URL. The title is optional and stays empty when
                                // it is absent.
                                String url = jsonObject.getString("key");
                                String title_other_other = "";
                                try {
                                    title_other_other = jsonObject.getString("title");
                                } catch (Exception e) {
                                }
                                if (activity_list.size() > 0) {
                                    Activity mParentActivity = activity_list.get(activity_list.size() - 1);

                                    Bundle bundle_other = new Bundle();
                                    bundle_other.putString("url", url);
                                    bundle_other.putString("title", title_other_other);
                                    MoreShowActivity.start(mParentActivity, bundle_other);
                                } else {
                                    Intent m_intent = new Intent();
                                    m_intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    m_intent.setComponent(new ComponentName(context, SplashActivity.class));
                                    m_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    m_intent.putExtra("PUSH_ACTIVITY", "FROM_JPUSH_MESSAGE_OTHER");
                                    // This re-reads the same "key" value already held in url.
                                    String url_other_other = jsonObject.getString("key");
                                    m_intent.putExtra("url", url_other_other);
                                    m_intent.putExtra("title", title_other_other);
                                    context.startActivity(m_intent);
                                }
                            }
                            break;
                            case "AppPage":
                                // Only the page key "dailyNewsPurchase" opens a screen, the
                                // purchase page with an empty bundle extra. Other keys do nothing,
                                // and a missing key throws and is caught below.
                                switch (jsonObject.getString("key")) {
                                    case "dailyNewsPurchase":
                                        Intent intent_page = new Intent(context, ForeignPayActivity.class);
                                        intent_page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent_page.putExtra("bundle", new Bundle());
                                        context.startActivity(intent_page);
                                        break;
                                }
                                break;
                            case "MessageCenter":  //点击进入消息列表
                                Intent intent_m = new Intent(context, MessageActivity.class);
                                intent_m.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle_m = new Bundle();
                                bundle_m.putString("isShowMessageString", "");
                                // The message list opens with isShowMessage false and an empty
                                // message string. After it starts, every notification the app has
                                // posted is cleared. nm was set at the top of this method.
                                bundle_m.putBoolean("isShowMessage", false);
                                intent_m.putExtra("bundle", bundle_m);
                                context.startActivity(intent_m);
                                nm.cancelAll();
                                break;
                            case "活动购买": {
                                // Logged-in users go to the purchase page; otherwise the login
                                // screen opens with a null argument and the purchase target is not
                                // passed on.
                                if (YLApp.isLogin()) {
                                    //已登录则进入购买页面，否则先去登录
                                    Intent intent_pay = new Intent(context, ForeignCourseActivity.class);
                                    intent_pay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Bundle bundle_pay = new Bundle();
                                    // The payload's "key" is passed as the activity name.
                                    bundle_pay.putString("active_name", jsonObject.getString("key"));
                                    intent_pay.putExtra("bundle", bundle_pay);
                                    context.startActivity(intent_pay);
                                } else {
                                    LoginActivity.open(context, null);
                                }

                            }
                            break;
                            case "LearningRemind":
                                // This only brings the app up through SplashActivity. Unlike the
                                // other splash launches, it adds no PUSH_ACTIVITY extra.
                                Intent m_intent_cg = new Intent();
                                m_intent_cg.addCategory(Intent.CATEGORY_LAUNCHER);
                                m_intent_cg.setComponent(new ComponentName(context, SplashActivity.class));
                                m_intent_cg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                context.startActivity(m_intent_cg);
                                break;
                            case "versionUpdateAlert":
                            case "版本更新提醒":
                            case "评分":
                                try {
                                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                                    Intent m_intent = new Intent(Intent.ACTION_VIEW, uri);
                                    m_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(m_intent);
                                } catch (Exception e) {
                                }
                                break;
                            // Unknown types are ignored.
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
