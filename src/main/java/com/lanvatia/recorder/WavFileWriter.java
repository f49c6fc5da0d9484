/*
 * Writes PCM audio to a WAV file in three steps: open creates the file and writes a 44-byte zeroed
 * header, write appends raw sample bytes, and finish closes the stream and fills in the header
 * from the final file length. Errors are sticky: the first failure is stored, later open and write
 * calls do nothing, and finish returns it. Calling write or finish before a successful open is
 * itself recorded as an error. After a successful finish, further calls do nothing and finish
 * returns null.
 */
package com.lanvatia.recorder;

import com.lanvatia.eval.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

class WavFileWriter extends RecordWriter {

    private final File file;
    private final int channels;
    private final int sampleBytes;
    private final int sampleRate;
    private BufferedOutputStream out = null;
    private boolean begun = false;
    /**
     * The first failure seen; once set, it is never cleared.
     */
    private RecordError error = null;
    private boolean finished = false;

    WavFileWriter(File file, int channels, int sampleBytes, int sampleRate) {
        this.file = file;
        this.channels = channels;
        this.sampleBytes = sampleBytes;
        this.sampleRate = sampleRate;
    }

    @Override
    void write(byte[] data, int len) {
        if (error != null) {
            return;
        }
        if (finished) {
            return;
        }
        if (!begun) {
            error = new RecordError("save record file fail: don't call 'append' before 'begin'");
            Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
            return;
        }
        try {
            out.write(data, 0, len);
        } catch (IOException e) {
            // On failure the stream is closed and dropped, so finish won't try to close it again.
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            error = new RecordError("save record file fail: " + e.getMessage());
            Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
        }
    }

    @Override
    void open() {
        if (error != null) {
            return;
        }
        if (finished) {
            return;
        }
        if (begun) {
            return;
        }
        if (file == null) {
            error = new RecordError("save record file fail: file is null");
            Logger.error("lanvatia_recorder", error.message);
            return;
        }
        // An existing path must be a writable regular file; it is truncated below.
        if (file.exists()) {
            if (!file.isFile()) {
                error = new RecordError("save record file fail: file is a directory");
                Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
                return;
            }
            if (!file.canWrite()) {
                error = new RecordError("save record file fail: file cannot write");
                Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
                return;
            }
        } else {
            // Missing parent directories are created before the file.
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                if (!dir.mkdirs()) {
                    error = new RecordError("save record file fail: file cannot create");
                    Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
                    return;
                }
            }
            try {
                // false means the file already exists; it is overwritten below.
                if (!file.createNewFile()) {
                    Logger.info("lanvatia_recorder", "already exists: " + file.getPath() + ", will cover it");
                }
            } catch (IOException e) {
                error = new RecordError("save record file fail: file cannot create");
                Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
                return;
            }
        }
        try {
            // With append set to false, any earlier content is discarded.
            FileOutputStream fostream = new FileOutputStream(file, false);
            this.out = new BufferedOutputStream(fostream);
            // placeholder for the 44-byte WAV header, filled in by finish()
            byte[] header = new byte[44];
            Arrays.fill(header, (byte) 0);
            out.write(header);
            begun = true;
        } catch (IOException e) {
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            error = new RecordError("save record file fail: " + e.getMessage());
            Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
        }
    }

    @Override
    RecordError finish() {
        if (error != null) {
            return error;
        }
        if (finished) {
            return null;
        }
        if (!begun) {
            error = new RecordError("save record file fail: don't call 'end' before 'begin'");
            Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
            return error;
        }
        try {
            // Closing first flushes the buffered samples, so the length read below covers all
            // written data.
            if (out != null) {
                out.close();
                out = null;
            }
        } catch (IOException e) {
            error = new RecordError("save record file fail: " + e.getMessage());
            Logger.error("lanvatia_recorder", error.message + ", " + file.getPath());
            return error;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.seek(0);
            // end is the full size including the 44-byte placeholder, which the header below
            // overwrites in place without changing the length.
            long end = raf.length();
            // RandomAccessFile writes numbers big-endian, so each one is byte-reversed to get the
            // little-endian order WAV uses; strings are written one byte per char.
            raf.writeBytes("RIFF");

            // The RIFF size excludes the 8-byte tag and size field; for one second of 2-byte mono
            // at 16000 Hz, end is 32044 and this is 32036.
            raf.writeInt(Integer.reverseBytes((int) (end - 8)));

            raf.writeBytes("WAVE");
            raf.writeBytes("fmt ");

            // 16 is the size of this format block, and the format code 1 that follows marks
            // uncompressed PCM.
            raf.writeInt(Integer.reverseBytes(16));

            raf.writeShort(Short.reverseBytes((short) 1));

            raf.writeShort(Short.reverseBytes((short) channels));

            raf.writeInt(Integer.reverseBytes(sampleRate));

            // Byte rate: with 1 channel, 16000 Hz and 2 bytes per sample this is 32000, block
            // align below is 2 and bits per sample is 16.
            raf.writeInt(Integer.reverseBytes(channels * sampleRate * sampleBytes));

            raf.writeShort(Short.reverseBytes((short) (channels * sampleBytes)));

            raf.writeShort(Short.reverseBytes((short) (sampleBytes * 8)));

            raf.writeBytes("data");

            // Data size is everything after the header; in the example above this is 32000.
            raf.writeInt(Integer.reverseBytes((int) (end - 44)));

            raf.close();
        } catch (IOException e) {
            // The file is closed but left as it is, and the error is stored so later calls report
            // it.
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            error = new RecordError("save record file fail: " + e.getMessage());
            new RecordError("save record file fail: " + e.getMessage());
            return error;
        }
        finished = true;
        return null;
    }
}
