/*
 * Runs one evaluation over separate HTTP calls, driven by the type of message passed to
 * sendMessage. A JSON reply message stores connection parameters, and a JSON message merges them
 * into the start body and posts it to the init endpoint, whose reply supplies the recordId and
 * accessToken used in every later URL. Raw messages are queued on the event executor and posted as
 * multipart feeds. A signal message arms a timeout and queues an empty end feed, after which the
 * fetch endpoint is polled every 500 ms until a final result, a binary result or an error arrives.
 * Every outcome goes through the synchronized destroy, which tears down, asks the server to
 * release the record and may submit a health report to the tunnel.
 */
package com.lanvatia.eval;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class HttpEvalSession extends EvalSession {

    /**
     * Cookies kept per host name; each response replaces the whole list for its host. Access is
     * synchronized on the map itself because OkHttp calls the jar from its own threads.
     */
    private final HashMap<String, List<Cookie>> listCache = new HashMap<>();
    /**
     * Parameters stored from the connect message. startEval copies each of its keys into the start
     * body and reads app.applicationId and traceId from it.
     */
    private JSONObject connectJson = null;

    /**
     * Feed sequence number, held per thread and starting at 0 in each thread. send reads it and
     * stores it plus one, so the numbers count only the feeds sent from the same thread.
     */
    private static final ThreadLocal<Integer> feedSeq = new ThreadLocal<Integer>(){
        @Override
        public Integer initialValue() {
            return 0;
        }
    };
    private HttpEvalTun tunnel;
    /**
     * Seconds; becomes the OkHttp connect timeout after the cap in the constructor.
     */
    private int startTimeout;
    /**
     * Seconds; arms the timeout started by stop and is also sent as serverTimeout in the start
     * body.
     */
    private int serverTimeoutSec;
    private EvalEventManager executor;
    private EvalCallbackManager resultBuffer;
    private OkHttpClient httpClient;
    private Timer refetchTimer;
    private String baseUrl = "";          //接口地址
    /**
     * recordId and accessToken stay empty until init succeeds; releaseEval uses that to skip the
     * release call.
     */
    private String recordId = "";         //记录id
    private String accessToken = "";      //鉴权token
    /**
     * Taken just before init is enqueued; connectTimeMs in the report is measured from it.
     */
    private long startTimeMillis;
    /**
     * Taken when stop is accepted; each serverTimeMs in the report is measured from it.
     */
    private long stopTimeMillis;
    private HealthyReport report = new HealthyReport();
    /**
     * Checked and set under the lock in reportResult, so the report is submitted once even when
     * several callbacks end the session.
     */
    private volatile boolean reported = false;

    HttpEvalSession(HttpEvalTun tunnel, EvalTun.Config config){
        this.tunnel = tunnel;
        this.startTimeout = config.connectTimeout;
        this.serverTimeoutSec = config.ioTimeout;
        this.baseUrl = config.url;

        executor = new EvalEventManager();
        resultBuffer = new EvalCallbackManager(this);
        // 2147483 s is 2147483000 ms, which still fits in an int (at most 2147483647). OkHttp
        // keeps timeouts as int milliseconds and rejects larger values.
        if(startTimeout > 2147483){
            startTimeout = 2147483;
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                synchronized (listCache) {
                    listCache.put(url.host(),cookies);
                }
            }
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                synchronized (listCache) {
                    List<Cookie> cookies = listCache.get(url.host());
                    // Hosts with no saved cookies get an empty list rather than null.
                    return cookies != null ? cookies : new ArrayList<Cookie>();
                }
            }
        }).addInterceptor(new RetryInterceptor.RetryInterceptorBuilder().build());
        // The read timeout is fixed at 30 s and does not come from the config.
        httpClient = clientBuilder
                .connectTimeout(startTimeout, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // OkHttp's dispatcher allows 5 concurrent calls per host by default. Raising the limit to
        // 10 lets feed calls, the fetch poll and the release call to the one server run side by
        // side.
        httpClient.dispatcher().setMaxRequestsPerHost(10);
    }

    @Override
    public void cancel() {
        Logger.debug("HttpEvalSession","WebsocketEvalSession-> close: activeClose close");
        this.destroy(this,null,false);
    }

    @Override
    public synchronized void sendMessage(EvalMessage msg) {
        if(msg == null){
            Logger.debug("HttpEvalSession","HttpEvalSession-> send: msg is null");
            return;
        }
        if(isDestroyed()){
            Logger.debug("HttpEvalSession","HttpEvalSession-> send: eval completed");
            return;
        }

        if(msg instanceof EvalMessage.JsonReplyMessage){  //send connect
            // The state moves to CONNECTED before the URL checks, so a bad URL ends a session that
            // has already changed state.
            if(!changeState(State.CONNECTED)){
                Logger.debug("HttpEvalSession","HttpEvalSession-> send connect: interface calls in the wrong order, evalLifecycle = "+getState());
                this.destroy(this,EvalError.create(60011,"Interface calls in the wrong order"),false);
                return;
            }
            if(baseUrl == null || baseUrl.isEmpty()){
                Logger.debug("HttpEvalSession","WebsocketEvalSession-> open: server is empty");
                this.destroy(this,EvalError.create(900106,"Server not specified"),false);
                return;
            }
            // HttpUrl.parse returns null for text it cannot read as an http or https URL.
            if(HttpUrl.parse(baseUrl) == null){
                Logger.debug("HttpEvalSession","WebsocketEvalSession-> open: invalid server url");
                this.destroy(this,EvalError.create(900107,"Invalid server url"),false);
                return;
            }
            EvalMessage.JsonReplyMessage connectMsg = (EvalMessage.JsonReplyMessage) msg;
            if(connectMsg.json == null){
                Logger.debug("HttpEvalSession","HttpEvalSession-> send: connect msg text is null");
                this.destroy(this,EvalError.create(900102,"Send msg text is null"),false);
                return;
            }
            // connect only stores the JSON; nothing goes over the network until start.
            connect(connectMsg);
        }else if(msg instanceof EvalMessage.JsonMessage){  //send start
            if(!changeState(State.STARTED)) {
                Logger.debug("HttpEvalSession", "HttpEvalSession-> send start: interface calls in the wrong order, evalLifecycle = " + getState());
                this.destroy(this, EvalError.create(60011,"Interface calls in the wrong order"), false);
                return;
            }
            EvalMessage.JsonMessage startMsg = (EvalMessage.JsonMessage) msg;
            if(startMsg.json == null){
                Logger.debug("HttpEvalSession","HttpEvalSession-> send: start msg text is null");
                this.destroy(this,EvalError.create(900102,"Send msg text is null"),false);
                return;
            }
            startEval(startMsg);
        }else if(msg instanceof EvalMessage.RawMessage){ //send feed
            // A feed leaves the state unchanged and is accepted only while STARTED, so a feed
            // after stop is an order error that ends the session.
            if(getState() != State.STARTED){
                Logger.debug("HttpEvalSession","HttpEvalSession-> send feed: interface calls in the wrong order, evalLifecycle = "+getState());
                this.destroy(this,EvalError.create(60011,"Interface calls in the wrong order"),false);
                return;
            }
            EvalMessage.RawMessage feedMsg = (EvalMessage.RawMessage) msg;
            // An empty payload is refused here; the only empty feed this class sends is the end
            // marker from finishFeed.
            if(feedMsg.bytes == null || feedMsg.bytes.length == 0){
                Logger.debug("HttpEvalSession","HttpEvalSession-> send: feed data is null or empty");
                this.destroy(this,EvalError.create(900102,"Send msg text is null"),false);
                return;
            }
            // The feed is posted from an executor task rather than from this call. The executor is
            // started only in the init callback, once recordId and accessToken are set.
            executor.offerEvent(() ->{
                return feedData(feedMsg);
            });
        }else if(msg instanceof EvalMessage.SignalMessage){ //send stop
            if(!changeState(State.STOPED)){
                Logger.debug("HttpEvalSession","HttpEvalSession-> send stop: interface calls in the wrong order, evalLifecycle = "+getState());
                this.destroy(this,EvalError.create(60011,"Interface calls in the wrong order"),false);
                return;
            }
            Logger.debug("HttpEvalSession","HttpEvalSession-> send stop msg: start timeout timer");
            // If no result ends the session within serverTimeoutSec seconds of stop, onTimeout
            // destroys it with a server timeout.
            scheduleOnce((session) -> { onTimeout(session); },serverTimeoutSec);
            stopTimeMillis = System.currentTimeMillis();
            // The end marker goes through the same executor that carries the earlier feeds.
            executor.offerEvent(()->{
                return finishFeed();
            });
        }
        else{
            // Any other message type is only logged, and the session stays alive.
            Logger.debug("HttpEvalSession","HttpEvalSession-> send: Unsupported msg type");
        }
    }

    /**
     * Polls the server for results after the end feed. midseq carries resultBuffer.getCallCount(),
     * the same index that the midResults loop in the callback starts from.
     */
    private void fetchResult(){
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/aieval/record").append("/").append(recordId).append("/fetch")
                .append("?ver=2").append("&sdktun=1").append("&midseq=").append(resultBuffer.getCallCount())
                .append("&wait=").append(10)
                .append("&accessToken=").append(accessToken);
        Logger.debug("HttpEvalSession","HttpEvalSession-> fetch: fetch data, real url ="+url.toString());
        Request request = new Request.Builder().url(url.toString()).get().build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("HttpEvalSession","HttpEvalSession-> fetch: request onFailure error = "+e.getMessage());
                // A network failure while polling ends the session, and the result flag is true,
                // so it is reported.
                destroy(HttpEvalSession.this,EvalError.create(60010,String.format("Network exception, message = %s",e.getMessage())),true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code() != 200){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> fetch response: http server execute fail, http code = "+response.code());
                    // The response is closed before destroy so its connection is released.
                    response.close();
                    destroy(HttpEvalSession.this,EvalError.create(60021,"An unexpected HTTP status code"),true);
                    return;
                }
                ResponseBody body = response.body();
                if(body == null){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> fetch response: response body is null");
                    destroy(HttpEvalSession.this,EvalError.create(900104,"Response body is null"),true);
                    return;
                }
                // string() reads the whole body and closes it.
                String result = body.string();
                Logger.debug("HttpEvalSession","HttpEvalSession-> fetch: result json = "+result);
                if(result.isEmpty()){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> fetch: response body is empty");
                    destroy(HttpEvalSession.this,EvalError.create(60017,"Result is empty"),true);
                    return;
                }
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                    int errId = jsonObj.optInt("errId",0);
                    // A nonzero errId hands the raw JSON to the caller as a text message. The
                    // session then ends without an error notice and is recorded as an I/O success.
                    if(errId != 0){
                        resultBuffer.postMessage(new EvalMessage.TextMessage(result));
                        report.ioStatus = true;
                        report.serverTimeMs = System.currentTimeMillis() - stopTimeMillis;
                        destroy(HttpEvalSession.this,null,true);
                        return;
                    }
                    JSONObject finalResult = jsonObj.optJSONObject("finalResult");
                    String binResult = jsonObj.optString("binResult",null);
                    JSONObject midResults = jsonObj.optJSONObject("midResults");
                    // Delivers consecutive mid results starting at the current count. For example,
                    // with count 2 and midResults {"2":"a","3":"b"}, it submits ("2","a") and
                    // ("3","b"), then stops because "4" is missing.
                    if (midResults != null) {
                        int callCount = resultBuffer.getCallCount();
                        String temp = midResults.optString(String.valueOf(callCount),null);
                        while (temp != null && !temp.isEmpty()){
                            resultBuffer.submitResult(String.valueOf(callCount),temp);
                            callCount ++;
                            temp = midResults.optString(String.valueOf(callCount),null);
                        }
                    }
                    // finalResult takes precedence over binResult; when neither is present,
                    // another poll is scheduled.
                    if(finalResult != null){
                        String fianlResultStr = finalResult.toString();
                        Logger.debug("HttpEvalSession","HttpEvalSession-> fetch response: eval finish, final result = "+fianlResultStr);
                        resultBuffer.submitFinal(fianlResultStr);
                        report.ioStatus = true;
                        report.serverTimeMs = System.currentTimeMillis() - stopTimeMillis;
                        destroy(HttpEvalSession.this,null,true);
                    }else {
                        if(binResult != null){
                            Logger.debug("HttpEvalSession","HttpEvalSession-> fetch response: bin finish, base64 result = "+binResult);
                            // Flag 0 is Base64.DEFAULT; the decoded bytes go to the caller as an
                            // audio message.
                            byte[] bytes = Base64.decode(binResult.getBytes("UTF-8"),0);
                            resultBuffer.postMessage(new EvalMessage.AudioMessage(bytes));
                            report.ioStatus = true;
                            report.serverTimeMs = System.currentTimeMillis() - stopTimeMillis;
                            destroy(HttpEvalSession.this,null,true);
                        }else {
                            reFetchDelay();
                        }
                    }
                } catch (JSONException e) {
                    Logger.debug("HttpEvalSession","HttpEvalSession-> fetch: parse json exception = "+e.getMessage());
                    destroy(HttpEvalSession.this,EvalError.create(60016,"Result not json"),true);
                }
            }
        });
    }

    /**
     * Runs as an executor task; send only enqueues the HTTP call and returns.
     */
    private int feedData(EvalMessage.RawMessage feedMsg){
        Logger.debug("HttpEvalSession","HttpEvalSession-> feed: feed data, data length = "+feedMsg.bytes.length);
        send(feedMsg,false);
        return 3;
    }

    private void onTimeout(EvalSession session) {
        Logger.debug("HttpEvalSession","HttpEvalSession-> startTimeoutTimer: timeout timer execute");
        // The whole timeout counts as server time; for example, 15 s gives 15000 ms. The 1000L
        // makes the product long.
        report.serverTimeMs = serverTimeoutSec * 1000L;
        destroy(session,EvalError.create(60014,"Server timeout"),true);
    }

    /**
     * Sends an empty payload with end=1. The response to this feed is what starts fetchResult.
     */
    private int finishFeed(){
        send(new EvalMessage.RawMessage(new byte[0]),true);
        return 2;
    }

    /**
     * Holds the same lock as destroy, so no poll is scheduled after destroy has cancelled
     * refetchTimer. Any earlier timer is cancelled and replaced, leaving at most one pending poll,
     * which runs 500 ms later.
     */
    private synchronized void reFetchDelay(){
        if(isDestroyed()){
            return;
        }
        Logger.debug("HttpEvalSession","HttpEvalSession-> reFetchDelay: refetch scheduled");
        if (refetchTimer != null) {
            refetchTimer.cancel();
        }
        refetchTimer = new Timer();
        refetchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.debug("HttpEvalSession","HttpEvalSession-> reFetchDelay: refetch schedule start");
                fetchResult();
            }
        },500);
    }

    /**
     * Asks the server to release the record; this is skipped when init never set a recordId or an
     * accessToken. The outcome is only logged, because the session is already destroyed when this
     * runs.
     */
    private void releaseEval(){
        if(recordId.isEmpty() && accessToken.isEmpty()){
            Logger.debug("HttpEvalSession","HttpEvalSession-> releaseEval: no start success, not need release");
            return;
        }
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/aieval/record").append("/").append(recordId).append("/release")
                .append("?ver=2").append("&sdktun=1").append("&accessToken=").append(accessToken);
        Logger.debug("HttpEvalSession","HttpEvalSession-> releaseEval: release, real url ="+url.toString());
        Request request = new Request.Builder().url(url.toString()).get().build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("HttpEvalSession","HttpEvalSession-> releaseEval: onFailure error = "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code() != 200){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> releaseEval: http server execute fail, http code = "+response.code());
                    response.close();
                    return;
                }
                ResponseBody body = response.body();
                if(body == null){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> releaseEval: response body is null");
                    return;
                }
                String result = body.string();
                Logger.debug("HttpEvalSession","HttpEvalSession-> releaseEval: result json = "+result);
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                    int errId = jsonObj.optInt("errId",0);
                    if(errId != 0) {
                        String error = jsonObj.optString("error", "");
                        String errDomain = jsonObj.optString("errDomain", "");
                        Logger.debug("HttpEvalSession","HttpEvalSession-> releaseEval: error, errId = "+errId+" ,error = "+error+", errDomain = "+errDomain);
                    }
                } catch (JSONException e) {
                    Logger.debug("HttpEvalSession","HttpEvalSession-> releaseEval: parse json exception = "+e.getMessage());
                }
            }
        });
    }

    private synchronized void reportResult() {
        if(!reported) {
            // The timestamp is taken when the report is submitted, not when the session ended.
            report.reportTimestamp = System.currentTimeMillis();
            Logger.debug("HttpEvalSession", "HttpEvalSession-> report: report tun, report = " + report);
            tunnel.submitReport(report);
            reported = true;
        }
    }

    /**
     * Builds the init request: the connect parameters are merged into the start JSON,
     * serverTimeout is added, and the appKey and traceId query values are taken from them.
     */
    private void startEval(EvalMessage.JsonMessage startMsg) {
        Logger.debug("HttpEvalSession","HttpEvalSession-> start: start msg, startMsg = "+startMsg.json.toString());
        JSONObject startJsonObj = null;
        String appKeyO = null;
        String traceIdO = null;
        try {
            startJsonObj = startMsg.json;
            // Each connect key is copied into the start JSON and overwrites any start key of the
            // same name.
            if (connectJson != null) {
                Set<String> keySet = connectJson.keySet();
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String connectKey = iterator.next();
                    startJsonObj.put(connectKey, connectJson.get(connectKey));
                }
                JSONObject appObj = connectJson.optJSONObject("app");
                if (appObj != null) {
                    appKeyO = JsonUtils.getStringField(appObj,"applicationId");
                }
                traceIdO = JsonUtils.getStringField(connectJson,"traceId");
                // When connectJson has no string traceId, the tokenId of the merged start JSON is
                // used instead.
                if(traceIdO == null) {
                    traceIdO = JsonUtils.getStringField(startJsonObj, "tokenId");
                }
            }
            startJsonObj.put("serverTimeout", serverTimeoutSec);

            // sdk is read from connectJson, not from startJsonObj, and is changed after the merge.
            JSONObject sdkObj = connectJson.optJSONObject("sdk");
            if(sdkObj != null){
                sdkObj.put("protocol",2);
            }
            Logger.debug("HttpEvalSession","HttpEvalSession-> start: startJsonObj = " + startJsonObj.toString());
        } catch (JSONException e) {
            Logger.debug("HttpEvalSession","HttpEvalSession-> start: json parse error");
            // A JSON failure here counts as bad input: the session is destroyed without a report.
            this.destroy(this,EvalError.create(60001,"Parse json param faild"),false);
            return;
        }

        // Leading and trailing whitespace is removed, and the trimmed value is kept for the feed,
        // fetch and release URLs as well.
        baseUrl = baseUrl.trim();
        final String appKey = appKeyO;
        final String traceId = traceIdO;

        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/aieval/init").append("?ver=2");
        // appKey and traceId are added to the query only when present and non-empty.
        if(appKey != null && !appKey.isEmpty()) {
            url.append("&appKey=").append(appKey);
        }
        if(traceId != null && !traceId.isEmpty()) {
            url.append("&traceId=").append(traceId);
        }
        url.append("&sdktun=1");

        Logger.debug("HttpEvalSession", "HttpEvalSession-> open: open real url is " + url.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), startJsonObj.toString());
        Request request = new Request.Builder().url(url.toString()).post(requestBody).build();
        startTimeMillis = System.currentTimeMillis();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("HttpEvalSession","HttpEvalSession-> start callback: request onFailure error = "+e.getMessage());
                destroy(HttpEvalSession.this,EvalError.create(60010,String.format("Network exception, message = %s",e.getMessage())),true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code() != 200){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> start callback: http server execute fail, http code = "+response.code());
                    response.close();
                    destroy(HttpEvalSession.this,EvalError.create(60021,"An unexpected HTTP status code"),true);
                    return;
                }
                ResponseBody body = response.body();
                if(body == null){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> start callback: response body is null");
                    destroy(HttpEvalSession.this,EvalError.create(900104,"Response body is null"),true);
                    return;
                }
                String result = body.string();
                Logger.debug("HttpEvalSession","HttpEvalSession-> start callback: result json = "+result);
                if(result.isEmpty()){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> start callback: response body is empty");
                    destroy(HttpEvalSession.this,EvalError.create(60017,"Result is empty"),true);
                    return;
                }
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                    int errId = jsonObj.optInt("errId", 0);
                    // An errId at init goes to the caller as text. The session is still reported,
                    // with connectStatus left false.
                    if (errId != 0) {
                        resultBuffer.postMessage(new EvalMessage.TextMessage(result));
                        destroy(HttpEvalSession.this, null,true);
                        return;
                    }
                    // A missing recordId or accessToken becomes an empty string rather than
                    // failing the start.
                    recordId = jsonObj.optString("recordId","");
                    accessToken = jsonObj.optString("accessToken","");
                    // the token itself is kept out of the log
                    Logger.debug("HttpEvalSession", "HttpEvalSession-> start callback: recordId = "+ recordId +", accessToken = "+(accessToken.isEmpty() ? "" : "***"));
                    // The executor is started only now, after the record fields that the feed URLs
                    // need have been set.
                    executor.start();
                    report.connectStatus = true;
                    // connectTimeMs spans from enqueueing init to its successful parse.
                    report.connectTimeMs = System.currentTimeMillis() - startTimeMillis;
                } catch (JSONException e) {
                    Logger.debug("HttpEvalSession","HttpEvalSession-> start: parse json exception = "+e.getMessage());
                    destroy(HttpEvalSession.this,EvalError.create(60016,"Result not json"),true);
                    return;
                }
            }
        });
    }

    private void connect(EvalMessage.JsonReplyMessage connectMsg) {
        Logger.debug("HttpEvalSession","HttpEvalSession-> connect: connect msg, connectMsg = "+connectMsg.json.toString());
        // Keeps the reference for startEval; no request is made here.
        connectJson = connectMsg.json;
    }

    /**
     * Ends the session; the isDestroyed() check makes the teardown run once per session. The
     * result flag is true for outcomes decided by the server, the network or the timeout, and
     * false for caller misuse or bad input.
     */
    private synchronized void destroy(EvalSession session,EvalError error, boolean result){
        if(isDestroyed()) {
            Logger.debug("HttpEvalSession", "HttpEvalSession-> destroy: session is completed");
            return;
        }
        destroy();
        if(error != null){
            // The error notice is posted before the buffer is shut down.
            resultBuffer.postNotice(error);
        }
        resultBuffer.shutdown();
        executor.cancel(() -> {
            Logger.debug("HttpEvalSession","HttpEvalSession-> destroy: release event resource");
        });
        if (refetchTimer != null) {
            refetchTimer.cancel();
        }
        // Cancels queued and running calls. Their onFailure callbacks then reach this method again
        // and stop at the isDestroyed() check.
        httpClient.dispatcher().cancelAll();
        // The release call is enqueued after cancelAll, so it is not among the cancelled calls.
        releaseEval();
        cancelTask();

        if(result){
            reportResult();
        }
    }


    /**
     * Posts one multipart form with three parts: feed holds {seq, end}, fetch holds {midseq}, and
     * data holds the raw bytes. For example, the third feed sent from a thread carries seq 2 and
     * end 0, while the end marker carries end 1 and an empty data part.
     */
    private void send(EvalMessage.RawMessage feedMsg, boolean isStop){
        JSONObject feedJson = new JSONObject();
        JSONObject fetchJson = new JSONObject();
        int seq = feedSeq.get();
        try {
            feedJson.put("seq",seq);
            feedJson.put("end",isStop?1:0);
            fetchJson.put("midseq",resultBuffer.getCallCount());
        } catch (JSONException e) {
            Logger.debug("HttpEvalSession","HttpEvalSession-> feed: parse json exception = "+e.getMessage());
        }
        MultipartBody requestBody = new MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("feed","",RequestBody.create(MediaType.parse("application/json;charset=utf-8"),feedJson.toString()))
                .addFormDataPart("fetch","",RequestBody.create(MediaType.parse("application/json;charset=utf-8"),fetchJson.toString()))
                .addFormDataPart("data","",RequestBody.create(MediaType.parse("application/octet-stream"),feedMsg.bytes))
                .build();

        Logger.debug("HttpEvalSession", "HttpEvalSession-> send: feed data, feed json =" + feedJson.toString());
        Logger.debug("HttpEvalSession", "HttpEvalSession-> send: feed data, fetch json =" + fetchJson.toString());

        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/aieval/record").append("/").append(recordId).append("/feed")
                .append("?ver=2").append("&sdktun=1").append("&accessToken=").append(accessToken);
        Request request = new Request.Builder().url(url.toString()).addHeader("Content-Type", "multipart/form-data").post(requestBody).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("HttpEvalSession","HttpEvalSession-> feed onFailure: request onFailure error = "+e.getMessage());
                destroy(HttpEvalSession.this,EvalError.create(60010,String.format("Network exception, message = %s",e.getMessage())),true);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code() != 200){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> feed onResponse: http server execute fail, http code = "+response.code());
                    response.close();
                    destroy(HttpEvalSession.this,EvalError.create(60021,"An unexpected HTTP status code"),true);
                    return;
                }
                ResponseBody body = response.body();
                if(body == null){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> feed onResponse: response body is null");
                    destroy(HttpEvalSession.this,EvalError.create(900104,"Response body is null"),true);
                    return;
                }
                String result = body.string();
                Logger.debug("HttpEvalSession","HttpEvalSession-> feed: result json = "+result);
                // An empty body ends the session even though the status was 200.
                if(result.isEmpty()){
                    Logger.debug("HttpEvalSession","HttpEvalSession-> feed: response body is empty");
                    destroy(HttpEvalSession.this,EvalError.create(60017,"Result is empty"),true);
                    return;
                }
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                    int errId = jsonObj.optInt("errId",0);
                    if(errId != 0) {
                        resultBuffer.postMessage(new EvalMessage.TextMessage(result));
                        report.ioStatus = true;
                        report.serverTimeMs = System.currentTimeMillis() - stopTimeMillis;
                        destroy(HttpEvalSession.this, null,true);
                        return;
                    }
                    // Feed responses can arrive in parallel, so the mid-result loop and the final
                    // submission are done while holding the resultBuffer lock.
                    synchronized (resultBuffer) {
                        JSONObject midResults = jsonObj.optJSONObject("midResults");
                        if (midResults != null) {
                            int callCount = resultBuffer.getCallCount();
                            String temp = midResults.optString(String.valueOf(callCount), null);
                            while (temp != null && !temp.isEmpty()) {
                                resultBuffer.submitResult(String.valueOf(callCount), temp);
                                callCount++;
                                temp = midResults.optString(String.valueOf(callCount), null);
                            }
                        }
                        JSONObject finalResult = jsonObj.optJSONObject("finalResult");
                        if (finalResult != null) {
                            String finalResultStr = finalResult.toString();
                            resultBuffer.submitFinal(finalResultStr);
                            Logger.debug("HttpEvalSession", "HttpEvalSession-> eval finish, final result = " + finalResultStr);
                            report.ioStatus = true;
                            report.serverTimeMs = System.currentTimeMillis() - stopTimeMillis;
                            destroy(HttpEvalSession.this, null,true);
                            return;
                        }
                    }
                    // Only the response to the end feed starts polling, and only when that
                    // response carried no final result.
                    if(isStop){
                        Logger.debug("HttpEvalSession","HttpEvalSession-> feed onResponse: end feed, start fetch");
                        fetchResult();
                    }
                } catch (JSONException e) {
                    Logger.debug("HttpEvalSession","HttpEvalSession-> feed onResponse: parse json exception = "+e.getMessage());
                    destroy(HttpEvalSession.this,EvalError.create(60016,"Result not json"),true);
                    return;
                }
            }
        });
        // The sequence advances once the call is enqueued, whatever the response turns out to be.
        seq++;
        feedSeq.set(seq);
    }
}
