/*
 * Drives a cloud speech evaluation: start() checks and fills in the caller's JSON, then the VAD
 * starts, a native auth check runs, and a tun session opens to take the audio and return results.
 * Work alternates between a dedicated HandlerThread (evalHandler), which keeps auth, audio and
 * stop steps in posting order, and a shared executor that does the actual work. Audio flows from
 * feed() through the VAD to onVadResult, and then either into the AudioEncoder, whose output
 * onEncoded frames, or straight to the session as raw bytes. Session messages become EvalResult
 * objects handed to the listener until one is marked last, which triggers a cancel. stop() ends
 * gracefully through the VAD and a signal message, while close() cancels at once, jumping ahead of
 * queued work.
 */
package com.lanvatia.engine;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.lanvatia.AIEngine;
import com.lanvatia.eval.EvalError;
import com.lanvatia.eval.EvalMessage;
import com.lanvatia.eval.EvalSession;
import com.lanvatia.eval.EvalTun;
import com.lanvatia.eval.EvalTunSelector;
import com.lanvatia.support.AudioEncoder;
import com.lanvatia.support.Digest;
import com.lanvatia.support.EngineException;
import com.lanvatia.support.ExecutorHolder;
import com.lanvatia.support.JsonUtil;
import com.lanvatia.eval.Logger;
import com.lanvatia.support.SystemUtil;
import com.lanvatia.support.TraceIdGenerator;
import com.lanvatia.support.VadCallback;
import com.lanvatia.support.VadContext;
import com.lanvatia.support.VadManager;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

class CloudEval {
    private final JSONObject appParam;
    private final EngineConfig config;
    /**
     * Created only when start() chose compression; while set, feedAudio routes audio through it
     * instead of sending raw bytes.
     */
    private AudioEncoder audioEncoder;
    private final EvalTunSelector engineFactory;
    /**
     * Set by startEval once auth passes; while it is null, feedAudio and onEncoded drop their
     * data.
     */
    private EvalSession evalSession;
    private HandlerThread evalThread;
    /**
     * Non-null only while an eval thread is accepting work; stopEval and cancelEval set it to
     * null, which makes postToHandler drop later posts and lets start() build a fresh thread.
     */
    private Handler evalHandler;
    /**
     * Receives every emitted result; emit clears it after a result marked last and cancelEval
     * clears it outright, so nothing reaches the caller after either.
     */
    private EvalResultSink resultListener;
    /**
     * A fresh trace id for each start(); it is stamped on every EvalResult built here and sent to
     * the server as "tokenId".
     */
    private String tokenId;
    private final VadManager vadProcessor;
    /**
     * Per-instance VAD context passed to every vadProcessor call; start() installs the
     * VadCallbacks through it.
     */
    private final VadContext vadState;

    /**
     * Forwards VAD callbacks to the owner: audio chunks go to onVadResult, intensity to
     * onSoundIntensity, and state changes to onVadStatus.
     */
    private static class VadCallbacks implements VadCallback {
        private final CloudEval owner;

        VadCallbacks(@NonNull CloudEval cloudEval) {
            this.owner = cloudEval;
        }

        @Override
        public void onAudio(final byte[] audioData, final int length) {
            this.owner.onVadResult(audioData, length);
        }

        @Override
        public void onIntensity(final float pitch) {
            this.owner.onSoundIntensity(pitch);
        }

        @Override
        public void onVadResult(final int vadState, final float pitch) {
            this.owner.onVadStatus(vadState, pitch);
        }
    }

    /**
     * Takes the engine config JSON, the object that supplies the native handle, the VAD manager
     * and the tun selector from the engine; engineFactory may be null, which start() rejects.
     */
    public CloudEval(LanvatiaEngine engine) {
        tokenId = null;
        evalSession = null;
        evalThread = null;
        evalHandler = null;
        appParam = engine.getConfig();
        config = engine.getSessionStore();
        vadProcessor = engine.getConfigParser();
        vadState = new VadContext();
        engineFactory = engine.getServerList();
    }

    /**
     * Fixed selection settings handed to engineFactory.select() each time startEval opens a
     * session; static and filled once.
     */
    private static final Properties DEFAULT_PROPERTIES = new Properties();

