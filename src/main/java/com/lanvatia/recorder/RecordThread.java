package com.lanvatia.recorder;

import android.media.AudioRecord;

import com.lanvatia.eval.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The recording loop of one Recorder.start(): reads frames from the AudioRecord until stop is
 * requested, the duration is reached or the thread is interrupted by reset(), writes them to the
 * save file and hands them to the listener.
 * <p>
 * Listener calls run on their own thread, in order, so that a listener that takes its own lock and
 * calls Recorder.reset() under it never waits on this loop. After reset() no further listener
 * call is made.
 */
class RecordThread implements Runnable {

    /**
     * The stop request shared between Recorder.stop() and the running loop.
     */
    static class RecordBuffer {
        private volatile boolean stopRequested = false;

        void requestStop() {
            stopRequested = true;
        }

        void clear() {
            stopRequested = false;
        }

        boolean isStopRequested() {
            return stopRequested;
        }
    }

    private static final ExecutorService listenerExecutor = Executors.newSingleThreadExecutor();

    private final Recorder recorder;
    private final RecordParam param;
    private final AudioRecord audioRecord;
    private final Recorder.RecordListener listener;
    private volatile boolean abandoned = false;

    RecordThread(Recorder recorder, RecordParam param, AudioRecord audioRecord, Recorder.RecordListener listener) {
        this.recorder = recorder;
        this.param = param;
        this.audioRecord = audioRecord;
        this.listener = listener;
    }

    private void post(final Runnable call) {
        if (listener != null) {
            final Thread owner = Thread.currentThread();
            listenerExecutor.execute(() -> {
                if (!abandoned && !owner.isInterrupted()) {
                    call.run();
                }
            });
        }
    }

    @Override
    public void run() {
        File file = param.getSaveFile();
        RecordWriter writer = file != null
                ? new WavFileWriter(file, param.channel, param.sampleBytes, param.sampleRate) : null;
        int bytesPerSecond = param.sampleRate * param.sampleBytes * param.channel;
        // duration is in milliseconds; 0 records until stop.
        long limit = param.duration > 0 ? (long) param.duration * bytesPerSecond / 1000 : 0;
        long total = 0;
        RecordException error = null;
        byte[] frame = new byte[param.frameSize];
        try {
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                error = new RecordException("start recorder fail: AudioRecord.startRecording() fail");
            } else {
                if (writer != null) {
                    writer.open();
                }
                post(() -> listener.onStart(recorder));
                while (!recorder.buffer.isStopRequested() && !Thread.currentThread().isInterrupted()) {
                    int n = audioRecord.read(frame, 0, frame.length);
                    if (n < 0) {
                        error = new RecordException("record fail: AudioRecord.read() return " + n);
                        break;
                    }
                    if (n == 0) {
                        continue;
                    }
                    final byte[] data = Arrays.copyOf(frame, n);
                    if (writer != null) {
                        writer.write(data, n);
                    }
                    post(() -> listener.onData(recorder, data));
                    total += n;
                    if (limit > 0 && total >= limit) {
                        break;
                    }
                }
            }
        } catch (IllegalStateException e) {
            error = new RecordException("record fail: " + e.getMessage());
        } finally {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Logger.warn("lanvatia_recorder", "AudioRecord.stop() fail: " + e.getMessage());
            }
            audioRecord.release();
        }
        if (writer != null) {
            RecordWriter.RecordError writeError = writer.finish();
            if (writeError != null && error == null) {
                error = new RecordException(writeError.message);
            }
        }
        // Interrupted means reset(): the recording was abandoned and nobody is told.
        if (Thread.currentThread().isInterrupted()) {
            abandoned = true;
            return;
        }
        final RecordException failure = error;
        final String path = file != null ? file.getAbsolutePath() : null;
        final double seconds = bytesPerSecond > 0 ? (double) total / bytesPerSecond : 0;
        if (failure != null) {
            post(() -> listener.onError(recorder, failure));
        }
        post(() -> listener.onStop(recorder));
        post(() -> listener.onStatus(recorder, path, seconds));
        post(() -> listener.onComplete(recorder));
        recorder.clearThread();
    }
}
