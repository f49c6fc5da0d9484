/*
 * Recording settings with defaults of one channel, 2 bytes per sample, 16000 Hz, duration 0 and no
 * save file. Recorder clones a copy before validate, so later edits by the caller don't affect a
 * running recording. validate accepts only one channel, 1 or 2 bytes per sample and 8000 or 16000
 * Hz, and stores a negative duration as 0.
 */
package com.lanvatia.recorder;

import androidx.annotation.NonNull;

import java.io.File;

public class RecordParam implements Cloneable {

    public int duration = 0;
    public int channel = 1;
    public int sampleBytes = 2;
    public int sampleRate = 16000;


    public File saveFile = null;
    String saveAudioType = "wav";

    int frameSize = 4096;

    public RecordParam() {

    }

    /**
     * Copies field by field; saveFile refers to the same File object as the source.
     */
    public RecordParam(RecordParam param) {
        this.duration = param.duration;
        this.channel = param.channel;
        this.sampleBytes = param.sampleBytes;
        this.sampleRate = param.sampleRate;
        this.saveFile = param.saveFile;
        this.saveAudioType = param.saveAudioType;
        this.frameSize = param.frameSize;
    }

    void validate() throws RecordException {
        if (channel != 1) {
            throw new RecordException("unsupported channel: " + channel);
        }
        if (sampleBytes != 1 && sampleBytes != 2) {
            throw new RecordException("unsupported sampleBytes: " + sampleBytes);
        }
        if (sampleRate != 8000 && sampleRate != 16000) {
            throw new RecordException("unsupported sampleRate: " + sampleRate);
        }
        if (duration <= 0) {
            duration = 0;
        }
    }

    File getSaveFile() {
        return saveFile;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @NonNull
    @Override
    public String toString() {
        return "RecordParam{" +
                "duration=" + duration +
                ", channel=" + channel +
                ", sampleBytes=" + sampleBytes +
                ", sampleRate=" + sampleRate +
                ", frameSize=" + frameSize +
                ", saveFile=" + saveFile +
                ", saveAudioType='" + saveAudioType + '\'' +
                '}';
    }
}