    static {
        DEFAULT_PROPERTIES.setProperty("selectMode", "ordinal");
        DEFAULT_PROPERTIES.setProperty("tunids", "websocket, http");
        DEFAULT_PROPERTIES.setProperty("defaultTunid", "websocket");
        DEFAULT_PROPERTIES.setProperty("healthMin", "60, 10, 60, 30");
    }

    /**
     * Runs on evalHandler's thread, where the native auth call may block. cancelVad interrupts
     * this thread, so the check afterwards lets a cancel issued during auth skip session creation.
     * engInput is the caller's JSON and tunParam the copy that is sent.
     */
    private void authThenStart(JSONObject engInput, JSONObject tunParam, boolean audioNeedCompress) {
        Logger.debug("lanvatia_CloudEval", "CloudEval.evalHandler(): eval auth execute");
        StringBuilder authErrReason = new StringBuilder();
        final boolean authResult = checkAuth(engInput, authErrReason);
        if (evalThread.getLooper().getThread().isInterrupted()) {
            return;
        }
        runOnPool(() -> startEval(authResult, authErrReason, tunParam, audioNeedCompress, engInput));
    }

    /**
     * Posted to evalHandler by stopVad so the stop queues behind audio hops already posted there,
     * then stopEval runs on the pool.
     */
    private void retryStop() {
        Logger.debug("lanvatia_CloudEval", "CloudEval.evalHandler(): eval stop - backpressure");
        runOnPool(this::stopEval);
    }

    /**
     * On failed auth it emits a final ERROR result and cancels. Otherwise it picks a tun, opens a
     * session, wires its listeners, and wraps tunParam in a JsonReplyMessage and then a
     * JsonMessage. It then starts the encoder with the original audio settings from engInput, not
     * the "ogg" copy.
     */
    private void startEval(boolean authResult, StringBuilder authErrReason, JSONObject tunParam, boolean audioNeedCompress, JSONObject engInput) {
        if (!authResult) {
            emit(errorResult(60015, authErrReason.toString()));
            cancelVad();
            return;
        }
        Logger.debug("lanvatia_CloudEval", "CloudEval.workExecutor(): eval start execute, tunParam = " + tunParam);
        // 创建和启动评测 tun
        EvalTun evalTun = Objects.requireNonNull(engineFactory.select(DEFAULT_PROPERTIES));
        evalSession = evalTun.createSession();
        evalSession.messageListener = (session, evalMsg) -> onEvalMsg(session, evalMsg);
        evalSession.eventListener = (session, evalError) -> onEvalError(session, evalError);
        evalSession.sendMessage(new EvalMessage.JsonReplyMessage(tunParam));
        evalSession.sendMessage(new EvalMessage.JsonMessage(tunParam));
        // If the encoder fails, its error code is emitted and a cancel follows; the session
        // already opened above is then cancelled by cancelEval.
        if (audioNeedCompress) {
            try {
                audioEncoder = new AudioEncoder();
                audioEncoder.start(Objects.requireNonNull(engInput.optJSONObject("audio")), (data, dataLen, encCurData, encCurDataLen) -> {
                    onEncoded(data, dataLen, encCurData, encCurDataLen);
                });
            } catch (EngineException e) {
                Logger.error("lanvatia_CloudEval", "audioEncStart() fail: " + e.getMessage());
                emit(errorResult(e.errId, e.errorMessage));
                cancelVad();
            }
        }
    }

    /**
     * First half of stop(): the VAD is stopped on the pool, then the rest is queued on
     * evalHandler; if evalHandler is already null, the stop ends here.
     */
    private void stopVad() {
        Logger.debug("lanvatia_CloudEval", "CloudEval.workExecutor(): vad stop execute");
        vadProcessor.stop(vadState);
        postWork(this::retryStop);
    }

