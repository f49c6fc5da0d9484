/*
 * Judges a tun's health from session reports received in the last five minutes. addRecord appends
 * reports. select recomputes healthStats, pruning expired reports as it goes, then merges the
 * caller's healthMin thresholds over defaults, and meetsConditions compares the stats with them.
 * With no report in the window, select returns true.
 */
package com.lanvatia.eval;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

class TunSelector {
    /**
     * Reports in arrival order; expired ones are removed only when computeHealthStats walks the
     * queue.
     */
    private Queue<HealthyReport> history = new LinkedBlockingQueue<>();
    private long historyWindowMs = 5 * 60 * 1000;
    /**
     * Stats from the latest select call; meetsConditions reads this field, so select must set it
     * first.
     */
    private HealthyStats healthStats;

    /**
     * condition holds four non-negative integer strings: minimum connect success percent, maximum
     * average connect seconds, minimum I/O success percent and maximum average server seconds. The
     * defaults {1,1,5,60} mean rate ≥ 0.01, connect ≤ 1000 ms, I/O rate ≥ 0.05 and server time ≤
     * 60000 ms.
     */
    private boolean meetsConditions(String[] condition) {
        float min1 = Integer.parseInt(condition[0]) / 100f;
        boolean c1 = healthStats.connectOkRate >= min1;
        long max2 = Integer.parseInt(condition[1]) * 1000L;
        boolean c2 = healthStats.avgConnectTime <= max2;
        float min3 = Integer.parseInt(condition[2]) / 100f;
        boolean c3 = healthStats.ioOkRate >= min3;
        long max4 = Integer.parseInt(condition[3]) * 1000L;
        boolean c4 = healthStats.avgServerTime <= max4;
        return c1 && c2 && c3 && c4;
    }

    private HealthyStats computeHealthStats() {
        int total = 0;
        int connectAcc = 0;
        int ioAcc = 0;
        long connectCostAll = 0;
        long ioCostAll = 0;
        long now = System.currentTimeMillis();
        Iterator<HealthyReport> iterator = history.iterator();
        while (iterator.hasNext()) {
            HealthyReport report = iterator.next();
            // A report exactly 300000 ms old already counts as expired and is removed.
            if (now - report.reportTimestamp >= historyWindowMs) {
                iterator.remove();
                continue;
            }
            total++;
            if (report.connectStatus) {
                connectAcc++;
                connectCostAll += report.connectTimeMs;
            }
            if (report.ioStatus) {
                ioAcc++;
                ioCostAll += report.serverTimeMs;
            }
        }
        if (total == 0) {
            return null;
        }
        HealthyStats stats = new HealthyStats();
        stats.connectOkRate = connectAcc * 1f / total;
        stats.ioOkRate = ioAcc * 1f / total;
        // Averages divide by all reports, failures included: four reports with two connects of 100
        // and 300 ms give connectOkRate 0.5 and avgConnectTime 100.
        stats.avgConnectTime = connectCostAll / total;
        stats.avgServerTime = ioCostAll / total;
        return stats;
    }

    public void addRecord(HealthyReport report) {
        history.offer(report);
    }

    // 评测服务器地址选择, 依据时间窗口(5分钟)内的记录:
    // 1, 连接成功率
    // 2, 平均连接耗时
    // 3, 收到服务器结果的成功率
    // 4, 发送数据到收到服务器结果平均耗时
    public boolean select(Properties selector) {
        healthStats = computeHealthStats();
        // 如果没有历史记录, 认为是健康的
        if (healthStats == null) {
            Logger.debug("TunSelector", "TunSelector-> select: not healthy history, selected");
            return true;
        }
        Logger.debug("TunSelector", "TunSelector-> select: current healthy = " + healthStats.toString());

        String healthMin = selector.getProperty("healthMin");
        // A null or empty healthMin keeps every default.
        String[] conditionArray = healthMin != null && !healthMin.isEmpty() ? healthMin.split(",") : new String[0];
        String[] def = new String[] {"1", "1", "5", "60"};

        // 只拿前四个元素
        for (int i = 0; i < conditionArray.length && i < 4; i++) {
            String s = conditionArray[i].trim();
            int n = -1;
            try {
                n = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                Logger.debug("TunSelector", "TunSelector-> select: parse selector faild, NumberFormatException");
            }
            // Unparsable or negative entries keep the default at their position, so healthMin "80,
            // x" yields {80, 1, 5, 60}; entries past the fourth are ignored.
            if (n >= 0) {
                def[i] = s;
            }
        }
        Logger.debug("TunSelector", "TunSelector-> select: conditionArray = " + Arrays.toString(def));
        return meetsConditions(def);
    }
}
