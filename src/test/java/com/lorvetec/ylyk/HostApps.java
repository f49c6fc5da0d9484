package com.lorvetec.ylyk;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.lorvetec.ylyk.global.AppForegroundTracker;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lorvetec.ylyk.JobSteps.post;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's other apps and system parts that the start command plays (README, "Start the app"):
 * WeChat installed, another phone logging in to the account, the calendar, the clipboard and the
 * end of the app's process.
 */
public final class HostApps {

    private HostApps() {
    }

    /** WeChat's pay screen, the activity WeChat names to the WeChat SDK (its meta-data) as its pay entry; any name serves. */
    public static final String WECHAT_PAY_ENTRY = "com.tencent.mm.PayScreen";

    /**
     * WeChat is installed: its package, signed with WeChat's certificate that the WeChat SDK checks it
     * against, naming in its meta-data the pay screen the SDK sends pay requests to.
     */
    public static void installWeChat(Application app) throws ClassNotFoundException {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT_PAY_ENTRY);
        wechat.signatures = new Signature[] {new Signature(ReflectionHelpers.<String>getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /**
     * WeChat's pay screen, when the intent opens it (false otherwise): a billing service, so nothing is
     * paid; it answers the order's pay request with ERR_USER_CANCEL, sent as WeChat sends it, to the
     * app's WXPayEntryActivity.
     */
    public static boolean payInWeChat(Application app, Intent intent) {
        if (intent.getComponent() == null || !WECHAT_PAY_ENTRY.equals(intent.getComponent().getClassName())) return false;
        PayReq req = new PayReq();
        req.fromBundle(intent.getExtras());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        return true;
    }

    /** Another phone logs in to the account of this phone number by SMS code: the backend issues it a new token. */
    public static void logInElsewhere(backend.Store store, String phone) throws Exception {
        String sent = post("v1/login/getVerificationCode", null, "{\"mobileNumber\":\"" + phone + "\"}");
        String batchID = sent.replaceAll("(?s).*\"batchID\":\"([^\"]*)\".*", "$1");
        String answer = post(com.lorvetec.ylyk.global.ApiUrls.VERIFICATION_CODE_REQUEST, null, "{\"mobileNumber\":\"" + phone
                + "\",\"batchID\":\"" + batchID + "\",\"verificationCode\":\"" + store.lastSmsCode(phone) + "\",\"option\":\"toLogin\"}");
        if (!answer.contains("\"token\"")) throw new AssertionError("the other phone's login failed: " + answer);
    }

    /** Text copied in another app. */
    public static void copy(Application app, String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * The app's process ends (its activities have gone): its services and notifications go with it,
     * and the next launch is a new process. What it stored stays.
     */
    public static void kill(Application app, Map<String, ServiceController<? extends Service>> services) throws ReflectiveOperationException {
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        services.clear();
        app.getSystemService(NotificationManager.class).cancelAll();
        AppForegroundTracker tracker = AppForegroundTracker.Companion.getInstance();
        if (tracker != null) app.unregisterActivityLifecycleCallbacks(tracker);
        FreshProcess.reset();
        app.onCreate();
    }

    /** The gifts the live room offers, from NAME:PRICE,NAME:PRICE,...: each with its picture from the backend's media. */
    public static List<LPLiveRewardConfigModel> gifts(String list, String baseUrl) {
        List<LPLiveRewardConfigModel> gifts = new ArrayList<>();
        for (String item : list.split(",")) {
            String[] gift = item.split(":");
            LPLiveRewardConfigModel model = new LPLiveRewardConfigModel(gift[0], baseUrl + "media/img/gift" + gifts.size() + ".png", gifts.size() + 1);
            model.setPrice(Float.parseFloat(gift[1]));
            gifts.add(model);
        }
        return gifts;
    }

    /** The phone's calendar, made once for each phone (each test): kept while the app's process ends and starts anew. */
    static void registerCalendar() {
        if (ShadowContentResolver.getProvider(Uri.parse("content://com.android.calendar")) == null) {
            ShadowContentResolver.registerProviderInternal("com.android.calendar", new Calendar());
        }
    }

    /**
     * The system's calendar provider (authority com.android.calendar): keeps the rows apps write
     * into its tables (calendars, events, reminders, ...), each with its own _id. A query returns a
     * table's rows, or the one row of a .../table/ID address; a delete or update of such an address
     * changes that row. Selections are not read: the app asks for whole tables only.
     */
    public static final class Calendar extends ContentProvider {
        private final Map<String, List<ContentValues>> tables = new HashMap<>();
        private long nextId = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        private synchronized List<ContentValues> rows(Uri uri) {
            List<ContentValues> all = tables.computeIfAbsent(uri.getPathSegments().get(0), table -> new ArrayList<>());
            if (uri.getPathSegments().size() < 2) return all;
            List<ContentValues> one = new ArrayList<>();
            for (ContentValues row : all) if (row.getAsLong("_id") == ContentUris.parseId(uri)) one.add(row);
            return one;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<ContentValues> rows = rows(uri);
            Set<String> columns = new LinkedHashSet<>();
            columns.add("_id");
            for (ContentValues row : rows) columns.addAll(row.keySet());
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : columns.toArray(new String[0]));
            for (ContentValues row : rows) {
                Object[] values = new Object[cursor.getColumnCount()];
                for (int i = 0; i < values.length; i++) values[i] = row.get(cursor.getColumnName(i));
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put("_id", nextId++);
            rows(uri).add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
            List<ContentValues> gone = new ArrayList<>(rows(uri));
            tables.get(uri.getPathSegments().get(0)).removeAll(gone);
            return gone.size();
        }

        @Override
        public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            List<ContentValues> changed = rows(uri);
            for (ContentValues row : changed) row.putAll(values);
            return changed.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