    /**
     * Only wav input is compressed: any other audioType returns false, and wav is compressed
     * unless compress is "raw". For example, wav with "raw" returns false, and wav with any other
     * compress value returns true.
     */
    private static boolean needAudioCompress(JSONObject evalInput) {
        // 是否需要音频压缩
        JSONObject evalAudio = Objects.requireNonNull(evalInput.optJSONObject("audio"));
        String audioType = JsonUtil.getString(evalAudio, "audioType");
        Logger.debug("lanvatia_CloudEval", "CloudEval.needAudioCompress(): the audioType is " + audioType);
        if (!"wav".equals(audioType))
            return false;
        String compress = JsonUtil.getString(evalAudio, "compress");
        Logger.debug("lanvatia_CloudEval", "CloudEval.needAudioCompress(): audio.compress is " + compress);
        return !"raw".equals(compress);
    }

    // 发生错误
    private void onEvalError(EvalSession evalSession, EvalError error) {
        // The session's code and message pass through unchanged; failAndCancel emits them as a
        // final result, so any later results are dropped.
        int errId = error.getCode();
        String msg = error.getMessage();
        Logger.error("lanvatia_CloudEval", "CloudEval.onError(): errId = " + errId + ", " + msg);
        runOnPool(() -> failAndCancel(errId, msg));
    }

    // 收到评测结果
    private void onEvalMsg(EvalSession evalSession, EvalMessage evalMsg) {
        // Text replies become parsed results, audio replies a final BIN result, and anything else
        // a final error. Conversion happens on the calling thread and delivery on the pool.
        EvalResult result;
        if (evalMsg instanceof EvalMessage.TextMessage) {
            result = toResult((EvalMessage.TextMessage) evalMsg);
        } else if (evalMsg instanceof EvalMessage.AudioMessage) {
            result = toBinResult((EvalMessage.AudioMessage) evalMsg);
        } else {
            Logger.error("lanvatia_CloudEval",
                    "CloudEval.onEvalMsg(): received invalid evalMsg class-type, evalMsg: " + evalMsg);
            result = errorResult(900001, "CloudEval: received invalid evalMsg class-type");
        }
        EvalResult finalResult = result;
        runOnPool(() -> deliverResult(finalResult));
    }

    // 声波
    private void onSoundIntensity(float pitch) {
        // Skipped once no listener remains. %f writes six fraction digits, so 0.5 gives
        // {"sound_intensity": 0.500000}.
        if (resultListener != null) {
            EvalResult evalResult = new EvalResult();
            evalResult.setTokenId(tokenId);
            evalResult.setType(EvalResult.ResultType.SOUND_INTENSITY);
            evalResult.setText(String.format(Locale.getDefault(),
                    "{\"sound_intensity\": %f}", pitch));
            emit(evalResult);
        }
    }

    // VAD回调
    private void onVadResult(byte[] audioData, int length) {
        Logger.debug("lanvatia_CloudEval", "CloudEval.onVadResult(): onVadResult invoke");
        // Each VAD audio chunk is queued on evalHandler first, so chunks keep their order relative
        // to the auth and stop steps posted there. feedAudio then runs on the pool, and after
        // evalHandler becomes null the chunk is dropped.
        postWork(() -> retryFeed(audioData, length));
    }

    // 音频状态
    private void onVadStatus(int vadStatus, float pitch) {
        // Same shape as onSoundIntensity with the VAD state added; for example, state 1 with 0.5
        // gives {"vad_status": 1, "sound_intensity": 0.500000}.
        if (resultListener != null) {
            EvalResult evalResult = new EvalResult();
            evalResult.setTokenId(tokenId);
            evalResult.setType(EvalResult.ResultType.VAD);
            evalResult.setText(String.format(Locale.getDefault(),
                    "{\"vad_status\": %d, \"sound_intensity\": %f}", vadStatus, pitch));
            emit(evalResult);
        }
    }

    private void retryFeed(byte[] audioData, int length) {
        Logger.debug("lanvatia_CloudEval", "CloudEval.evalHandler(): eval onVadResult - backpressure");
        runOnPool(() -> feedAudio(audioData, length));
    }

