/*
 * Part of the backend stand-in (see BackendServer): media made in code, no fetched files.
 * media/img/NAME.png is a plain image in one colour taken from NAME, media/audio/NAME.wav a short
 * tone, and COURSE.wav and its preview COURSE-listen.wav one as long as the lesson's detail says (media/audio-des/NAME.wav the
 * same tone DES-encrypted, as downloads are sent; COURSE-read.wav as long as the course's read-aloud
 * sentences), media/video/COURSE.wav the tone a video course plays and media/video/live-ROOM.wav the
 * tone a live room streams, as long as the course (the room's course),
 * media/sub/COURSE-LANG.srt the subtitles of a course built from its seed sentences. Media
 * addresses in lesson details are DES-encrypted with the app's key, as the app decrypts them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvetec.ylyk.global.AppConfig;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class Media {

    static final String PREFIX = "media/";
    static final String ENCRYPTED_AUDIO = PREFIX + "audio-des/";
    static final String VIDEO = PREFIX + "video/";
    /** Each read-aloud sentence gets this many seconds of the course's read audio. */
    static final int SENTENCE_SECONDS = 4;
    /** How long each other audio file served (a word) lasts. */
    static final int LESSON_SECONDS = 2;

    static void serve(HttpExchange exchange, String path, Store store) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        String type;
        if (path.startsWith(PREFIX + "img/")) {
            body = png(name.hashCode());
            type = "image/png";
        } else if (path.startsWith(PREFIX + "audio/") && name.endsWith("-read.wav")) {
            JsonObject course = store.course(name.substring(0, name.length() - "-read.wav".length()));
            body = wav(440, course == null ? 2 : Math.max(1, Reply.a(course, "sentences").size() * SENTENCE_SECONDS));
            type = "audio/wav";
        } else if (path.startsWith(VIDEO)) {
            JsonObject room = store.find("lives", "roomId", name.replaceFirst("^live-(.*)\\.wav$", "$1"));
            JsonObject course = store.course(room != null ? Reply.s(room, "courseId") : name.replaceFirst("\\.wav$", ""));
            body = wav(330, course == null ? 10 : Math.max(1, Reply.i(course, "duration")));
            type = "audio/wav";
        } else if (path.startsWith(PREFIX + "audio/")) {
            body = wav(440 + Math.abs(name.hashCode() % 4) * 110, seconds(store, name));
            type = "audio/wav";
        } else if (path.startsWith(ENCRYPTED_AUDIO)) {
            body = des(wav(440 + Math.abs(name.hashCode() % 4) * 110, seconds(store, name)));
            type = "application/octet-stream";
        } else if (path.startsWith(PREFIX + "sub/") && name.endsWith(".srt")) {
            String[] parts = name.substring(0, name.length() - 4).split("-");
            JsonObject course = store.course(parts[0]);
            if (course == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            body = srt(course, parts.length > 1 ? parts[1] : "en").getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A lesson's audio (COURSE.wav) and its preview (COURSE-listen.wav) last the lesson's duration (its detail's courseMs); other files LESSON_SECONDS. */
    private static int seconds(Store store, String name) {
        JsonObject course = store.course(name.replaceFirst("(-listen)?\\.wav$", ""));
        return course == null ? LESSON_SECONDS : Math.max(1, Reply.i(course, "duration"));
    }

    /** What a download of the course fetches, in MB as totalFileSize reads: its lesson and preview audio, DES-encrypted. */
    static String downloadMb(Store store, JsonObject course) {
        long bytes = 0;
        for (String name : new String[] {Reply.s(course, "id") + ".wav", Reply.s(course, "id") + "-listen.wav"}) {
            bytes += (44 + 8000 * 2L * seconds(store, name)) / 8 * 8 + 8;
        }
        return String.format(java.util.Locale.US, "%.2f", bytes / 1000000.0);
    }

    /** DES (ECB, PKCS5) with AppConfig.DECRYPT_KEY: what FileCipher.decryptFile and DesCipher.decryptWithKey undo. */
    static byte[] des(byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(AppConfig.DECRYPT_KEY.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(plain);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A media address as lesson details carry it: DES-encrypted, Base64; "" stays "". */
    static String encryptUrl(String url) {
        return url == null || url.isEmpty() ? "" : Base64.getEncoder().encodeToString(des(url.getBytes(StandardCharsets.UTF_8)));
    }

    /** A 16-bit mono PCM WAV: a sine tone of the given pitch. */
    static byte[] wav(int hz, int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeAscii(bytes, "RIFF");
        writeLe(bytes, 36 + samples * 2, 4);
        writeAscii(bytes, "WAVEfmt ");
        writeLe(bytes, 16, 4);
        writeLe(bytes, 1, 2);
        writeLe(bytes, 1, 2);
        writeLe(bytes, rate, 4);
        writeLe(bytes, rate * 2, 4);
        writeLe(bytes, 2, 2);
        writeLe(bytes, 16, 2);
        writeAscii(bytes, "data");
        writeLe(bytes, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            writeLe(bytes, (int) (8000 * Math.sin(2 * Math.PI * hz * i / rate)), 2);
        }
        return bytes.toByteArray();
    }

    /** A 64x64 PNG in one colour. */
    static byte[] png(int seed) {
        int size = 64;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buf, 0, deflater.deflate(buf));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(size);
            d.writeInt(size);
            d.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Subtitles from the course's sentences, one every SENTENCE_SECONDS; lang en, cn or mix. */
    static String srt(JsonObject course, String lang) {
        StringBuilder sb = new StringBuilder();
        JsonArray sentences = Reply.a(course, "sentences");
        for (int i = 0; i < sentences.size(); i++) {
            JsonObject s = sentences.get(i).getAsJsonObject();
            String text = "cn".equals(lang) ? Reply.s(s, "cn")
                    : "mix".equals(lang) ? Reply.s(s, "en") + "\n" + Reply.s(s, "cn") : Reply.s(s, "en");
            sb.append(i + 1).append('\n').append(time(i * SENTENCE_SECONDS)).append(" --> ")
                    .append(time((i + 1) * SENTENCE_SECONDS))
                    .append('\n').append(text).append("\n\n");
        }
        return sb.toString();
    }

    private static String time(int seconds) {
        return String.format("%02d:%02d:%02d,000", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeLe(ByteArrayOutputStream out, int v, int n) {
        for (int i = 0; i < n; i++) {
            out.write((v >> (8 * i)) & 0xff);
        }
    }
}
