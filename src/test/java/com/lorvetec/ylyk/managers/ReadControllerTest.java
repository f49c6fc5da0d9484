/*
 * Tests when section reading moves on from a sentence, under pass mode (mode 3) and under the
 * user's own settings read from CacheStore (mode 4). ReadController is a singleton, so each test
 * installs its listener again and starts it with fresh sentences. The listener logs each action
 * the controller asks the screen to perform, and each test checks that log after a number of
 * scored readings.
 */
package com.lorvetec.ylyk.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.utils.CacheStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The pass rules of section reading: the controller moves to the next sentence only once
 * the best score reaches the pass fraction and the sentence was read often enough.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadControllerTest {
    /**
     * Actions the controller requested, in order, for example "original 0" or "next 1".
     */
    private final List<String> calls = new ArrayList<>();
    private final List<ReadContentBean.DataBean.ReadItemsBean> sentences = new ArrayList<>();
    private EngineManager engineManager;

    @Before
    public void setUp() {
        for (int i = 0; i < 2; i++) {
            ReadContentBean.DataBean.ReadItemsBean item = new ReadContentBean.DataBean.ReadItemsBean();
            // Two sentences starting at 0 ms and 4000 ms; the count of 3 lets the test see start
            // clear it to 0.
            item.setReadItemStartMs(i * 4000);
            item.setThisTimeCount(3);
            sentences.add(item);
        }
        // An engine that is never started; the controller only needs a reference to it.
        engineManager = new EngineManager(RuntimeEnvironment.getApplication());
        ReadController.INSTANCE.setListener(new ReadController.ReadControllerListener() {
            @Override
            public void executePlayOriginal(int startPos) {
                calls.add("original " + startPos);
            }

            @Override
            public void executeRecord() {
                calls.add("record");
            }

            @Override
            public void executePlayRead(String url) {
                calls.add("playRead");
            }

            @Override
            public void executeNextPage(int nextPage) {
                calls.add("next " + nextPage);
            }
        });
    }

    /** One reading as the section screen runs it: record, score, then the steps after it. */
    private void read(int score) {
        // The first step moves to recording, then one reading is counted with its score, and the
        // last two steps carry the screen on to whatever follows the score.
        ReadController.INSTANCE.advanceStep();
        ReadController.INSTANCE.incrementCurrentCount();
        ReadController.INSTANCE.updateHighFraction(score);
        ReadController.INSTANCE.advanceStep();
        ReadController.INSTANCE.advanceStep();
    }

    @Test
    public void passModeNeedsFiveReadingsAndAScoreOfEighty() {
        ReadController.INSTANCE.start(3, 0, sentences, engineManager);
        ReadController.INSTANCE.resetToPage(0);
        assertEquals("original 0", calls.get(0));
        // Pass mode sets the pass fraction to 80 on its own, whatever the settings hold.
        assertEquals(80, sentences.get(0).getPassFraction());
        assertEquals(0, sentences.get(0).getThisTimeCount());

        for (int i = 0; i < 5; i++) {
            read(79);
        }
        assertTrue(calls.toString(), !calls.contains("next 1"));
        // after 5 readings below the mark the sentence starts over with the original
        assertEquals("original 0", calls.get(calls.size() - 1));

        ReadController.INSTANCE.resetToPage(0);
        for (int i = 0; i < 4; i++) {
            read(80);
        }
        assertTrue(!calls.contains("next 1"));
        // The fifth reading at 80 meets both the score and the count, so page 1 is requested.
        read(80);
        assertEquals("next 1", calls.get(calls.size() - 1));
        // Pass mode plays back the user's reading at some point.
        assertTrue(calls.contains("playRead"));
    }

    @Test
    public void ownSettingsWithoutPlaybackNeedAScoreOfThePassFraction() {
        CacheStore.putUserValue("playOriginal", false);
        CacheStore.putUserValue("autoRecord", true);
        CacheStore.putUserValue("playRead", false);
        CacheStore.putUserValue("autoNext", true);
        CacheStore.putUserValue("passFraction", 90);
        CacheStore.putUserValue("readRepeat", false);
        ReadController.INSTANCE.start(4, 0, sentences, engineManager);
        ReadController.INSTANCE.resetToPage(0);
        assertEquals(90, sentences.get(1).getPassFraction());
        // With playOriginal off, resetting the page requests no action.
        assertTrue("the original is not played by itself", calls.isEmpty());

        // Step 1 is set by hand because no original playback advanced the step.
        ReadController.INSTANCE.setStepOfCurrentPage(1);
        read(89);
        // The only action is the recording; playRead is off, and 89 is below 90, so no next page.
        assertEquals("[record]", calls.toString());
        ReadController.INSTANCE.setStepOfCurrentPage(1);
        read(90);
        // One reading at 90 is enough here, since readRepeat is off.
        assertEquals("next 1", calls.get(calls.size() - 1));
    }

    @Test
    public void ownRepeatCountMovesOnAfterThatManyReadingsWhateverTheScore() {
        CacheStore.putUserValue("playOriginal", true);
        CacheStore.putUserValue("autoRecord", true);
        CacheStore.putUserValue("playRead", true);
        CacheStore.putUserValue("autoNext", false);
        CacheStore.putUserValue("readRepeat", true);
        CacheStore.putUserValue("readRepeatCount", 3);
        ReadController.INSTANCE.start(4, 0, sentences, engineManager);
        // No passFraction is stored in this test, so the fraction is 80.
        assertEquals(80, sentences.get(0).getPassFraction());
        ReadController.INSTANCE.resetToPage(0);

        read(10);
        read(10);
        assertTrue(!calls.contains("next 1"));
        read(10);
        // The third reading moves on despite a score of 10 and autoNext being off, because the
        // repeat count of 3 is met.
        assertEquals("next 1", calls.get(calls.size() - 1));
    }
}