    /**
     * The encoder path wins when an encoder exists; otherwise the bytes go to the session as a raw
     * message, and with neither the chunk is dropped.
     */
    private void feedAudio(byte[] audioData, int length) {
        Logger.debug("lanvatia_CloudEval", "CloudEval.workExecutor(): eval onVadResult execute, run feed, mAudioEnc = " + audioEncoder);
        if (audioEncoder != null) {
            audioEncoder.feed(audioData, length);
        } else if (evalSession != null) {
            evalSession.sendMessage(EvalMessage.RawMessage.wrap(audioData));
        }
    }

    private void postWork(@NonNull Runnable task) {
        postToHandler(task, false);
    }

    /**
     * Returns silently when evalHandler is null, so work posted after a stop or cancel is dropped.
     * useFront puts the task ahead of everything queued, and only cancelVad passes true.
     */
    private void postToHandler(@NonNull Runnable task, boolean useFront) {
        Handler handler = evalHandler;
        if (handler != null) {
            if (useFront) {
                handler.postAtFrontOfQueue(task);
            } else {
                handler.post(task);
            }
        }
    }

    /**
     * Uses the shared ExecutorHolder.secondaryExecutor; VAD, session, encoder and result-delivery
     * steps in this class all end up there.
     */
    private void runOnPool(@NonNull Runnable task) {
        ExecutorHolder.secondaryExecutor.execute(task);
    }

    /**
     * Audio replies are always final: the bytes are copied into a new array, which is empty when
     * the data is absent, and the result carries no text or file path.
     */
    private EvalResult toBinResult(EvalMessage.AudioMessage audioMessage) {
        byte[] data = audioMessage.data;
        int dataLength = (data != null) ? data.length : 0;

        EvalResult evalResult = new EvalResult();
        evalResult.setTokenId(tokenId);
        evalResult.setLast(true);
        evalResult.setType(EvalResult.ResultType.BIN);
        evalResult.setText(null);
        evalResult.setAudio((data != null && dataLength > 0) ?
                Arrays.copyOf(data, dataLength) : new byte[0]);
        evalResult.setRecFilePath(null);

        return evalResult;
    }

    /**
     * Encoder callback: header bytes go first and compressed bytes follow in one raw message. For
     * example, headerLength 4 and compressedLength 10 give a 14-byte array with the header at 0–3
     * and audio at 4–13. Nothing is sent when both lengths are zero or less, or before a session
     * exists.
     */
    private void onEncoded(byte[] audioCompressed, int compressedLength,
                           byte[] headerData, int headerLength) {
        Logger.debug("lanvatia_CloudEval", "CloudEval.encCallback(): encCallback invoke");
        if (compressedLength <= 0 && headerLength <= 0) {
            return;
        }
        byte[] writer = new byte[headerLength + compressedLength];
        if (headerData != null && headerData.length > 0 && headerLength > 0) {
            System.arraycopy(headerData, 0, writer, 0, headerLength);
        }
        if (audioCompressed != null && audioCompressed.length > 0 && compressedLength > 0) {
            System.arraycopy(audioCompressed, 0, writer, headerLength, compressedLength);
        }
        if (evalSession != null) {
            evalSession.sendMessage(EvalMessage.RawMessage.wrap(writer));
        }
    }

    /**
     * Null or empty text gives a non-final RESULT with empty text. A non-zero errId gives a final
     * ERROR, and otherwise the result is a RESULT that is final only when eof is non-zero. Text
     * that is not valid JSON is still passed on as a non-final RESULT.
     */
    private EvalResult toResult(EvalMessage.TextMessage textMessage) {
        EvalResult result = new EvalResult();
        result.setTokenId(tokenId);
        result.setType(EvalResult.ResultType.UNKNOWN);
        result.setLast(false);
        result.setText(null);
        result.setAudio(null);
        result.setRecFilePath(null);

        String input = textMessage.text;

        if (input == null || input.isEmpty()) {
            Logger.error("lanvatia_CloudEval", "CloudEval.toJson(): result is null or empty");
            result.setType(EvalResult.ResultType.RESULT);
            result.setText("");
            return result;
        }

        // From here on, the raw server text is kept as the result text in every branch, including
        // errors and invalid JSON.
        result.setText(input);

        try {
            JSONObject inputObj = new JSONObject(textMessage.text);
            int errId = inputObj.optInt("errId", 0);
            if (errId != 0) {
                Logger.error("lanvatia_CloudEval", "CloudEval.toJson(): error, id = " + errId
                        + ", msg = " + inputObj.optString("error"));
                result.setLast(true);
                result.setType(EvalResult.ResultType.ERROR);
                return result;
            }
            int eof = JsonUtil.getIntOrDefault(inputObj, "eof", 0);
            result.setLast(eof != 0);
        } catch (JSONException e) {
            Logger.error("lanvatia_CloudEval", "CloudEval.toJson(): not valid json: " + input);
            result.setType(EvalResult.ResultType.RESULT);
            return result;
        }
        result.setType(EvalResult.ResultType.RESULT);
        return result;
    }

