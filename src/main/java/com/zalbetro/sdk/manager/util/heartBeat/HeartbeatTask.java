/*
 * Drives the real-name heartbeat on one shared Timer: restart cancels any running schedule, then
 * runs a HeartbeatTask at once and every 5 * 60 * 1000 = 300000 ms. Each run sends one heartbeat
 * through a fresh HeartbeatUtil, and outTimeout stops the schedule.
 */
package com.zalbetro.sdk.manager.util.heartBeat;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 实名认证异步心跳
 */

public class HeartbeatTask extends TimerTask {
    private static Timer timer = null;
    private static TimerTask timerTask =  null;
    private Activity activity;
    private HealthTipDialog.HealthTipEvent healthTipEvent;

    public HeartbeatTask(Activity activity, HealthTipDialog.HealthTipEvent healthTipEvent) {
        this.activity = activity;
        this.healthTipEvent = healthTipEvent;
    }

    /** 终止定时任务 */
    public static void outTimeout() {
        // restart always sets both statics together, so checking both still stops every schedule
        // restart created.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            timerTask.cancel();
            timerTask = null;
        }
    }

    //心跳任务

    public static void restart(Activity activity, HealthTipDialog.HealthTipEvent healthTipEvent) {
        outTimeout();
        timer = new Timer();
        timerTask = new HeartbeatTask(activity, healthTipEvent);
        //300秒执行一次
        timer.schedule(timerTask, 0, 5 * 60 * 1000);
    }

    @Override
    public void run() {
        new HeartbeatUtil(healthTipEvent).syncHeartbeatUtil(activity);
    }
}
