/*
 * Process-wide microphone recorder that runs at most one capture thread at a time. start checks
 * permission, copies and validates the parameters, sizes and builds an AudioRecord, clears the
 * shared buffer and launches a RecordThread. All of these steps run under the instance lock, so
 * concurrent starts cannot both succeed. stop only asks the buffer to stop and returns at once,
 * while reset interrupts the thread and waits for it to end. isRecording reports whether a thread
 * is registered, and clearThread unregisters it.
 */
package com.lanvatia.recorder;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.lanvatia.eval.Logger;

public class Recorder {

    private static Recorder instance;
    final RecordThread.RecordBuffer buffer = new RecordThread.RecordBuffer();
    private Thread recordThread = null;

    private Recorder() {
    }

    /**
     * Before Android 6.0 the permission is granted at install time, so only newer versions need
     * the runtime check.
     */
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(RECORD_AUDIO) == PERMISSION_GRANTED;
    }

    /**
     * Double-checked locking creates the single instance on first use.
     */
    public static Recorder getInstance() {
        if (instance == null) {
            synchronized (Recorder.class) {
                if (instance == null) {
                    instance = new Recorder();
                }
            }
        }
        return instance;
    }

    /**
     * Marks the recorder idle so the next start is allowed.
     */
    void clearThread() {
        synchronized (this) {
            recordThread = null;
        }
    }

    public boolean isRecording() {
        synchronized (this) {
            return recordThread != null;
        }
    }

    public void reset() {
        long start = System.nanoTime() / 1000000;
        Thread t = null;
        // The thread is taken and cleared under the lock but interrupted and joined outside it, so
        // the recording thread can still take this monitor, as clearThread does, while reset
        // waits.
        synchronized (this) {
            if (recordThread != null) {
                t = recordThread;
                recordThread = null;
            }
        }
        if (t != null) {
            t.interrupt();
            try {
                t.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see that it was interrupted.
                Thread.currentThread().interrupt();
            }
        }
        Logger.info("lanvatia_recorder", "Recorder.reset() cost:" + (System.nanoTime() / 1000000 - start));

    }

    public void start(Context context, RecordParam param, RecordListener listener)
            throws RecordException {
        synchronized (this) {
            if (!hasPermission(context)) {
                throw new RecordException("start recorder fail: no permission " + RECORD_AUDIO);
            }
            if (param == null) {
                throw new RecordException("start recorder fail: illegal argument: 'recordParam' is "
                        + "null");
            }
            try {
                // Works on a copy so validate doesn't change the caller's object and later edits
                // don't reach the running thread; if cloning fails, the caller's object is used as
                // it is.
                param = (RecordParam) param.clone();
            } catch (CloneNotSupportedException e) {
                Logger.warn("lanvatia_recorder", e.getMessage());
            }
            try {
                param.validate();
            } catch (RecordException e) {
                throw new RecordException("start recorder fail: " + e.getMessage());
            }
            // Checked after validation, so invalid parameters are reported even while a recording
            // is running.
            if (recordThread != null) {
                throw new RecordException("start recorder fail: busy, already started");
            }

            int encoding = param.sampleBytes == 1 ? AudioFormat.ENCODING_PCM_8BIT :
                    AudioFormat.ENCODING_PCM_16BIT;
            int min = AudioRecord.getMinBufferSize(param.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    encoding);
            if (min == AudioRecord.ERROR) {
                throw new RecordException("start recorder fail: AudioRecord.getMinBufferSize() fail" +
                        " " + min);
            }
            if (min == AudioRecord.ERROR_BAD_VALUE) {
                throw new RecordException("start recorder fail: unsupported channel(" + param.channel
                        + "), sampleBytes(" + param.sampleBytes + "), sampleRate(" + param.sampleRate +
                        ") : AudioRecord.getMinBufferSize() fail " + min);
            }

            AudioRecord r = new AudioRecord(MediaRecorder.AudioSource.MIC, param.sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, encoding, 30 * min);
            // Construction can leave the object uninitialized, so its state is checked and its
            // resources released before the failure is reported.
            if (r.getState() != AudioRecord.STATE_INITIALIZED) {
                r.release();
                throw new RecordException("start recorder fail: new AudioRecord fail");
            }

            // Cleared before the new thread starts so no data from an earlier recording carries
            // over.
            this.buffer.clear();

            RecordThread loop = new RecordThread(this, param,
                    r, listener);
            recordThread = new Thread(loop);
            recordThread.start();
        }
    }

    public void stop() {
        synchronized (this) {

            long start = System.nanoTime() / 1000000;
            // Returns without waiting for the thread to end, so isRecording may still be true
            // right afterwards.
            buffer.requestStop();
            Logger.info("lanvatia_recorder", "Recorder.stop() cost:" + (System.nanoTime() / 1000000 - start));

        }
    }

    public interface RecordListener {

        void onStart(Recorder recorder);

        void onData(Recorder recorder, byte[] buf);

        void onStop(Recorder recorder);

        void onComplete(Recorder recorder);

        void onError(Recorder recorder, RecordException exception);

        void onStatus(Recorder recorder, String path, double seconds);
    }
}