    /**
     * Builds "|" + coreProvideType + "|" + coreType with an empty first field, e.g. "|a|b"; a
     * missing request object gives an empty coreType. Success needs a positive return and a reply
     * whose first "|"-separated field is "0". Otherwise the reason is appended to authErrReason
     * for the error result.
     */
    private boolean checkAuth(@NonNull JSONObject tunParam, @NonNull StringBuilder authErrReason) {
        String provType = tunParam.optString("coreProvideType");
        JSONObject req = tunParam.optJSONObject("request");
        String coreType = (req != null) ? req.optString("coreType") : "";
        String targetStr = String.format("%s|%s|%s", "", provType, coreType);
        Logger.debug("lanvatia_CloudEval", "CloudEval.auth(): dataString = " + targetStr);
        byte[] raw = targetStr.getBytes(SystemUtil.UTF8);
        // The 256 extra zero bytes leave room for the native call to write its reply into the same
        // buffer, which is then read back as a string.
        byte[] buf = Arrays.copyOf(raw, raw.length + 256);
        // -999 asks the engine for the auth check
        int authRet = AIEngine.aiengine_opt(config.getHandle(), -999, buf, buf.length);
        if (authRet > 0) {
            String resultStr = SystemUtil.bytesToString(buf);
            // For example, a reply "0|ok" splits to "0" and passes, while "7|x" fails and the
            // whole reply becomes the reason.
            String errId = resultStr.split("\\|")[0];
            if ("0".equals(errId.trim())) {
                return true;
            }
            String reason = "aiengine_opt() auth output: " + resultStr;
            Logger.error("lanvatia_CloudEval", "CloudEval.auth() fail: " + reason);
            authErrReason.append(reason);
            return false;
        }
        String reason = "aiengine_opt() auth return " + authRet;
        authErrReason.append(reason);
        Logger.error("lanvatia_CloudEval", "CloudEval.auth() fail: " + reason);
        return false;
    }

    // 校验初始化参数
    private void validateStartParam(JSONObject evalInput) throws EngineException {
        // Checks run in order and the first failure throws. The order is appKey from the engine
        // config, then audio, audioType, channel (must be 1), sampleBytes (1 or 2), and for wav
        // only sampleRate (8000 or 16000).
        String appId = JsonUtil.getString(appParam, "appKey");
        if (appId == null || appId.isEmpty()) {
            Logger.error("lanvatia_CloudEval", "CloudEval.validateStartParam(): errId = "
                    + 900016 + ", " + "create-param no 'appKey'");
            throw EngineException.create(900016, "create-param no 'appKey'");
        }

        JSONObject audio = evalInput.optJSONObject("audio");
        if (audio == null) {
            Logger.error("lanvatia_CloudEval", "CloudEval.validateStartParam(): errId="
                    + 60003 + ", " + "param no 'audio'");
            throw EngineException.create(60003, "param no 'audio'");
        }

        String type = JsonUtil.getString(audio, "audioType");
        if (type == null) {
            Logger.error("lanvatia_CloudEval", "CloudEval.validateStartParam(): errId="
                    + 60003 + ", " + "param no 'audioType'");
            throw EngineException.create(60003, "param no 'audioType'");
        }

        int channel = JsonUtil.getInt(audio, "channel");
        if (channel != 1) {
            Logger.error("lanvatia_CloudEval", "CloudEval.validateStartParam(): errId="
                    + 60005 + ", " + "param no 'channel' or 'channel' error");
            throw EngineException.create(60005, "param no 'channel' or 'channel' error");
        }

        int sampleBytes = JsonUtil.getInt(audio, "sampleBytes");
        if (sampleBytes != 1 && sampleBytes != 2) {
            Logger.error("lanvatia_CloudEval", "CloudEval.validateStartParam(): errId="
                    + 60006 + ", " + "param no 'sampleBytes' or 'sampleBytes' error");
            throw EngineException.create(60006, "param no 'sampleBytes' or 'sampleBytes' error");
        }

        if ("wav".equals(type)) {
            int sampleRate = JsonUtil.getInt(audio, "sampleRate");
            if (sampleRate != 8000 && sampleRate != 16000) {
                Logger.error("lanvatia_CloudEval", "CloudEval.validateStartParam(): errId="
                        + 60004 + ", " + "param no 'sampleRate' or 'sampleRate' error");
                throw EngineException.create(60004, "param no 'sampleRate' or 'sampleRate' error");
            }
        }
    }

