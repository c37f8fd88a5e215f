/*
 * STAND-IN for the speech SDK, which no registry serves: the types TtsProxy names, with the
 * members it calls. Its engine hands speech to Android's own TextToSpeech.
 */
package com.baidu.tts.k;

import com.baidu.tts.e.g;

import java.util.EnumMap;

/**
 * The parameters set on the engine.
 */
public class j extends EnumMap<g, String> {
    public j() {
        super(g.class);
    }
}
