/*
 * Wraps a speech-scoring engine. The constructor creates the engine asynchronously on an IO
 * coroutine. startRecording scores speech against a reference text and routes engine callbacks to
 * an EngineListener, and finishRecording stops it. Sound-intensity callbacks drive an auto-stop
 * countdown configured by setSensitivity, error callbacks are mapped to user messages, and result
 * callbacks are parsed into a ReadRecordBean. Only engine creation and release are guarded by the
 * object's lock, and any call made before creation completes or after release finds engine null
 * and does not reach the engine.
 */
package com.lorvetec.ylyk.managers

import android.content.Context
import com.lanvatia.AIEngineHelper
import com.lanvatia.engine.EngineHolder
import com.lanvatia.engine.EvalCallback
import com.lanvatia.engine.EvalResult
import com.lanvatia.engine.EvalReturn
import com.lanvatia.engine.LanvatiaEngine
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.lorvetec.ylyk.beans.CSResultBean
import com.lorvetec.ylyk.beans.db.ReadRecordBean
import com.lorvetec.ylyk.global.FilePaths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

class EngineManager(private val context: Context) {
    /**
     * Engine creation and each recording start run on this scope, and release cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var engine: LanvatiaEngine? = null
    /**
     * Sets the number of quiet intensity samples allowed in a row before auto-stop, and stays 0
     * until setSensitivity is called.
     */
    private var baseThreshold = 0
    private var soundCounter = 0
    private var recognizing = false
    private var listener: EngineListener? = null
    /**
     * Holds the recFilePath from the latest VAD, result or error callback.
     */
    private var lastResultId: String? = null
    /**
     * This flag is set under the lock, so an engine whose creation finishes after release is
     * destroyed instead of stored.
     */
    private var released = false