    /**
     * After a result marked last, the listener is cleared, so every later result is dropped. For
     * example, the final RESULT from deliverResult is followed by no further output.
     */
    private void emit(EvalResult result) {
        EvalResultSink listener = resultListener;
        if (listener == null) {
            return;
        }

        listener.accept(result);
        if (result.isLast()) {
            resultListener = null;
        }
    }

    /**
     * Error results are always final, so emitting one closes delivery for this evaluation.
     */
    private EvalResult errorResult(int errorCode, String errorMsg) {
        EvalResult evalResult = new EvalResult();
        evalResult.setTokenId(tokenId);
        evalResult.setType(EvalResult.ResultType.ERROR);
        evalResult.setLast(true);
        evalResult.setError(errorCode, errorMsg);
        return evalResult;
    }

    // 处理启动参数json里面'app'对象
    private void ensureAppParam(JSONObject evalInput) throws EngineException, JSONException {
        // Without a secretKey in the engine config, the caller's app must already carry non-empty
        // alg and sig, and it only gains applicationId. With a secretKey, a newly signed app
        // object replaces the caller's. Either way the result is written back into evalInput.
        JSONObject app = evalInput.optJSONObject("app");
        String key = JsonUtil.getString(appParam, "secretKey");
        String appId = appParam.optString("appKey");
        if (key == null || key.isEmpty()) {
            if (app == null) {
                Logger.error("lanvatia_CloudEval", "CloudEval.ensureStartParamApp(): errId = "
                        + 900017 + ", " + "param no 'app' or create-param no 'secretKey'");
                throw EngineException.create(900017, "param no 'app' or create-param no 'secretKey'");
            } else {
                String alg = JsonUtil.getString(app, "alg");
                String sig = JsonUtil.getString(app, "sig");
                if (alg == null || sig == null || alg.isEmpty() || sig.isEmpty()) {
                    Logger.error("lanvatia_CloudEval", "CloudEval.ensureStartParamApp(): errId = "
                            + 900017 + ", " + "param 'app' error or create-param no 'secretKey'");
                    throw EngineException.create(900017, "param 'app' error or create-param no 'secretKey'");
                }
                app.put("applicationId", appId);
            }
        } else {
            app = buildAppParam(app, appId, key);
        }
        evalInput.put("app", app);
    }

    /**
     * Signs with SHA-256 over appId, timestamp and key joined together and stores the hex. For
     * example, appId "a", ts "123" and key "k" hash "a123k" as UTF-8. Only userId is carried over
     * from the caller's app.
     */
    private JSONObject buildAppParam(JSONObject existingApp, String appId, String key) throws JSONException {
        JSONObject app = new JSONObject();
        String ts = String.valueOf(System.currentTimeMillis());
        app.put("applicationId", appId);
        app.put("alg", "sha256");
        app.put("sig", Digest.sha256Hex(appId + ts + key, "UTF-8"));
        app.put("timestamp", ts);
        Object userId = (existingApp != null) ? existingApp.opt("userId") : null;
        if (userId != null) {
            app.put("userId", userId);
        }
        return app;
    }

