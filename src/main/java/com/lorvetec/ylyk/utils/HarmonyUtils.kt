package com.lorvetec.ylyk.utils

/**
 * Tells HarmonyOS devices apart from plain Android ones, for the self-check and feedback texts.
 */
object HarmonyUtils {

    /** True when the system names its brand "harmony" (Huawei's BuildEx). */
    fun isHarmonyOs(): Boolean {
        return try {
            val buildEx = Class.forName("com.huawei.system.BuildEx")
            "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx)?.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    /** The HarmonyOS version, empty when there is none. */
    fun getHarmonyVersion(): String {
        return try {
            val properties = Class.forName("android.os.SystemProperties")
            properties.getMethod("get", String::class.java).invoke(properties, "hw_sc.build.platform.version")?.toString() ?: ""
        } catch (e: Throwable) {
            ""
        }
    }
}
