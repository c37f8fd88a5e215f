/*
 * Tests the TtsProxy singleton against Robolectric's ShadowTextToSpeech. Before each test the
 * proxy gets the application context and is created. The TextToSpeech built most recently is then
 * taken as the engine to inspect. The tests cover speaking and synthesizing order, stop and
 * destroy reaching that engine, and how params and refused features answer.
 */
package com.baidu.tts.aop.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.baidu.tts.e.g;
import com.baidu.tts.e.n;
import com.baidu.tts.k.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TtsProxyTest {

    private TtsProxy tts;
    private ShadowTextToSpeech engine;

    @Before
    public void create() {
        tts = TtsProxy.getInstance();
        tts.setContext(RuntimeEnvironment.getApplication());
        tts.create();
        // The shadow records what the proxy passes to the real TextToSpeech API, so the asserts
        // read the engine side rather than the proxy.
        engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void speaksAndSynthesizesThroughTextToSpeech() {
        tts.speak(new i("Taking off"));
        tts.speak(new i("Landing"));
        // The spoken list keeps every text in call order, so both speak calls must appear.
        assertEquals(Arrays.asList("Taking off", "Landing"), engine.getSpokenTextList());
        tts.synthesize(new i("Home"));
        // Only the latest synthesized text is recorded, so each one is checked right after its
        // call.
        assertEquals("Home", engine.getLastSynthesizeToFileText());
        tts.synthesize(new i("Compass"));
        assertEquals("Compass", engine.getLastSynthesizeToFileText());
    }

    @Test
    public void stopAndDestroyReachTheEngineAndANewInstanceFollows() {
        tts.stop();
        assertTrue(engine.isStopped());
        tts.destroy();
        assertTrue(engine.isShutdown());
        // After destroy, getInstance hands out a different object from the destroyed one.
        assertNotSame(tts, TtsProxy.getInstance());
    }

    @Test
    public void paramsAreKeptAndWhatTheStandInLacksIsRefused() {
        // A value set with setParam reads back unchanged from getTtsParams. Model loading answers
        // TextToSpeech.ERROR, and online authorisation reports failure.
        tts.setParam(g.SPEED, "5");
        assertEquals("5", tts.getTtsParams().get(g.SPEED));
        assertEquals(TextToSpeech.ERROR, tts.loadModel(new com.baidu.tts.k.g()));
        assertFalse(tts.auth(n.ONLINE).isSuccess());
    }
}
