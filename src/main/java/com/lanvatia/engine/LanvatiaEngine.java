/*
 * Creates an evaluation engine and runs evaluations on it: create validates and loads the
 * configuration on a new thread and reports the engine or an error through EngineCallback. The
 * engine keeps a single current evaluation task; start picks a feed-based or recording-based task
 * from the audio source, stop forwards to the current task, and destroy releases tasks, session
 * data and VAD state once. start, stop and destroy all lock on the engine instance and record
 * trace entries in the shared TraceReporter, whose user id and extra info are set once per
 * process.
 */
package com.lanvatia.engine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvatia.AIEngine;
import com.lanvatia.support.EngineException;
import com.lanvatia.support.JsonUtil;
import com.lanvatia.eval.Logger;
import com.lanvatia.support.SystemUtil;
import com.lanvatia.support.TraceReporter;
import com.lanvatia.support.VadManager;
import com.lanvatia.eval.EvalTun;
import com.lanvatia.eval.EvalTunSelector;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class LanvatiaEngine {

    /**
     * Called from the thread started by create: onCreated on success, onError when construction
     * throws EngineException.
     */
    public interface EngineCallback {
        void onCreated(LanvatiaEngine engine);
        void onError(EvalReturn evalReturn);
    }

    public static final SdkInfo sdkInfo = SdkInfo.getInstance();

    // 全局 trace 信息只初始化一次，使用 initLock 进行线程同步
    private static boolean initialized = false;
    /**
     * Guards initialized so concurrent creates set the trace user id and extra info only once per
     * process.
     */
    private static final Object initLock = new Object();

    /**
     * Only the first create in the process gets past the check; later calls with a different
     * appKey leave the trace user id as it is. A missing appKey or a JSON error skips the user id,
     * yet initialized still becomes true, so this method never sets it later.
     */
    private static void applyGlobalSettings(Context context, JSONObject cfg) {

        TraceReporter report = TraceReporter.getInstance();
        synchronized (initLock) {
            if (!initialized) {
                try {
                    if (cfg != null && cfg.has("appKey")) {
                        String appKey = cfg.getString("appKey");
                        report.setUserId(appKey);
                    }
                } catch (JSONException ignore) {}

                // readDeviceId returns null when the device id call fails, and that null is passed
                // on as extra info.
                String deviceId = readDeviceId(context);
                report.setExtraInfo(deviceId);
                initialized = true;
            }
        }
    }

    private final TaskRegistry taskRegistry = new TaskRegistry();
    private final EngineConfig sessionStore = new EngineConfig();
    private final VadManager configParser = new VadManager();
    /**
     * Set by the first destroy; afterwards start returns an error and later destroys skip cleanup.
     */
    private boolean destroyed = false;
    /**
     * Default used until createServerList reads cloud.serverTimeout; also the I/O timeout given to
     * both tunnels.
     */
    protected int serverTimeout = 60;
    /**
     * Task from the last successful start; it stays set after the task stops or finishes until
     * start replaces it or destroy clears it.
     */
    EvalTask currentTask = null;
    private final JSONObject config;
    /**
     * Null when cfg has no cloud object or cloud.enable is 0.
     */
    private final EvalTunSelector serverList;

    /**
     *
     * @param context 安卓上下文
     * @param cfg 评测参数配置
     * @param backcall 回调接口
     */
    public static void create(final Context context, final JSONObject cfg, final EngineCallback backcall) {

        String cfg_text = (cfg != null ? cfg.toString() : null);

        // 日志Log
        Logger.info("lanvatia", "Engine.create(): " + cfg_text);
        {
            LanvatiaEngine.applyGlobalSettings(context, cfg);

            // cache traces before engine created.

            TraceReporter report = TraceReporter.getInstance();
            report.record("Engine.create", cfg_text != null ? cfg_text : "null");
        }

        // 设置sdk的version
        {
            byte[] ver = LanvatiaEngine.sdkInfo.version.getBytes(SystemUtil.UTF8);
            // The SDK version is set synchronously, before the background thread starts building
            // the engine.
            AIEngine.aiengine_opt(0, AIEngine.AIENGINE_OPT_SET_VERSION_WRAP, ver, ver.length);
        }

        // Construction runs on a new thread so create returns at once; the caller learns the
        // outcome only through backcall.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String id;
                    byte[] devId;
                    {
                        // The return code of the device id call is ignored here, unlike in
                        // readDeviceId.
                        devId = new byte[128];
                        AIEngine.aiengine_get_device_id(devId, context);
                        id = new String(devId, 0,
                                SystemUtil.strlenBounded(devId, devId.length), SystemUtil.UTF8);

                        // cache traces before engine created.

                        {
                            TraceReporter report = TraceReporter.getInstance();
                            report.record("Before Engine.create", "deviceid :" + id);
                        }
                    }

                    // 实例化engine （传递 context 和 cfg）
                    LanvatiaEngine engine = null;
                    // An EngineException from the constructor jumps to the catch below; other
                    // exceptions are not caught there, so neither callback runs.
                    engine = new LanvatiaEngine(context, cfg);
                    Logger.info("lanvatia", "create engine success <" + engine.hashCode() + ">");

                    // notify traces after engine created.

                    {
                        TraceReporter report = TraceReporter.getInstance();
                        report.record("Engine.create_cb", "ok");
                    }

                    {
                        // Reuses the same buffer, first byte zeroed, to read the device id again
                        // after construction.
                        devId[0] = 0;
                        AIEngine.aiengine_get_device_id(devId, context);
                        id = new String(devId, 0,
                                SystemUtil.strlenBounded(devId, devId.length), SystemUtil.UTF8);
                        TraceReporter report = TraceReporter.getInstance();
                        report.record("Before Engine.create", "deviceid :" + id);
                    }

                    if (backcall != null)
                        backcall.onCreated(engine);

                } catch (EngineException e) {

                    // The exception's id, message and cause become the EvalReturn passed to
                    // onError and recorded as the create result.
                    EvalReturn evalReturn = EvalReturn
                            .newErrorWithCause(e.errId, e.errorMessage, e.getCause());
                    Logger.error("lanvatia", "create engine fail: " + evalReturn.toString());

                    TraceReporter report = TraceReporter.getInstance();
                    report.record("Engine.create_cb", evalReturn.toString());

                    if (backcall != null)
                        backcall.onError(evalReturn);
                }
            }
        }).start();
    }

    /**
     * Returns null, leaving serverTimeout at its default, when cloud is absent or enable is 0;
     * enable defaults to 1, so a cloud object without it is enabled. Otherwise it builds a
     * websocket tunnel to cloud.server, or a built-in address when that is blank, and an http
     * tunnel to a fixed address, both using connectTimeout (default 20) and serverTimeout (default
     * 60).
     */
    @Nullable
    private static EvalTunSelector createServerList(LanvatiaEngine owner, @NonNull JSONObject cfg) {

        // 获取json中的cloud
        JSONObject cloud = cfg.optJSONObject("cloud");

        if (cloud == null || cloud.optInt("enable", 1) == 0)
            return null;

        // 构建 EvalTun对象
        Logger.info("lanvatia", "Engine.Engine(): create tunset");

        String server = JsonUtil.getString(cloud, "server");
        if (server == null || server.trim().isEmpty()) {
            server = "wss://cloud.lanvatia.com";
        }

        int connect_timeout = cloud.optInt("connectTimeout", 20);

        // Written to the engine so the chosen I/O timeout stays available after the tunnels are
        // built.
        owner.serverTimeout = cloud.optInt("serverTimeout", 60);

        // 连接云评测的 websocket 服务器
        EvalTun t1 = new EvalTun.Builder("websocket", "websocket")
                .setUrl(server.trim())
                .setConnectTimeout(connect_timeout)
                .setIoTimeout(owner.serverTimeout)
                .build();
        // 连接云评测的 http 服务器
        EvalTun t2 = new EvalTun.Builder("http", "http")
                .setUrl("https://eval.cloud.lanvatia.com")
                .setConnectTimeout(connect_timeout)
                .setIoTimeout(owner.serverTimeout)
                .build();

        // 将 EvalTun 添加到 EvalTunSelector
        EvalTunSelector servers = new EvalTunSelector();
        servers.addTun(t1);
        servers.addTun(t2);

        return servers;
    }

    /**
     * 读取deviceId
     */
    public static String readDeviceId(Context context) {
        byte[] u8s = new byte[128];
        Arrays.fill(u8s, (byte)0);
        // A non-zero return code yields null; otherwise the bytes are decoded as UTF-8 up to the
        // length strlenBounded returns.
        int rc = AIEngine.aiengine_get_device_id(u8s, context);
        if (rc != 0) {
            Logger.error("lanvatia", "getDeviceId: aiengine_get_device_id() rc: " + rc);
            return null;
        } else {
            String id = new String(u8s, 0,
                    SystemUtil.strlenBounded(u8s, u8s.length), SystemUtil.UTF8);
            Logger.info("lanvatia", "getDeviceId: " + id);
            return id;
        }
    }

    public static class GlobalConfig {

        /**
         * Serializes the settings to UTF-8 JSON text and passes it to AIEngine as the global
         * configuration; a null userSettings throws NullPointerException at toString.
         */
        public static void apply(Context context, JSONObject userSettings) {
            byte[] buff_u8s;
            try {
                buff_u8s = userSettings.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                buff_u8s = null;
            }
            if (buff_u8s == null) return;
            AIEngine.aiengine_opt(0, AIEngine.AIENGINE_OPT_SET_GLOBAL_CFG,
                    buff_u8s, buff_u8s.length);
        }

    }

    /**
     * 加载资源（通过构造器）
     * @param context 安卓上下文
     * @param cfg 评测引擎配置
     * @throws EngineException 参数无效时
     */
    private LanvatiaEngine(Context context, JSONObject cfg) throws EngineException {
        // (1) copy data
        {
            // Both null checks throw the same error id, which create turns into an onError call.
            if (context == null)
                throw EngineException.of(900002, "the argument 'context' is null");
            if (cfg == null)
                throw EngineException.of(900002, "the argument 'cfg' is null");

            String cfg_text = cfg.toString();
            if (cfg_text == null)
                throw EngineException.of(900003, "make cfg-text fail: encode json to string fail");

            // The session store loads from the JSON text, the VAD manager from the JSON object
            // itself.
            this.sessionStore.load(cfg_text, context);
            this.configParser.create(cfg);

            this.config = cfg;
            this.serverList = createServerList(this, cfg);
        }
    }

    JSONObject getConfig() {
        return config;
    }

    /**
     * Logging and the first trace happen on every call, but cleanup runs only once; the
     * destroy_ret trace and flush also happen every time, under the engine lock.
     */
    public void destroy() {
        String msg;
        {
            msg = "Engine.destroy()";
            Logger.info("lanvatia", msg);
            TraceReporter report = TraceReporter.getInstance();
            report.record("Engine.destroy", null);
        }

        synchronized (this) {
            if (!this.destroyed) {

                msg = "destroy engine <" + this.hashCode() + ">";
                Logger.info("lanvatia", msg);

                // Releases the current task first, then the registered tasks, then clears the
                // registry, session data and VAD state.
                if (this.currentTask != null) {
                    this.currentTask.release();
                    this.currentTask = null;
                }

                // 把所有任务都释放
                for (EvalTask task : taskRegistry.snapshot()) {
                    if (task != this.currentTask)
                        task.release();
                }

                // 清空已登记的任务
                taskRegistry.clear();

                this.sessionStore.clear();

                this.configParser.release();

                // Set after cleanup so later start calls return the destroyed error and later
                // destroy calls skip cleanup.
                this.destroyed = true;
            }

            // notify traces before engine destroyed finish.

            {
                TraceReporter report = TraceReporter.getInstance();
                report.record("Engine.destroy_ret", null);
                report.flush();
            }
        }
    }

    TaskRegistry getTaskRegistry() {
        return taskRegistry;
    }

    /**
     * Garbage collection also runs destroy; if it was already called, only the traces are recorded
     * and flushed again.
     */
    @Override
    protected void finalize() throws Throwable {
        this.destroy();
        super.finalize();
    }

    EvalTunSelector getServerList() {
        return serverList;
    }

    EngineConfig getSessionStore() {
        return sessionStore;
    }

    VadManager getConfigParser() {
        return configParser;
    }

    /**
     * 开始评测并设置回调，请求id写入 outReqId
     */
    public EvalReturn start(Context context, EngineHolder audioSrc, StringBuilder outReqId, JSONObject evalCfg, EvalCallback evalListener) {

        Logger.info("lanvatia", "Engine.start()");

        {
            String msg_text = (evalCfg != null ? evalCfg.toString() : null);
            TraceReporter report = TraceReporter.getInstance();
            report.record("Engine.start", msg_text != null ? msg_text : "null");
        }

        synchronized (LanvatiaEngine.this) {
            EvalReturn errRet;
            // Errors are checked in order: destroyed first, then a current task that is neither
            // stopped nor finished. A task that has stopped but not finished still allows a new
            // start.
            if (this.destroyed) {
                // don't call 'start' after engine destroyed
                errRet = EvalReturn.newError(900006, "don't call 'start' after engine destroyed");
            } else if (this.currentTask != null && !this.currentTask.isStopped() && !this.currentTask.isFinished()) {
                // don't call 'start' repeatedly
                errRet = EvalReturn.newError(900005, "don't call 'start' repeatedly");
            } else {
                // Clearing before the new task starts means a failed start leaves no current task,
                // so stop then returns its not-started error.
                this.currentTask = null;

                EvalTask task;
                // A null source counts as empty and gets a FeedEvaluator; an EngineHolderImpl gets
                // a RecordEvaluator; any other EngineHolder subtype returns an error without
                // creating a task.
                if (audioSrc == null)
                    audioSrc = new EngineHolder.EmptyEngineHolder();

                if (audioSrc instanceof EngineHolder.EmptyEngineHolder) {
                    task = new FeedEvaluator(this, context);
                } else if (audioSrc instanceof EngineHolder.EngineHolderImpl) {
                    task = new RecordEvaluator(this, (EngineHolder.EngineHolderImpl) audioSrc, context);
                } else {
                    // the argument 'audioSrc' is in invalid type
                    errRet = EvalReturn.newError(900002,
                            "the argument 'audioSrc' is in invalid type");

                    TraceReporter report = TraceReporter.getInstance();
                    report.record("Engine.start_ret", errRet.toString());
                    return errRet;
                }

                // The task becomes current only when start returns errId 0.
                errRet = task.start(context, outReqId, evalCfg, evalListener);
                if (errRet.errId != 0) {
                    TraceReporter report = TraceReporter.getInstance();
                    report.record("Engine.start_ret", errRet.toString());
                    return errRet;
                }

                this.currentTask = task;
            }

            TraceReporter report = TraceReporter.getInstance();
            String trace_msg;
            // errId is non-zero here only for the destroyed or repeated-start errors, since a
            // failed task start returned above.
            if (errRet.errId != 0)
                trace_msg = errRet.toString();
            else
                trace_msg = "ok " + outReqId.toString();
            report.record("Engine.start_ret", trace_msg);
            return errRet;
        }
    }

    public EvalReturn stop() {
        Logger.info("lanvatia", "Engine.stop()");
        TraceReporter report = TraceReporter.getInstance();
        report.record("Engine.stop", null);
        synchronized (LanvatiaEngine.this) {
            EvalReturn errRet;

            // Stop without a successful start returns an error; stop does not clear currentTask,
            // so a second stop goes to the same task again.
            if (this.currentTask == null) {
                // don't call 'stop' before start ok
                errRet = EvalReturn.newError(900005, "don't call 'stop' before start ok");
            } else {
                errRet = this.currentTask.stop();
                // A failed task stop is traced and returned at once; the trace below covers only
                // success or the no-task error.
                if (errRet.errId != 0) {
                    report.record("Engine.stop_ret", errRet.toString());
                    return errRet;
                }
            }

            {
                String trace_msg = errRet.errId != 0 ? errRet.toString() : "ok";
                report.record("Engine.stop_ret", trace_msg);
            }
            return errRet;
        }
    }
}
