/*
 * STAND-IN for the speech SDK, which no registry serves: the types TtsProxy names, with the
 * members it calls. Its engine hands speech to Android's own TextToSpeech.
 */
package com.baidu.tts.e;

/**
 * Engine mode, also the kind of authorisation asked for.
 */
public enum n {
    ONLINE, OFFLINE
}
