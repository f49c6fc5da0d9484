package com.lorvetec.ylyk.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Joins WAV recordings of the same format into one WAV file: the sound data of each file in turn,
 * behind one header with the format of the first file and the total length.
 */
public class AudioMerger {

    public static void merge(List<File> files, File dst) throws IOException {
        if (files == null || files.isEmpty()) {
            throw new IOException("no recordings to merge");
        }
        byte[] fmt = null;
        long total = 0;
        for (File file : files) {
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                long[] data = findData(in);
                total += data[1];
                if (fmt == null) {
                    fmt = readFmt(in);
                }
            }
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("can't create " + parent);
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(dst))) {
            out.write("RIFF".getBytes("US-ASCII"));
            writeInt(out, (int) (4 + 8 + fmt.length + 8 + total));
            out.write("WAVE".getBytes("US-ASCII"));
            out.write("fmt ".getBytes("US-ASCII"));
            writeInt(out, fmt.length);
            out.write(fmt);
            out.write("data".getBytes("US-ASCII"));
            writeInt(out, (int) total);
            byte[] buffer = new byte[8192];
            for (File file : files) {
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    long[] data = findData(in);
                    in.seek(data[0]);
                    long left = data[1];
                    while (left > 0) {
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (n < 0) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                }
            }
        }
    }

    /** The offset and length of the "data" chunk; a length past the end is cut to the file. */
    private static long[] findData(RandomAccessFile in) throws IOException {
        long pos = 12;
        while (pos + 8 <= in.length()) {
            in.seek(pos);
            byte[] id = new byte[4];
            in.readFully(id);
            long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            if ("data".equals(new String(id, "US-ASCII"))) {
                return new long[]{pos + 8, Math.min(size, in.length() - pos - 8)};
            }
            pos += 8 + size + (size & 1);
        }
        throw new IOException("no WAV data chunk");
    }

    private static byte[] readFmt(RandomAccessFile in) throws IOException {
        long pos = 12;
        while (pos + 8 <= in.length()) {
            in.seek(pos);
            byte[] id = new byte[4];
            in.readFully(id);
            int size = Integer.reverseBytes(in.readInt());
            if ("fmt ".equals(new String(id, "US-ASCII"))) {
                byte[] fmt = new byte[size];
                in.readFully(fmt);
                return fmt;
            }
            pos += 8 + (size & 0xffffffffL) + (size & 1);
        }
        throw new IOException("no WAV fmt chunk");
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }
}
