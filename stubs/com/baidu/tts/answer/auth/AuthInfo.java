/*
 * STAND-IN for the speech SDK, which no registry serves: the types TtsProxy names, with the
 * members it calls. Its engine hands speech to Android's own TextToSpeech.
 */
package com.baidu.tts.answer.auth;

/**
 * The SDK's licence server can't be reached: every authorisation is refused.
 */
public class AuthInfo {
    public boolean isSuccess() {
        return false;
    }
}
