/*
 * Turns headset media-button releases into single, double or triple click callbacks on the
 * callback taken from MediaKeyManager. The first release schedules a one-second ClickTimeoutTask
 * on a shared daemon timer. A second release only raises the count. A third release fires the
 * triple callback at once and cancels the task. When the task runs it posts message 1 or 2 to the
 * handler, which calls the single or double callback, and then resets the count. The count and the
 * pending task are static and guarded by the class lock, so every receiver instance shares one
 * click sequence.
 */
package com.lorvetec.ylyk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.lorvetec.ylyk.utils.MediaKeyManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 耳机按键监控广播接收器
 */
public class MediaButtonReceiver extends BroadcastReceiver {
    private static ClickTimeoutTask pendingTask = null;
    private static int clickCount = 0;

    private static final Timer sharedTimer = new Timer(true);

    private Timer timer = null;

    private MediaKeyManager.MediaKeyCallback keyCallback = null;

    public MediaButtonReceiver() {
        // The shared timer runs on a daemon thread, so it never keeps the process alive.
        timer = sharedTimer;
        // The callback reference is read once here, so this instance keeps whatever callback was
        // set at construction time.
        keyCallback = MediaKeyManager.getInstance().getCallback();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }
        // If the extra is missing, keyEvent is null and the call below throws; the catch prints it
        // and the press is not counted.
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (keyCallback != null) {
            try {
                synchronized (MediaButtonReceiver.class) {
                // A press makes both a down and an up event, so counting only releases counts each
                // press once.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {// 只有在按键松开的时候才提交
                    if (clickCount == 0) {//发现按下一次之后，开始计时
                        clickCount++;
                        pendingTask = new ClickTimeoutTask();
                        // For example, releases at 0 ms and 400 ms leave the count at 2 when the
                        // task fires at 1000 ms, which leads to onDoubleClick.
                        timer.schedule(pendingTask, 1000);
                    } else if (clickCount == 1) {//如果再按下一次，则计数器累加
                        clickCount++;
                    } else if (clickCount == 2) {//如果连续按了3次，直接触发三击回调，不再等待计时结束
                        clickCount = 0;
                        pendingTask.cancel();
                        // The triple callback runs directly on the broadcast's thread, while
                        // single and double callbacks go through the handler.
                        keyCallback.onTripleClick();
                    }
                }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ClickTimeoutTask extends TimerTask {
        @Override
        public void run() {
            try {
                synchronized (MediaButtonReceiver.class) {
                // A task that is no longer the pending one does nothing, so only the latest
                // scheduled timeout can report clicks or reset the count.
                if (pendingTask != this) {
                    return;
                }
                if (clickCount == 1) {//如果只按下了一次，发单击消息
                    handler.sendEmptyMessage(1);
                } else if (clickCount == 2) {//如果按了2次，发双击消息
                    handler.sendEmptyMessage(2);
                }
                clickCount = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the receiver, and the
     * click callbacks run there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                keyCallback.onSingleClick();
            } else if (message.what == 2) {
                keyCallback.onDoubleClick();
            } else if (message.what == 3) {
                keyCallback.onTripleClick();
            }
            return false;
        }
    });
}
