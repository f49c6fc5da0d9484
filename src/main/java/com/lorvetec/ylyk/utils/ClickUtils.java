package com.lorvetec.ylyk.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 点击工具类
 * 用于处理用户点击相关的功能，包括：
 * - 临时禁用和启用按钮
 * - 检测快速点击（防止重复点击）
 * 
 * 快速点击检测原理：
 * - 使用长整型数组记录最近两次点击的时间（SystemClock.uptimeMillis()）
 * - 通过比较两次点击的时间差判断是否为快速点击
 */
public class ClickUtils {

    ///< 存储最近两次点击的时间戳，用于快速点击检测
    private static long[] recentClickTimes = new long[2];

    /**
     * 临时禁用按钮
     * 将按钮设置为禁用状态，指定时间后重新启用
     * @param view 需要禁用的 View 对象
     * @param second 禁用时间（秒）
     */
    public static void setTemporarilyDisabled(final View view, int second) {
        // The view is re-enabled when the runnable runs, even if other code disabled it in the
        // meantime. The delay is second * 1000 computed as an int.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, second * 1000);
    }

    /**
     * 判断是否是快速点击
     * 原理：比较最近两次点击的时间差，如果时间差不超过 500ms，则判定为快速点击
     * @return true-快速点击，false-正常点击
     */
    public static boolean isRapidClick() {
        // 将数组的有效元素向前移动一位，为新的点击时间腾出空间
        System.arraycopy(recentClickTimes, 1, recentClickTimes, 0, recentClickTimes.length - 1);
        
        // 记录当前点击的时间
        recentClickTimes[recentClickTimes.length - 1] = SystemClock.uptimeMillis();
        
        // 比较最新的点击时间与最早的点击时间的差值
        // 如果差值不超过 500ms，则判定为快速点击
        return recentClickTimes[0] >= (recentClickTimes[recentClickTimes.length - 1] - 500);
    }

    /**
     * 判断是否是快速点击，间隔阈值由调用方指定
     * @param msg 间隔阈值（毫秒）
     * @return true-快速点击，false-正常点击
     */
    public static boolean isRapidClickWithin(int msg) {
        // This shares one static array with isRapidClick, so clicks on any view through either
        // method count toward the same pair. For example, with msg 300, calls at 10000 and 10300
        // give true, while calls at 10000 and 10301 give false.
        System.arraycopy(recentClickTimes, 1, recentClickTimes, 0, recentClickTimes.length - 1);
        recentClickTimes[recentClickTimes.length - 1] = SystemClock.uptimeMillis();

        return recentClickTimes[0] >= (recentClickTimes[recentClickTimes.length - 1] - msg);
    }



}
