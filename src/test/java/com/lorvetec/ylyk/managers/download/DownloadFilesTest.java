/*
 * Tests two parts of the downloader: a ranged HTTP resume of a file cut off part way, run against
 * a local HTTP server, and FileCipher's in-place head toggle and its decryption of DES files. The
 * server writes the requested tail when it honours the range, and the whole body otherwise. The
 * download reports its size and progress to a DownloadCallback2 and its result through an RxJava
 * Observer, and the test polls that result until it arrives.
 */
package com.lorvetec.ylyk.managers.download;

import static com.lorvetec.ylyk.JobSteps.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.lorvetec.ylyk.global.AppConfig;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The downloaded files: a ranged transfer that resumes a file cut off part way, and the cipher
 * the downloader and the offline players share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadFilesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a byte pattern that is not all zeros or repeats, so a misplaced or lost byte shows up
     * in the comparison.
     */
    private static byte[] content(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 31 + 7);
        return b;
    }

    @Test
    public void rangedDownloadResumesWhereTheFileStopped() throws Exception {
        resume(true);
    }

    @Test
    public void aServerThatIgnoresTheRangeSendsTheWholeFileWhichReplacesThePart() throws Exception {
        resume(false);
    }

    /** Resumes a file cut off at 20,000 of its 50,000 bytes from a server that honours the range or not. */
    private void resume(boolean ranged) throws Exception {
        byte[] whole = content(50_000);
        AtomicReference<String> range = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lesson.mp3", exchange -> {
            // The requested range is recorded even when the server ignores it, so both cases can
            // check the request.
            String asked = exchange.getRequestHeaders().getFirst("Range");
            range.set(asked);
            // Takes the start offset from "bytes=N-" by dropping the prefix and the trailing dash,
            // for example "bytes=20000-" gives 20000.
            int from = ranged ? Integer.parseInt(asked.substring("bytes=".length(), asked.length() - 1)) : 0;
            // Status 206 with the 30,000-byte tail when ranged, or 200 with all 50,000 bytes.
            exchange.sendResponseHeaders(ranged ? 206 : 200, whole.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(whole, from, whole.length - from);
            }
        });
        server.start();
        try {
            File file = folder.newFile("lesson.mp3");
            // The first 20,000 bytes stand on disk as the interrupted part.
            Files.write(file.toPath(), Arrays.copyOf(whole, 20_000));
            long[] sizeAndBytes = new long[2];
            AtomicReference<Object> outcome = new AtomicReference<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lesson.mp3";
            new FileDownloader().download(url, file, 20_000, new DownloadCallback2() {
                @Override public void onSizeChanged(long size) { sizeAndBytes[0] = size; }
                @Override public void onProgress(long downloadedBytes) { sizeAndBytes[1] = downloadedBytes; }
                @Override public void onFinished(boolean success) { }
            }, new Observer<Object>() {
                @Override public void onSubscribe(Disposable d) { }
                // The outcome holds either the emitted file or the error, so the wait ends on
                // either.
                @Override public void onNext(Object o) { outcome.set(o); }
                @Override public void onError(Throwable e) { outcome.set(e); }
                @Override public void onComplete() { }
            });
            await("the transfer's outcome", () -> outcome.get() != null);
            assertEquals(file, outcome.get());
            // The range is asked for in both cases, since the partial length is passed in.
            assertEquals("bytes=20000-", range.get());
            assertEquals(50_000, sizeAndBytes[0]);
            // Total size and progress both reach 50,000 whether the server sent the tail or the
            // whole body.
            assertEquals(50_000, sizeAndBytes[1]);
            // The finished file matches byte for byte, so the tail is appended after the part and
            // a full body replaces it.
            assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cipherTogglesTheHeadBackAndDecryptsServerFiles() throws Exception {
        byte[] plain = content(3_000);
        File video = folder.newFile("video.yl");
        Files.write(video.toPath(), plain);
        boolean[] done = new boolean[1];
        FileCipher.Listener listener = new FileCipher.Listener() {
            @Override public void onComplete() { done[0] = true; }
            // Throwing here fails the test if the cipher reports an error.
            @Override public void onError(Exception e) { throw new AssertionError(e); }
        };

        FileCipher.toggleEncryption(video.getPath(), listener);
        byte[] hidden = Files.readAllBytes(video.toPath());
        assertFalse(Arrays.equals(plain, hidden));
        // The toggle changes the file but leaves every byte from offset 1024 on as it was.
        assertArrayEquals(Arrays.copyOfRange(plain, 1024, 3_000), Arrays.copyOfRange(hidden, 1024, 3_000));
        // A second toggle restores the original bytes.
        FileCipher.toggleEncryption(video.getPath(), listener);
        assertArrayEquals(plain, Files.readAllBytes(video.toPath()));

        // Encrypts the plain bytes the way server files arrive, DES in ECB mode with PKCS5 padding
        // under the app's key.
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(AppConfig.DECRYPT_KEY.getBytes(StandardCharsets.UTF_8))));
        File audio = folder.newFile("audio.mp3");
        Files.write(audio.toPath(), des.doFinal(plain));
        // The "so" folder does not exist yet, so decryptFile has to create it.
        File copy = new File(folder.getRoot(), "so/audio.mp3");
        done[0] = false;
        FileCipher.decryptFile(AppConfig.DECRYPT_KEY, audio.getPath(), copy.getPath(), listener);
        // decryptFile finishes before it returns, since the completion flag is checked right after
        // the call.
        assertEquals(true, done[0]);
        assertArrayEquals(plain, Files.readAllBytes(copy.toPath()));
    }
}
