/*
 * Wraps an RxJava interval to deliver periodic ticks to a listener on the Android main thread.
 * start calls stop first, so at most one subscription is kept in the disposable field, which
 * onSubscribe fills. stop clears the running flag and disposes that subscription. Both delays are
 * in milliseconds.
 */
package com.lorvetec.ylyk.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 使用rxjava实现计时器
 */

public class IntervalTimer {

    private Disposable disposable;
    private boolean running;

    /**
     * 如果计时器正在计时，则停止
     */
    public void stop() {
        // running is cleared even when nothing was started, so isRunning reflects only the most
        // recent start or stop call.
        running = false;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 开始计时
     *
     * @param initialDelay 第一次计时延迟
     * @param period       间隔时间
     * @param listener     计时监听器
     */
    public void start(long initialDelay, long period, final TickListener listener) {
        // Each start disposes any earlier subscription before making a new one and storing it.
        stop();
        running = true;
        Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that a later stop or start can cancel this stream.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (listener != null) {
                            // aLong counts emissions since this start: 0 after initialDelay, 1
                            // after initialDelay + period, and so on.
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 是否正在计时
     *
     * @return
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 计时监听器
     */
    public interface TickListener {
        /**
         * 时间改变了
         *
         * @param tick
         */
        void onTick(long tick);
    }
}
