/*
 * Static helpers that read device identity and state, and change how the window's system bars
 * look. Manufacturer checks normalise Build.MANUFACTURER to lower case through
 * getDeviceManufacturer. isSpecialDevice ORs five probes: two PackageManager feature lookups, one
 * reflective system-property read and two reflective calls into vendor classes. Each probe catches
 * any Exception and reports false, so a missing class, method or feature just means "not special".
 * The window helpers catch their exceptions and send them to CrashReport.postCatchedException
 * instead of rethrowing, so a failure leaves the window unchanged.
 */
package com.lorvetec.ylyk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtils {

    /**
     * 获取设备制造商信息
     *
     * @return 设备制造商名称（小写），如果无法获取则返回 "unknown"
     */
    public static String getDeviceManufacturer() {
        // The field is read as-is; checkHonorFeature reads it directly too, while isHuaweiDevice
        // and isXiaomiDevice go through this method.
        String manufacturer = Build.MANUFACTURER;
        // A null or empty value maps to the fixed "unknown", so callers can call contains or
        // equals on the result without a null check.
        if (null == manufacturer || manufacturer.length() <= 0) {
            return "unknown";
        } else {
            // Lower-casing keeps comparisons case-stable; for example a value of "ABC" is returned
            // as "abc".
            return manufacturer.toLowerCase();
        }
    }

    /**
     * 启用沉浸式模式（隐藏导航栏）
     * <p>
     * 根据不同的API版本使用不同的实现方式：
     * - API 12-18: 设置 systemUiVisibility 为 8
     * - API 19+: 隐藏导航栏并使用沉浸式布局标志，同时添加半透明导航栏标志
     *
     * @param paramActivity 需要设置沉浸式模式的Activity
     */
    public static void setImmersiveMode(Activity paramActivity) {
        try {
            int currentApiVersion = Build.VERSION.SDK_INT;
            // The first branch covers only API levels above HONEYCOMB and below KITKAT, that is 12
            // to 18; level 11 or lower matches neither branch and nothing is changed.
            if(currentApiVersion > Build.VERSION_CODES.HONEYCOMB && currentApiVersion < Build.VERSION_CODES.KITKAT){
                paramActivity.getWindow().getDecorView().setSystemUiVisibility(8);
            }else if(currentApiVersion >= Build.VERSION_CODES.KITKAT){
                //沉浸式
                paramActivity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);

                // The translucent-navigation window flag is added on top of the visibility flags,
                // so the layout also extends under the navigation bar area.
                paramActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            }



        }catch (Exception e){
            // The exception is logged and reported but not rethrown, so the Activity keeps
            // whatever system UI state it had before the failing call.
            LogUtils.error(">>>>>>>e:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 检查应用进程的重要级别
     *
     * @param context 应用上下文
     * @return true 如果应用进程的 importance 不是 IMPORTANCE_FOREGROUND；
     *         false 如果处于前台、未找到进程或出现异常
     */
    public static boolean isAppInBackground(Context context) {
        try {
            // getRunningAppProcesses may return null or an empty list; both reach the final false,
            // as does a package name that matches no listed process.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

            if (processes != null && processes.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.processName.equals(context.getPackageName())) {
                        // The first process whose name equals the package name decides the result:
                        // any importance other than IMPORTANCE_FOREGROUND, such as
                        // IMPORTANCE_VISIBLE or a cached level, counts as background.
                        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }

        // Reached on no match, an empty list or an exception, so an undeterminable state is
        // reported as foreground.
        return false;
    }

    /**
     * 检查是否为特殊设备（华为、OPPO等可折叠设备）
     *
     * @param context 应用上下文
     * @return true 如果是特殊设备，false 如果是普通设备
     */
    public static boolean isSpecialDevice(Context context) {
        // Short-circuit OR: probes run left to right and stop at the first true, so the reflective
        // probes are skipped once the feature lookup succeeds.
        return hasHuaweiPostureFeature(context) || isMultiDisplayDevice() || hasOplusFoldFeature() || isFtFoldable() || checkHonorFeature(context);
    }

    /**
     * 检查荣耀设备是否支持特殊传感器功能
     *
     * @param mContext 应用上下文
     * @return true 如果设备支持姿态传感器功能，false 如果不支持
     */
    private static boolean checkHonorFeature(Context mContext) {
        try {
            // 首先检查设备厂商是否为荣耀
            String manufacturer = Build.MANUFACTURER;
            // equalsIgnoreCase is called on the raw field; a null MANUFACTURER throws here, the
            // catch swallows it, and the method returns false.
            if(manufacturer.equalsIgnoreCase("HONOR")){
                // 检查设备是否支持特定的系统特性（姿态传感器）
                return mContext.getPackageManager().hasSystemFeature("com.hihonor.hardware.sensor.posture");
            }
        }catch (Exception ignored){}

        return false;
    }


    /**
     * 判断设备是否为华为系列（包含荣耀设备）
     *
     * @return true 如果是华为或荣耀设备，false 如果不是
     */
    public static boolean isHuaweiDevice() {
        // contains is a substring test, so any manufacturer value that includes one of the listed
        // fragments counts, not only an exact name.
        String manufacturer = getDeviceManufacturer();
        // 检查是否为华为、荣耀或OCE设备
        return manufacturer.contains("HUAWEI") || manufacturer.contains("OCE") || manufacturer.contains("huawei") || manufacturer.contains("honor");
    }

    /**
     * 检查设备是否具有华为姿态传感器功能
     *
     * @param mContext 应用上下文
     * @return true 如果设备支持华为姿态传感器功能，false 如果不支持
     */
    private static boolean hasHuaweiPostureFeature(Context mContext) {
        try {
            // 检查华为特定的姿态传感器功能
            return mContext.getPackageManager().hasSystemFeature("com.huawei.hardware.sensor.posture");
        }catch (Exception ignored){}
        return false;
    }

    /**
     * 判断是否为小米设备
     *
     * @return true 如果是小米设备，false 如果不是
     */
    public static boolean isXiaomiDevice() {
        // Needs the whole normalised manufacturer string to match, ignoring case; a substring is
        // not enough here, unlike isHuaweiDevice.
        if ("xiaomi".equalsIgnoreCase(getDeviceManufacturer())) {
            return true;
        }
        return false;
    }

    /**
     * 检查设备是否具有OPPO可折叠功能
     *
     * @return true 如果设备支持OPPO折叠功能（折叠屏但不是平板），false 如果不支持
     */
    private static boolean hasOplusFoldFeature() {
        // Any reflective step (class lookup, getInstance, getDeclaredMethod, invoke) can throw
        // when the class is absent; every such failure lands in the catch and gives false.
        try {
            // 获取OplusFeatureConfigManager类
            Class<?> clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            // 获取getInstance静态方法
            Method getInstanceMethod = clazz.getMethod("getInstance");
            // 调用getInstance获取实例
            Object instance = getInstanceMethod.invoke(null);
            // 获取hasFeature方法
            Method hasFeatureMethod = clazz.getDeclaredMethod("hasFeature", String.class);

            // 检查是否有折叠屏功能
            Object fold = hasFeatureMethod.invoke(instance, "oplus.hardware.type.fold");
            // A null or non-Boolean result is treated as false rather than cast, which avoids a
            // ClassCastException or an unboxing NullPointerException.
            boolean isFold = (fold instanceof Boolean) ? (Boolean) fold : false;

            // 检查是否有平板功能
            Object tablet = hasFeatureMethod.invoke(instance, "oplus.hardware.type.tablet");
            // Converted the same way; the method returns true only for fold true and tablet false,
            // so a device that reports both features is excluded.
            boolean isTablet = (tablet instanceof Boolean) ? (Boolean) tablet : false;

            // 如果是折叠屏但不是平板，则认为是可折叠设备
            return isFold && !isTablet;
        }catch (Exception ignored){}

        return false;
    }

    /**
     * 判断 android.util.FtDeviceInfo 报告的设备类型是否为可折叠
     *
     * @return true 如果设备类型为 "foldable"，false 如果不是
     */
    private static boolean isFtFoldable() {
        // The result is compared from the literal side, so a null device type gives false instead
        // of throwing.
        try {
            // 获取FtDeviceInfo类
            Class<?> clazz = Class.forName("android.util.FtDeviceInfo");
            // 获取getDeviceType方法
            Method method = clazz.getMethod("getDeviceType");
            // 调用方法获取设备类型
            Object result = method.invoke(clazz);
            // 检查设备类型是否为"foldable"
            return "foldable".equals(result);
        }catch (Exception ignored){}
        return false;
    }

    /**
     * 检查设备是否为多显示设备
     *
     * @return true 如果设备支持多显示功能，false 如果不支持
     */
    private static boolean isMultiDisplayDevice() {
        // SystemProperties is reached by reflection; getInt returns the passed default 0 when the
        // property is unset, so only an explicit value of 2 marks the device.
        try {
            // 获取SystemProperties类
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // 获取getInt方法
            Method getIntMethod = clazz.getMethod("getInt", String.class, int.class);
            // 调用getInt获取显示类型属性值
            Object type = getIntMethod.invoke(null, "persist.sys.muiltdisplay_type", 0);

            // 如果类型为2，则认为是多显示设备
            if((int) type == 2){
                return true;
            }
        }catch (Exception ignored){}

        return false;
    }

    /**
     * 判断当前是否为横屏模式
     *
     * @param context 应用上下文
     * @return true 如果是横屏模式，false 如果是竖屏模式
     */
    public static boolean isLandscape(Context context) {
        // A null context yields false, so it is treated like portrait instead of throwing.
        if (context == null) {
            return false;
        }

        Configuration configuration = context.getResources().getConfiguration();
        // The Configuration is read at call time, so the answer follows rotation;
        // ORIENTATION_UNDEFINED also gives false.
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置状态栏颜色，并使用浅色状态栏样式
     *
     * @param window 窗口对象
     * @param color  状态栏颜色值
     */
    public static void setStatusBarColorCompat(Window window, int color) {
        try{
            window.setStatusBarColor(color);
            // The visibility flags are replaced, not OR-ed, so flags set earlier (for example by
            // setImmersiveMode) are cleared by this call.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 将状态栏设置为透明模式
     * <p>
     * 通过设置窗口标志和系统UI可见性来实现状态栏透明效果，
     * 使应用内容延伸到状态栏区域
     * @param window 窗口对象
     */
    public static void makeStatusBarTransparent(Window window) {
        try{
            // Below API 21 this method does nothing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ // API 21 及以上
                // The translucent-status flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // added, because setStatusBarColor only takes effect under those window flags.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Content is laid out under the status bar with stable insets; this overwrites
                // earlier visibility flags, including the light-status-bar flag from
                // setStatusBarColorCompat.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>setTransparentTopBar>>>>exception:" + e.toString());
        }
    }

}