    // 处理启动参数json里面的'sdk'对象
    @NonNull
    private JSONObject buildSdkInfo(long versionNum) throws JSONException {
        // version holds the packed number as eight uppercase hex digits, so 50331904 gives
        // "0x03000100". arch is the first supported ABI or empty, and version_wrap appends "-tun"
        // to the Java version, e.g. "3.0.1-tun".
        JSONObject sdkInfo = new JSONObject();

        String versionHex = String.format("0x%08X", versionNum);
        sdkInfo.put("version", versionHex);
        sdkInfo.put("source", "1");
        sdkInfo.put("protocol", "1");
        sdkInfo.put("os", "android");
        sdkInfo.put("os_version", SystemUtil.getOsVersion());
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        String arch = "";
        if (supportedAbis.length > 0) {
            arch = supportedAbis[0];
        }
        sdkInfo.put("arch", arch);
        sdkInfo.put("product", Build.MODEL);
        sdkInfo.put("version_wrap", SdkInfo.getInstance().version + "-tun");
        return sdkInfo;
    }

    /**
     * Graceful end: the encoder is stopped and a signal message goes to the session, while
     * resultListener stays set so final results can still arrive. Queued handler work is dropped,
     * the thread quits, and evalHandler becomes null so the next start() builds a new thread.
     */
    private void stopEval() {
        Logger.debug("lanvatia_CloudEval", "CloudEval.workExecutor(): eval stop execute");
        if (audioEncoder != null) {
            audioEncoder.stop();
        }
        if (evalSession != null) {
            evalSession.sendMessage(new EvalMessage.SignalMessage());
        }
        if (evalHandler != null) {
            evalHandler.removeCallbacksAndMessages(null);
        }
        if (evalThread != null) {
            evalThread.quit();
        }
        evalHandler = null;
    }

    /**
     * Throws EngineException for a missing cloud config, bad parameters or JSON errors, and
     * otherwise returns once the background work is queued. The new tokenId is written into
     * errorCode, and engineInput is changed in place by gaining app, tokenId and sdk.
     */
    public void start(@NonNull JSONObject engineInput,
                      @NonNull StringBuilder errorCode,
                      EvalResultSink callback) throws EngineException {
        Logger.debug("lanvatia_CloudEval", "CloudEval.start(): invoke");
        if (engineFactory == null) { // 无server-list
            Logger.error("lanvatia_CloudEval", "CloudEval.start(): errId = "
                    + 60013 + ", " + "no cloud configure");
            throw EngineException.create(60013, "no cloud configure");
        }

        // Validation runs before tokenId and the listener are replaced, so a rejected start leaves
        // the previous values in place.
        validateStartParam(engineInput);

        // 生成一个新的tokenId
        tokenId = TraceIdGenerator.generateTraceId();
        errorCode.setLength(0);
        errorCode.append(tokenId);
        resultListener = callback;

        final boolean audioNeedCompress = needAudioCompress(engineInput);
        JSONObject finalTunParam = engineInput;
        JSONObject finalEngInput;
        try {
            // 处理启动参数json里面'app'对象
            ensureAppParam(engineInput);
            engineInput.put("tokenId", tokenId);
            // 处理启动参数json里面的'sdk'对象
            long versionNum = SdkInfo.getInstance().versionNumber;
            // A zero version number, as when the native version could not be parsed, leaves out
            // the "sdk" object.
            if (versionNum != 0) {
                engineInput.put("sdk", buildSdkInfo(versionNum));
            }
            // When compressing, the copy sent to the server says "ogg" while engineInput keeps the
            // original type for the VAD, auth and the encoder. The copy is made after app, tokenId
            // and sdk are added, so it carries them too.
            if (audioNeedCompress) {
                finalEngInput = new JSONObject(engineInput.toString());
                finalEngInput.getJSONObject("audio").put("audioType", "ogg");
            } else {
                finalEngInput = finalTunParam;
            }
        } catch (JSONException e) {
            Logger.warn("lanvatia_CloudEval", e.getMessage());
            Logger.error("lanvatia_CloudEval",
                    "CloudEval.start(): errId="
                            + 900015 + ", " + "json exception while CloudEval.start");
            throw EngineException.createWithCause(900015, "json exception while CloudEval.start", e.getCause());
        }
        // evalThread is created when none exists yet or the previous one was quit.
        if (evalThread == null || evalHandler == null) {
            evalThread = new HandlerThread("evalThread");
            evalThread.start();
            evalHandler = new Handler(evalThread.getLooper());
        }
        // The callbacks are attached before startVad is queued, so the VAD has them as soon as it
        // starts.
        vadState.setCallback(new VadCallbacks(this));
        runOnPool(() -> startVad(engineInput, finalEngInput, audioNeedCompress));
    }

