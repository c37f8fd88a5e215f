/*
 * STAND-IN for the speech SDK, which no registry serves: the types TtsProxy names, with the
 * members it calls. Its engine hands speech to Android's own TextToSpeech.
 */
package com.baidu.tts.k;

/**
 * A text to speak or synthesize, and its utterance id.
 */
public class i {
    private static int count;
    private final String text;
    private final String utteranceId = "tts" + ++count;

    public i(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }

    public String b() {
        return utteranceId;
    }

    // The engine is told by its speak or synthesize call what the text is for.
    public void a(com.baidu.tts.e.i use) {
    }
}
