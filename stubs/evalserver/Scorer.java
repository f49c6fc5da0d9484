/*
 * Part of the stand-in for the cloud evaluation server (see EvalServer). Scores one reading from
 * the PCM it receives and the reference text of the start request, in the shape that the app's
 * CSResultBean reads: result.overall, fluency.overall, integrity, rhythm, pron, wavetime and
 * details[].words[] with text and score.
 */
package evalserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

final class Scorer {

    /** 20 ms analysis frames. */
    private static final int FRAME_MS = 20;
    /** RMS, in percent of full scale, from which a frame counts as voiced. */
    private static final double VOICED_LEVEL = 4.0;

    private Scorer() {
    }

    /**
     * Finds the 16-bit samples: a WAV stream is read from its "data" chunk on, anything else is
     * taken as raw PCM at the given rate.
     */
    static short[] samples(byte[] audio, int[] sampleRate) {
        int offset = 0;
        if (audio.length >= 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F'
                && audio[8] == 'W' && audio[9] == 'A') {
            ByteBuffer b = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN);
            sampleRate[0] = b.getInt(24);
            int pos = 12;
            while (pos + 8 <= audio.length) {
                int size = b.getInt(pos + 4);
                if (audio[pos] == 'd' && audio[pos + 1] == 'a' && audio[pos + 2] == 't' && audio[pos + 3] == 'a') {
                    offset = pos + 8;
                    break;
                }
                pos += 8 + size;
            }
        }
        int n = (audio.length - offset) / 2;
        short[] s = new short[Math.max(n, 0)];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) ((audio[offset + 2 * i] & 0xFF) | (audio[offset + 2 * i + 1] << 8));
        }
        return s;
    }

    /** Per-frame voiced flags. */
    private static boolean[] voiced(short[] s, int sampleRate) {
        int frame = Math.max(1, sampleRate * FRAME_MS / 1000);
        boolean[] v = new boolean[s.length / frame];
        for (int f = 0; f < v.length; f++) {
            double sum = 0;
            for (int i = f * frame; i < (f + 1) * frame; i++) {
                sum += (double) s[i] * s[i];
            }
            v[f] = Math.sqrt(sum / frame) * 100.0 / 32768.0 >= VOICED_LEVEL;
        }
        return v;
    }

    static List<String> words(String refText) {
        List<String> words = new ArrayList<>();
        for (String w : refText.split("\\s+")) {
            String clean = w.replaceAll("[^\\p{L}\\p{N}']", "");
            if (!clean.isEmpty()) {
                words.add(clean);
            }
        }
        return words;
    }

    private static double round(double value, double precision) {
        if (precision <= 0) {
            return Math.round(value);
        }
        return Math.round(value / precision) * precision;
    }

    /**
     * Returns the reply for the end of the audio: the scored result with eof 1, or an error when
     * there is nothing to score (10000 no audio, 10001 no voice in it, 60003 no reference text).
     * The voiced span of the audio is shared out among the words by their length; a word's score is
     * the voiced share of its part. Integrity is the share of words read (score 60 or more),
     * fluency falls with the pauses inside the voiced span, rhythm with the spread of word scores.
     */
    static JSONObject score(JSONObject start, byte[] audio) throws JSONException {
        JSONObject request = start.optJSONObject("request");
        JSONObject audioCfg = start.optJSONObject("audio");
        String refText = request != null ? request.optString("refText", "") : "";
        List<String> words = words(refText);
        JSONObject reply = new JSONObject();
        reply.put("tokenId", start.optString("tokenId", ""));
        reply.put("eof", 1);
        if (words.isEmpty()) {
            return reply.put("errId", 60003).put("error", "request has no refText");
        }
        int[] rate = {audioCfg != null ? audioCfg.optInt("sampleRate", 16000) : 16000};
        short[] s = samples(audio, rate);
        if (s.length == 0) {
            return reply.put("errId", 10000).put("error", "no audio data");
        }
        boolean[] v = voiced(s, rate[0]);
        int first = -1;
        int last = -1;
        for (int i = 0; i < v.length; i++) {
            if (v[i]) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        if (first < 0) {
            return reply.put("errId", 10001).put("error", "no voice detected in the audio");
        }
        int span = last - first + 1;
        int voicedFrames = 0;
        for (int i = first; i <= last; i++) {
            voicedFrames += v[i] ? 1 : 0;
        }
        int letters = 0;
        for (String w : words) {
            letters += w.length();
        }
        double precision = request.optDouble("precision", 1);
        double rank = request.optDouble("rank", 100);
        JSONArray wordArray = new JSONArray();
        double sum = 0;
        double sumSq = 0;
        int read = 0;
        int pos = 0;
        for (String w : words) {
            int from = first + (int) ((long) span * pos / letters);
            pos += w.length();
            int to = first + (int) ((long) span * pos / letters);
            int on = 0;
            for (int i = from; i < Math.max(to, from + 1) && i <= last; i++) {
                on += v[i] ? 1 : 0;
            }
            double score = 100.0 * on / Math.max(1, to - from);
            score = Math.min(100, score);
            sum += score;
            sumSq += score * score;
            read += score >= 60 ? 1 : 0;
            wordArray.put(new JSONObject().put("text", w).put("score", round(score * rank / 100, precision)));
        }
        int n = words.size();
        double pron = sum / n;
        double spread = Math.sqrt(Math.max(0, sumSq / n - pron * pron));
        double integrity = 100.0 * read / n;
        double fluency = 100.0 * voicedFrames / span;
        double rhythm = Math.max(0, 100 - spread);
        double overall = 0.5 * pron + 0.2 * fluency + 0.2 * integrity + 0.1 * rhythm;
        JSONObject result = new JSONObject();
        result.put("overall", round(overall * rank / 100, precision));
        result.put("pron", round(pron * rank / 100, precision));
        result.put("integrity", round(integrity * rank / 100, precision));
        result.put("rhythm", round(rhythm * rank / 100, precision));
        result.put("fluency", new JSONObject().put("overall", round(fluency * rank / 100, precision)));
        result.put("wavetime", (int) ((long) s.length * 1000 / rate[0]));
        result.put("details", new JSONArray().put(new JSONObject().put("text", refText).put("words", wordArray)));
        reply.put("refText", refText);
        reply.put("result", result);
        return reply;
    }
}