    init {
        scope.launch {
            try {
                // These device-identifier options are applied globally before the engine is
                // created.
                val globalConfigJson = JSONObject().apply {
                    put("deviceIDEnable", 1)
                    put("enableGetAndroidID", 1)
                    put("enableGetAndroidImei", 1)
                    put("enableGetAndroidBuildSerial", 1)
                }
                LanvatiaEngine.GlobalConfig.apply(context, globalConfigJson)
                val initJson = buildInitConfig()
                LanvatiaEngine.create(context, initJson, object : LanvatiaEngine.EngineCallback {
                    override fun onCreated(engine: LanvatiaEngine) {
                        // Because the same lock guards release, whichever of the two runs first,
                        // no engine stays stored once release has run.
                        synchronized(this@EngineManager) {
                            if (released) engine.destroy() else this@EngineManager.engine = engine
                        }
                    }

                    // On init failure the error is posted to the crash report and engine stays
                    // null, so every later call becomes a no-op.
                    override fun onError(err: EvalReturn) {
                        CrashReport.postCatchedException(Exception("Engine creation failed: $err"))
                    }

                }
                )
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
    }

    fun release() {
        listener = null
        synchronized(this) {
            released = true
            engine?.destroy()
            engine = null
        }
        scope.cancel()
    }

    fun getLastResultId(): String? {
        return lastResultId
    }

    fun isRecognizing(): Boolean {
        return recognizing
    }

    fun setSensitivity(sensitivityValue: Int) {
        // For example, a value of 3 gives 30 quiet samples. The counter is refilled at once, so
        // the new limit applies to the current countdown.
        baseThreshold = sensitivityValue * 10
        soundCounter = baseThreshold
    }

    // Counts down on quiet samples and stops recording once the counter runs out
    private fun handleSoundIntensity(json: JSONObject): Boolean {
        // With baseThreshold 30, thirty samples in a row below 4 bring the counter to 0 and stop
        // recording, and any sample of 4 or more refills it to 30. With baseThreshold 0, the first
        // sample of any level stops recording.
        if (json.has("sound_intensity")) {
            if (json.optInt("sound_intensity") < 4) {
                soundCounter--
            } else {
                soundCounter = baseThreshold
            }
            if (soundCounter <= 0) {
                finishRecording()
            }
            return true
        }
        return false
    }

    private fun handleError(json: JSONObject): Boolean {
        if (json.has("errId")) {
            // Stopping first means a successful stop delivers onFinish before onError.
            if (isRecognizing()) {
                finishRecording()
            }
            val errId = json.optInt("errId")
            // Codes not listed here get an empty message, but the numeric code is still passed on.
            val errStr: String = when (errId) {
                10000, 10001 -> "未检测到正确朗读"
                2 -> "请重新朗读"
                60010, 61009 -> "网络连接不可用，请检查"
                61006 -> "请打开录音权限"
                61007 -> "外部存储不可用"
                61008 -> "存储空间不足"
                else -> ""
            }
            listener?.onError(errId, errStr)
            return true
        }
        return false

    }

    private fun buildInitConfig(): JSONObject {
        val initConfigJson = JSONObject()
        initConfigJson.put("appKey", "YOUR_APP_KEY")
        initConfigJson.put("secretKey", "YOUR_SECRET_KEY")
        val provision = AIEngineHelper.extractResourceOnce(context,
            "aiengine.provision",
            false) ?: ""
        initConfigJson.put("provision", provision)
        val prof = JSONObject()
        prof.put("enable", 1)
        // Profiling output is written to CS_Log.txt under the external root directory.
        prof.put("output", FilePaths.externalRootDir + "/CS_Log.txt")
        initConfigJson.put("prof", prof)

        val cloud = JSONObject()
        cloud.put("enable", 1)
        initConfigJson.put("cloud", cloud)
        return initConfigJson
    }


    private fun buildRecordConfig(content: String): JSONObject {
        val recordConfigJson = JSONObject()
        // Scoring is done in the cloud, and enabling sound intensity produces the callbacks that
        // feed handleSoundIntensity.
        recordConfigJson.put("coreProvideType", "cloud")
        recordConfigJson.put("soundIntensityEnable", 1)

        val userConfig = JSONObject()
        userConfig.put("userId", "this-is-userid")
        recordConfigJson.put("app", userConfig)

        val audio = JSONObject()
        audio.put("audioType", "wav")
        audio.put("channel", 1)
        audio.put("sampleBytes", 2)
        // This is 16 kHz mono with 2-byte samples, the same values startRecording sets on
        // recordParam.
        audio.put("sampleRate", 16000)
        audio.put("compress", "speex")
        recordConfigJson.put("audio", audio)

        val request = JSONObject()
        // refText is the text the speech is scored against, and details.word requests the per-word
        // data that onResult flattens.
        request.put("coreType", "en.pred.score")
        request.put("refText", content)
        request.put("rank", 100)
        request.put("precision", 0.5)
        request.put("attachAudioUrl", 1)

        val userResult = JSONObject()
        val details = JSONObject()
        details.put("word", 1)
        details.put("gop_adjust", 0)
        details.put("ext_cur_wrd", 0)
        userResult.put("details", details)
        request.put("result", userResult)

        recordConfigJson.put("request", request)
        return recordConfigJson
    }

    fun startRecording(content: String, listener: EngineListener) {
        // The listener is replaced on every start, and the countdown is refilled so a previous
        // session's count does not carry over.
        this.listener = listener
        soundCounter = baseThreshold
        scope.launch {
            val config = buildRecordConfig(content)
            val userObj = StringBuilder()
            // If the engine is not yet created or has been released, evalResult is null and
            // neither recognizing nor onStart is set.
            val evalResult = engine?.let {
                val holder = EngineHolder.EngineHolderImpl()
                val param = holder.recordParam
                param.sampleBytes = 2
                param.sampleRate = 16000
                // Each recording is saved as a wav file named by the current time in milliseconds
                // under userReadDir.
                param.saveFile = File(FilePaths.userReadDir + System.currentTimeMillis() + ".wav")
                it.start(context, holder, userObj, config, object : EvalCallback {
                    override fun onBin(userData: String?, evalResult: EvalResult?) {

                    }

                    override fun onVad(userData: String?, evalResult: EvalResult) {
                        lastResultId = evalResult.recFilePath
                    }

                    override fun onSoundIntensity(userData: String?, evalResult: EvalResult?) {
                        evalResult?.let {
                            handleSoundIntensity(JSONObject(it.text))
                        }
                    }

                    override fun onUnknown(userData: String?, evalResult: EvalResult?) {
                    }

                    override fun onResult(userData: String?, evalResult: EvalResult) {
                        try {
                            // Words from every details entry are concatenated in order into one
                            // list. Any exception during parsing is reported as onError with code
                            // 0.
                            val result = Gson().fromJson(evalResult.text, CSResultBean::class.java).result
                            val bean = ReadRecordBean(result)
                            val wordResultBeans = ArrayList<CSResultBean.ResultBean.DetailsBean.WordsBean>()
                            for (detailsBean in result.details) {
                                wordResultBeans.addAll(detailsBean.words)
                            }
                            bean.wordResultList = wordResultBeans
                            lastResultId = evalResult.recFilePath
                            this@EngineManager.listener?.onResult(bean)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            this@EngineManager.listener?.onError(0, "数据转换失败")
                        }
                    }

                    override fun onError(userData: String?, evalResult: EvalResult?) {
                        evalResult?.let {
                            lastResultId = it.recFilePath
                            handleError(JSONObject(it.text))
                        }
                    }
                })
            }
            // Only a start result with errId 0 sets recognizing and calls onStart; any other
            // result calls no listener method here.
            evalResult?.takeIf { it.errId == 0 }?.let {
                recognizing = true
                this@EngineManager.listener?.onStart()
            }
        }
    }

    fun finishRecording() {
        // The flag is cleared even when the engine is null or stop fails, while onFinish fires
        // only when stop returns errId 0.
        recognizing = false
        val result = engine?.stop()
        if (result != null && result.errId == 0) {
            listener?.onFinish()
        }
    }

    /**
     * onStart runs on the IO scope, and the other methods run on engine callback threads or on
     * whichever thread calls finishRecording.
     */
    interface EngineListener {
        fun onStart()
        fun onResult(result: ReadRecordBean)
        fun onFinish()
        fun onError(errCode: Int, errDesc: String)
    }
}
