/*
 * STAND-IN for the speech SDK, which no registry serves: the types TtsProxy names, with the
 * members it calls. Its engine hands speech to Android's own TextToSpeech.
 */
package com.baidu.tts.k;

/**
 * An offline custom resource of the SDK's own, which the stand-in can't load.
 */
public class e {
}