    /**
     * Starts the VAD, then queues auth on evalHandler; if a cancel has already set evalHandler to
     * null, auth never runs.
     */
    private void startVad(JSONObject engInput, JSONObject tunParam, boolean audioNeedCompress) {
        Logger.debug("lanvatia_CloudEval", "CloudEval.workExecutor(): vad start execute, param = " + engInput);
        vadProcessor.start(engInput, vadState);
        postWork(() -> authThenStart(engInput, tunParam, audioNeedCompress));
    }

    // 主动调用停止评测
    public void stop() {
        // Asynchronous: the VAD stops first, and the session is signalled later via stopVad,
        // retryStop and stopEval.
        Logger.debug("lanvatia_CloudEval", "CloudEval.stop(): invoke");
        runOnPool(this::stopVad);
    }

    /**
     * Hard end: the encoder and session are cancelled rather than finished, queued handler work is
     * dropped, the thread quits, and resultListener is cleared so nothing more is delivered.
     */
    private void cancelEval() {
        Logger.debug("lanvatia_CloudEval", "CloudEval.workExecutor(): eval cancel execute");
        if (audioEncoder != null) {
            audioEncoder.cancel();
        }
        if (evalSession != null) {
            evalSession.cancel();
        }
        if (evalHandler != null) {
            evalHandler.removeCallbacksAndMessages(null);
        }
        evalThread.quit();
        evalHandler = null;
        resultListener = null;
    }

    private void retryCancel() {
        Logger.debug("lanvatia_CloudEval", "CloudEval.evalHandler(): eval cancel - backpressure");
        runOnPool(this::cancelEval);
    }

    /**
     * Emits first and then cancels, so the error reaches the listener before cancelEval clears it.
     */
    private void failAndCancel(int errId, String msg) {
        emit(errorResult(errId, msg));
        cancelVad();
    }

    /**
     * A final result, including an ERROR or BIN reply, ends the evaluation through cancelVad after
     * it is delivered.
     */
    private void deliverResult(EvalResult message) {
        emit(message);
        if (message.isLast()) {
            cancelVad();
        }
    }

    /**
     * Stops the VAD, then puts retryCancel at the front of the eval queue so it runs before
     * pending audio or stop hops. It also interrupts the eval thread so an auth in progress skips
     * startEval. When evalHandler is null, nothing more happens here.
     */
    private void cancelVad() {
        Logger.debug("lanvatia_CloudEval", "CloudEval.workExecutor(): vad cancel execute");
        vadProcessor.cancel(vadState);
        if (evalHandler != null) {
            postToHandler(this::retryCancel, true);
            if (evalThread != null) {
                evalThread.getLooper().getThread().interrupt();
            }
        }
    }

    // 强制关闭
    public void close() {
        // Unlike stop(), no signal message is sent, and the listener is cleared without a final
        // result.
        Logger.debug("lanvatia_CloudEval", "CloudEval.close(): invoke");
        runOnPool(this::cancelVad);
    }

    // 喂数据
    public void feed(@NonNull byte[] data, int length) {
        // Each chunk goes to the pool and then into the VAD; audio reaches the session only
        // through the VAD's onAudio callback.
        Logger.debug("lanvatia_CloudEval", "CloudEval.feed(): invoke");
        runOnPool(() -> feedVad(data, length));
    }

    private void feedVad(byte[] data, int length) {
        Logger.debug("lanvatia_CloudEval", "CloudEval.workExecutor(): vad feed execute");
        vadProcessor.feed(data, length, vadState);
    }
}
