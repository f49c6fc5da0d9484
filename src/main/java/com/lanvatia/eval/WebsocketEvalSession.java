/*
 * Runs one evaluation over a WebSocket. The caller passes sendMessage a connect JSON, a start
 * JSON, raw audio and a stop signal; each is checked against the lifecycle state, wrapped as
 * cmd/param JSON or a binary frame, and queued on taskQueue. The start message also opens the
 * socket, and onOpen starts the queue. SocketListener passes server frames to eventDispatcher and
 * ends the session on a final result, close or failure. Every ending goes through destroy, which
 * may add a HealthyReport to the owning tun. An idle countdown and a server timeout armed at stop
 * end stalled sessions.
 */
package com.lanvatia.eval;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.HttpUrl;
import okio.ByteString;
import com.lanvatia.logbus.LogBus;
import com.lanvatia.logbus.LogEvent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class WebsocketEvalSession extends EvalSession {

    private JSONObject appConfig;
    private JSONObject sdkConfig;
    private JSONObject requestConfig;
    private String tokenId;
    /**
     * Set by reportTun so the health record reaches the tun at most once, whichever ending path
     * reports first.
     */
    private volatile boolean completed = false;
    /**
     * Filled as the session runs: connect status and handshake time in onOpen or onFailure, server
     * status and time from the final frame or the server timeout, and the timestamp in reportTun.
     */
    private HealthyReport tunRecord = new HealthyReport();
    private WebsocketEvalTun tunOwner;
    private WebSocket webSocket;
    /**
     * Ticks left before the idle timeout; onOpen and every audio message reset it to 60,
     * onOptTimeout decrements it, and both happen under optLock.
     */
    private volatile int optTimeoutCount = 60;
    private Object optLock = new Object();
    /**
     * Time of the latest frame send; serverTimeMs is measured from it when the final frame
     * arrives.
     */
    private long lastSendTime;
    private long openTime;
    /**
     * These times appear only in the failure text built by buildNetErrorMessage.
     */
    private long startTime, stopCommitTime, stopTime;
    private OkHttpClient httpClient;
    private int connectTimeoutSec, timeoutSec;
    private String serverUrl;
    private EvalCallbackManager eventDispatcher;
    private EvalEventManager taskQueue;
    /**
     * True for wss URLs; picks which of two LogBus codes is reported at each connection step.
     */
    private boolean secure = false;
    /**
     * Created by open() when the start message is handled; null before that.
     */
    private LogEvent traceSession;
    /**
     * Filled by open() from requestConfig; the start branch of sendMessage checks a local of the
     * same name instead.
     */
    private String coreType;

    WebsocketEvalSession(WebsocketEvalTun tun, EvalTun.Config config) {
        tunOwner = tun;
        connectTimeoutSec = config.connectTimeout;
        timeoutSec = config.ioTimeout;
        serverUrl = config.url;
        if (serverUrl != null) {
            serverUrl = serverUrl.trim();
        }
        taskQueue = new EvalEventManager();
        eventDispatcher = new EvalCallbackManager(this);
        // 换算成毫秒后不超过 Integer.MAX_VALUE
        if (connectTimeoutSec > 2147483) {
            connectTimeoutSec = 2147483;
        }
        // Read and write timeouts are fixed at 30 s; the configured ioTimeout (timeoutSec) drives
        // only the timer armed at stop.
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(connectTimeoutSec, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Single exit for every ending. It is synchronized with sendMessage and guarded by
     * isDestroyed, so later callbacks return early. The session is marked destroyed first, and the
     * error is posted before the dispatcher is shut down. The queue, the socket (normal closure
     * 1000), the scheduled task and, only when syncTunHealty is true, the health report follow.
     * Cancellation, wrong call order, invalid input and the idle timeout pass false, so the tun's
     * history is untouched.
     */
    private synchronized void destroy(final EvalSession session, final EvalError error, boolean syncTunHealty) {
        if (this.isDestroyed()) {
            Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> destroy: session is completed");
            return;
        }
        this.destroy();
        if (error != null) {
            this.eventDispatcher.postNotice(error);
        }
        this.eventDispatcher.shutdown();
        this.taskQueue
                .cancel(
                        () -> Logger.debug(
                                "WebsocketEvalSession",
                                "WebsocketEvalSession-> destroy: release event resource"));
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        this.cancelTask();
        if (syncTunHealty) {
            this.reportTun();
        }
    }

    /**
     * Runs from taskQueue; returns 3 when OkHttp accepts the text frame into its outgoing queue
     * and 2 when it refuses, as once the socket is closing or failed.
     */
    private int sendConnect(String connectMsg) {
        Logger.debug(
                "WebsocketEvalSession",
                "WebsocketEvalSession-> send: send connect msg, requestJson = " + connectMsg);
        lastSendTime = System.currentTimeMillis();
        boolean r = webSocket.send(connectMsg);
        return r ? 3 : 2;
    }

    /**
     * Same return convention as sendConnect, for the start command.
     */
    private int sendStart(String startMsg) {
        Logger.debug(
                "WebsocketEvalSession",
                "WebsocketEvalSession-> send: send start msg, requestJson = " + startMsg);
        lastSendTime = System.currentTimeMillis();
        boolean r = webSocket.send(startMsg);
        return r ? 3 : 2;
    }

    /**
     * Sends the audio as one binary frame; same return convention as sendConnect.
     */
    private int sendFeed(EvalMessage.RawMessage msg) {
        Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> send: feed data, data length = " + msg.bytes.length);
        lastSendTime = System.currentTimeMillis();
        boolean r = webSocket.send(ByteString.of(msg.bytes));
        return r ? 3 : 2;
    }

    /**
     * Runs when the timer armed by the stop message fires. serverTimeMs becomes the full timeout:
     * timeoutSec 30 gives 30000 ms, and the long multiply avoids int overflow. ioStatus is not
     * touched here.
     */
    private void startTimeoutTimer(final EvalSession session) {
        Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> startTimeoutTimer: timeout timer execute");
        LogBus.getInstance().report(traceSession, 29, formatCoreError(60014));
        LogBus.getInstance().report(traceSession, 1001, "token=" + tokenId);
        tunRecord.serverTimeMs = this.timeoutSec * 1000L;
        this.destroy(this, EvalError.create(60014, "Server timeout"), true);
    }

    /**
     * The stop message itself is not sent. Only the fixed frame ByteString.EMPTY goes out, and the result is
     * always 2.
     */
    private int sendStop(EvalMessage.SignalMessage stopMsg) {
        Logger.debug(
                "WebsocketEvalSession",
                "WebsocketEvalSession-> send: send stop msg, stopMsg = " + stopMsg);
        lastSendTime = System.currentTimeMillis();
        // stopCommitTime marks when the queue actually ran the stop send, while stopTime marks
        // when sendMessage accepted it.
        stopCommitTime = System.currentTimeMillis();
        webSocket.send(ByteString.EMPTY);
        return 2;
    }

    private void open() {
        String applicationId = null;
        if (appConfig != null) {
            applicationId = JsonUtils.getStringField(appConfig, "applicationId");
        }
        coreType = null;
        if (requestConfig != null) {
            coreType = JsonUtils.getStringField(requestConfig, "coreType");
        }
        String res = null;
        if (requestConfig != null) {
            res = JsonUtils.getStringField(requestConfig, "res");
        }

        // With serverUrl S, coreType "c", res "r" and applicationId "a", the URL is
        // S/c/r?e=0&t=0&appKey=a. An empty res or applicationId drops its part, and values are
        // appended without encoding.
        StringBuilder url = new StringBuilder(serverUrl);
        url.append("/" + coreType);
        if (res != null && !res.isEmpty()) {
            url.append("/" + res);
        }
        url.append("?e=0");
        url.append("&t=0");
        if (applicationId != null && !applicationId.isEmpty()) {
            url.append("&appKey=" + applicationId);
        }

        Logger.debug(
                "WebsocketEvalSession",
                "WebsocketEvalSession-> open: open real url is " + url.toString());

        Request request = new Request.Builder().url(url.toString()).build();
        SocketListener listener = new SocketListener();
        // Taken just before the handshake starts so that onOpen can derive connectTimeMs.
        openTime = System.currentTimeMillis();
        String userId =
                appConfig != null ? JsonUtils.getStringField(appConfig, "userId") : "";
        traceSession = LogEvent.create(applicationId, userId, 1);
        LogBus.getInstance().report(traceSession, 0, "");
        webSocket = httpClient.newWebSocket(request, listener);
    }

    /**
     * Stamps the report when the session ends, so TunSelector's five-minute window counts from the
     * session's end; completed turns repeated calls into no-ops.
     */
    private synchronized void reportTun() {
        if (completed) {
            return;
        }
        tunRecord.reportTimestamp = System.currentTimeMillis();
        Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> report: report tun, report = " + tunRecord);
        tunOwner.addRecord(tunRecord);
        completed = true;
    }

    private void resetOptTimeout() {
        synchronized (optLock) {
            optTimeoutCount = 60;
        }
    }

    /**
     * Caller-initiated end: no error is posted and no health report is made.
     */
    @Override
    public void cancel() {
        Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> close: activeClose close");
        this.destroy(this, null, false);
    }

    /**
     * Synchronized with destroy, so a message is either handled fully or finds the session
     * destroyed. Connect, start and stop must each advance the state through changeState, while
     * audio needs the state to be STARTED already. A wrong order ends the session with 60011, and
     * other message types are only logged.
     */
    @Override
    public synchronized void sendMessage(EvalMessage msg) {
        if (msg == null) {
            Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> send: msg is null");
            return;
        }
        if (this.isDestroyed()) {
            Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> send: eval completed");
            return;
        }
        if (msg instanceof EvalMessage.JsonReplyMessage) {
            if (!this.changeState(State.CONNECTED)) {
                Logger.debug(
                        "WebsocketEvalSession",
                        "WebsocketEvalSession-> send connect: interface calls in the wrong order, evalLifecycle = "
                                + this.getState());
                this.destroy(this, EvalError.create(60011, "Interface calls in the wrong order"), false);
                return;
            }
            // 初始化请求
            final EvalMessage.JsonReplyMessage connectMsg = (EvalMessage.JsonReplyMessage) msg;
            if (connectMsg.json == null) {
                Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> send: connect msg text is null");
                this.destroy(this, EvalError.create(900102, "Send msg text is null"), false);
                return;
            }
            // The server URL is checked at connect time although the socket opens only with the
            // start message, so a bad URL fails before any start data is built.
            if (serverUrl == null || serverUrl.isEmpty()) {
                Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> open: server is empty");
                this.destroy(this, EvalError.create(900106, "Server not specified"), false);
                return;
            }
            if (!(serverUrl.startsWith("ws://") || serverUrl.startsWith("wss://"))) {
                Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> open: invalid server url");
                this.destroy(this, EvalError.create(900107, "Invalid server url"), false);
                return;
            }
            secure = serverUrl.startsWith("wss://");
            Logger.debug(
                    "WebsocketEvalSession",
                    "WebsocketEvalSession-> send: send connect msg, connectMsg = " + connectMsg.json.toString());

            final String requestJson;
            try {
                // The caller's JSON is changed in place: its sdk object gets protocol 1 and is
                // kept for the start message, and the whole object becomes the param of
                // {"cmd":"connect"}.
                JSONObject connectJson = connectMsg.json;
                JSONObject app = connectJson.optJSONObject("app");
                JSONObject sdk = connectJson.optJSONObject("sdk");
                if (app != null) {
                    appConfig = app;
                }
                if (sdk != null) {
                    sdk.put("protocol", 1);
                    sdkConfig = sdk;
                }
                JSONObject cmdJson = new JSONObject();
                cmdJson.put("cmd", "connect");
                cmdJson.put("param", connectJson);
                requestJson = cmdJson.toString();
            } catch (JSONException e) {
                Logger.debug("WebsocketEvalSession", "HttpEvalSession-> send: connect json parse error");
                this.destroy(this, EvalError.create(60001, "Parse json param faild"), false);
                return;
            }
            // The socket does not open until the start message, so this frame waits in taskQueue.
            taskQueue.offerEvent(() -> sendConnect(requestJson));
        } else if (msg instanceof EvalMessage.JsonMessage) {
            if (!this.changeState(State.STARTED)) {
                Logger.debug(
                        "WebsocketEvalSession",
                        "WebsocketEvalSession-> send start: interface calls in the wrong order, evalLifecycle = "
                                + this.getState());
                this.destroy(this, EvalError.create(60011, "Interface calls in the wrong order"), false);
                return;
            }
            // 开始评测
            final EvalMessage.JsonMessage startmsg = (EvalMessage.JsonMessage) msg;
            if (startmsg.json == null) {
                Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> send: start msg text is null");
                this.destroy(this, EvalError.create(900102, "Send msg text is null"), false);
                return;
            }
            Logger.debug(
                    "WebsocketEvalSession",
                    "WebsocketEvalSession-> send: send start msg, startMsg = " + startmsg.json.toString());
            final String requestJson;
            try {
                JSONObject startJson = startmsg.json;
                // tokenId is copied into request when request lacks one. app is taken from the
                // connect message only if absent, while sdk is always replaced by the connect
                // message's sdk.
                tokenId = JsonUtils.getStringField(startJson, "tokenId");
                JSONObject requestConfig = startJson.optJSONObject("request");
                if (requestConfig == null) {
                    Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> open: coreType is empty");
                    this.destroy(this, EvalError.create(900100, "Coretype not specified"), false);
                    return;
                }
                String coreType = JsonUtils.getStringField(requestConfig, "coreType");
                if (coreType == null || coreType.isEmpty()) {
                    Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> open: coreType is empty");
                    this.destroy(this, EvalError.create(900100, "Coretype not specified"), false);
                    return;
                }
                String rTokenId = requestConfig.optString("tokenId", null);
                if (rTokenId == null && tokenId != null) {
                    requestConfig.put("tokenId", tokenId);
                }

                JSONObject apps = startJson.optJSONObject("app");
                if (apps == null && appConfig != null) {
                    startJson.put("app", appConfig);
                }
                if (sdkConfig != null) {
                    startJson.put("sdk", sdkConfig);
                }
                // Stored before open() below, which reads coreType and res from this field to
                // build the URL.
                this.requestConfig = requestConfig;
                JSONObject cmdJson = new JSONObject();
                cmdJson.put("cmd", "start");
                cmdJson.put("param", startJson);
                requestJson = cmdJson.toString();
            } catch (JSONException e) {
                Logger.debug("WebsocketEvalSession", "HttpEvalSession-> send: start json parse error");
                this.destroy(this, EvalError.create(60001, "Parse json param faild"), false);
                return;
            }
            startTime = System.currentTimeMillis();
            // The start frame is queued before the socket opens, and the LogBus report follows
            // open() because traceSession is created there.
            taskQueue.offerEvent(() -> sendStart(requestJson));
            this.open();
            LogBus.getInstance().report(traceSession, secure ? 19 : 7, "");
        } else if (msg instanceof EvalMessage.RawMessage) {
            if (this.getState() != State.STARTED) {
                Logger.debug(
                        "WebsocketEvalSession",
                        "WebsocketEvalSession-> send feed: interface calls in the wrong order, evalLifecycle = "
                                + this.getState());
                this.destroy(this, EvalError.create(60011, "Interface calls in the wrong order"), false);
                return;
            }
            // 送音
            this.resetOptTimeout();
            final EvalMessage.RawMessage rawMsg = (EvalMessage.RawMessage) msg;
            byte[] bytes = rawMsg.bytes;
            if (bytes == null || bytes.length == 0) {
                Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> send: feed data is null or empty");
                return;
            }
            taskQueue.offerEvent(() -> sendFeed(rawMsg));
        } else if (msg instanceof EvalMessage.SignalMessage) {
            if (!this.changeState(State.STOPED)) {
                Logger.debug(
                        "WebsocketEvalSession",
                        "WebsocketEvalSession-> send stop: interface calls in the wrong order, evalLifecycle = "
                                + this.getState());
                this.destroy(this, EvalError.create(60011, "Interface calls in the wrong order"), false);
                return;
            }
            stopTime = System.currentTimeMillis();
            final EvalMessage.SignalMessage stopMsg = (EvalMessage.SignalMessage) msg;
            Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> send stop msg: start timeout timer");
            // Arms the server timeout for timeoutSec; when it fires, startTimeoutTimer ends the
            // session with 60014 and a health report.
            this.restartTask(session -> startTimeoutTimer(session), this.timeoutSec);
            // 结束评测
            taskQueue.offerEvent(() -> sendStop(stopMsg));
        } else {
            Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> send: Unsupported msg type");
        }
    }

    /**
     * Yields "coreType, errId", e.g. "c, 60014", or "" while coreType is still null.
     */
    private String formatCoreError(int errId) {
        if (coreType == null) {
            return "";
        }
        return coreType + ", " + errId;
    }

    /**
     * Collects timing and endpoint data for a LogBus failure report; a missing token or core type
     * becomes "" and unset times stay 0. OkHttp stores ws and wss URLs as http and https, so an
     * unspecified port reads as 80 or 443.
     */
    private String buildNetErrorMessage(int errId, String msg) {
        String token = tokenId == null ? "" : tokenId;
        String type = coreType == null ? "" : coreType;
        long s = startTime, spp = stopTime, sc = stopCommitTime;
        HttpUrl httpUrl = webSocket.request().url();
        String host = httpUrl.host();
        int port = httpUrl.port();
        return String.format(
                "net error, errId=%d, msg=%s, token=%s, core=%s, start=%d, stop=%d, stop_commit=%d, host=%s, port=%d",
                errId, msg, token, type, s, spp, sc, host, port);
    }

    private final class SocketListener extends WebSocketListener {

        /**
         * Set once the handshake succeeds; onFailure uses it to tell connect failures from
         * failures during the session.
         */
        private volatile boolean opened = false;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // A session canceled or ended while the handshake was running ignores the late open.
            if (WebsocketEvalSession.this.isDestroyed()) {
                Logger.debug(
                        "WebsocketEvalSession",
                        "WebsocketEvalSession-> SocketListener onOpen: eval completed");
                return;
            }
            LogBus.getInstance().report(traceSession, secure ? 15 : 3, "");
            Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> WebSocketListener: webSocket onOpen");
            taskQueue.start();
            opened = true;
            tunRecord.connectStatus = true;
            // For example, openTime 1000 and an open at 1250 give connectTimeMs 250.
            tunRecord.connectTimeMs = System.currentTimeMillis() - openTime;
            WebsocketEvalSession.this.resetOptTimeout();
            // Starts the idle countdown that onOptTimeout decrements on each tick.
            WebsocketEvalSession.this.scheduleTask(
                    session -> WebsocketEvalSession.this.onOptTimeout(session),
                    1,
                    1);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Logger.debug(
                    "WebsocketEvalSession",
                    "WebsocketEvalSession-> WebSocketListener: webSocket onMessage");
            if (text == null || text.isEmpty()) {
                return;
            }

            // Every non-empty text frame reaches the caller before parsing, including frames that
            // are not JSON.
            WebsocketEvalSession.this.eventDispatcher.postMessage(new EvalMessage.TextMessage(text));

            JSONObject result;
            int eof, errId;
            try {
                result = new JSONObject(text);
                // A missing eof or errId counts as 0, so such a frame is an intermediate result
                // and the session stays open.
                eof = result.optInt("eof", 0);
                errId = result.optInt("errId", 0);
            } catch (Exception e) {
                Logger.debug(
                        "WebsocketEvalSession",
                        "WebsocketEvalSession-> WebSocketListener: webSocket parse result error");
                LogBus.getInstance().report(traceSession, 1000, "");
                // A non-JSON frame ends the session with 60016 and a health report in which
                // ioStatus is not set.
                WebsocketEvalSession.this.destroy(WebsocketEvalSession.this,
                        EvalError.create(60016, "Result not json"), true);
                return;
            }
            // A non-zero errId or eof 1 marks the final frame. The time since the last send is
            // recorded as a successful I/O, and the session ends without an error notice; any
            // errId stays in the text already posted to the caller.
            if (errId != 0 || eof == 1) {
                LogBus.getInstance().report(traceSession, 1000, "");
                tunRecord.serverTimeMs = System.currentTimeMillis() - lastSendTime;
                tunRecord.ioStatus = true;
                WebsocketEvalSession.this.destroy(WebsocketEvalSession.this, null, true);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Logger.debug(
                    "WebsocketEvalSession",
                    "WebsocketEvalSession-> WebSocketListener: webSocket onMessage");
            LogBus.getInstance().report(traceSession, 1000, "");
            // Any binary frame is treated as the final result: it is posted as audio and the
            // session ends without error.
            WebsocketEvalSession.this.eventDispatcher.postMessage(new EvalMessage.AudioMessage(bytes.toByteArray()));
            tunRecord.serverTimeMs = System.currentTimeMillis() - lastSendTime;
            tunRecord.ioStatus = true;

            WebsocketEvalSession.this.destroy(WebsocketEvalSession.this, null, true);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Logger.debug(
                    "WebsocketEvalSession",
                    "WebsocketEvalSession-> WebSocketListener: webSocket onClosing, code = "
                            + code
                            + " , reason = "
                            + reason);
            LogBus.getInstance().report(traceSession, secure ? 17 : 5, "");
            // A close from the server ends the session without an error; the health report keeps
            // whatever connect and I/O status was set by then.
            WebsocketEvalSession.this.destroy(WebsocketEvalSession.this, null, true);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Logger.debug(
                    "WebsocketEvalSession", "WebsocketEvalSession-> WebSocketListener: webSocket onClosed");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Logger.debug(
                    "WebsocketEvalSession",
                    "WebsocketEvalSession-> WebSocketListener: webSocket onFailure, throwable = "
                            + t);
            // Before the handshake succeeds, a null HTTP response gives 60010, a response means a
            // failed upgrade (60027), and connectStatus is cleared. After it,
            // SocketTimeoutException gives 60022 and must be checked first because it is an
            // IOException. Other IOExceptions give 60010 and anything else 900103. An already
            // destroyed session gets no error, and destroy returns at once.
            EvalError error = null;
            if (!WebsocketEvalSession.this.isDestroyed()) {
                if (!opened) {
                    if (response == null) {
                        error =
                                EvalError.create(
                                        60010,
                                        String.format("Network exception, message = %s", t.toString()));
                        LogBus.getInstance().report(traceSession, secure ? 16 : 4,
                                buildNetErrorMessage(60010, "http response is null"));
                        LogBus.getInstance().report(traceSession, 29, formatCoreError(60010));
                    } else {
                        // handshake 失败
                        error =
                                EvalError.create(
                                        60027,
                                        String.format("Websocket handshake faild, error = %s", t.toString()));
                        LogBus.getInstance().report(traceSession, secure ? 16 : 4,
                                buildNetErrorMessage(60027, "upgrade http to websocket fail"));
                        LogBus.getInstance().report(traceSession, 29, formatCoreError(60027));
                    }
                    tunRecord.connectStatus = false;
                } else {
                    if (t instanceof SocketTimeoutException) {
                        error = EvalError.create(60022, "Websocket pong timeout");
                        LogBus.getInstance().report(traceSession, 29, formatCoreError(60022));
                    } else if (t instanceof IOException) {
                        error =
                                EvalError.create(
                                        60010,
                                        String.format("Network exception, message = %s", t.toString()));
                        LogBus.getInstance().report(traceSession, 29, formatCoreError(60010));
                    } else {
                        error =
                                EvalError.create(
                                        900103,
                                        String.format("Other exception, error = %s", t.toString()));
                    }
                }
            } else {
                Logger.debug(
                        "WebsocketEvalSession",
                        "WebsocketEvalSession-> WebSocketListener: session is completed, don't callback");
                error = null;
            }
            WebsocketEvalSession.this.destroy(WebsocketEvalSession.this, error, true);
        }
    }

    /**
     * Decrements under optLock and fires only on the tick that brings the count to exactly 0, i.e.
     * 60 ticks after the last reset; the session then ends with 900105 and no health report.
     */
    private void onOptTimeout(EvalSession session) {
        boolean expired;
        synchronized (optLock) {
            optTimeoutCount--;
            expired = optTimeoutCount == 0;
        }
        if (expired) {
            Logger.debug("WebsocketEvalSession", "WebsocketEvalSession-> startTimeoutTimer: opt timeout timer execute");
            this.destroy(this, EvalError.create(900105, "Websocket operation timeout"), false);
        }
    }
}
