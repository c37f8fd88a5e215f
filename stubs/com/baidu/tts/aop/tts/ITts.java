/*
 * STAND-IN for the speech SDK, which no registry serves: the types TtsProxy names, with the
 * members it calls. Its engine hands speech to Android's own TextToSpeech.
 */
package com.baidu.tts.aop.tts;

import android.content.Context;

import com.baidu.tts.answer.auth.AuthInfo;
import com.baidu.tts.aop.ttslistener.TtsListener;
import com.baidu.tts.e.n;
import com.baidu.tts.k.e;
import com.baidu.tts.k.f;
import com.baidu.tts.k.g;
import com.baidu.tts.k.i;
import com.baidu.tts.k.j;

/**
 * a create, b resume, c pause, d stop, e destroy.
 */
public interface ITts {
    AuthInfo auth(n authType);

    void a();

    void b();

    void c();

    void d();

    void e();

    int freeCustomResource(e resource);

    j getTtsParams();

    int loadCustomResource(e resource);

    int loadEnglishModel(f model);

    int loadModel(g model);

    void setContext(Context context);

    void setMode(n mode);

    void setParam(com.baidu.tts.e.g propName, String propValue);

    void setTtsListener(TtsListener ttsListener);

    void speak(i model);

    void synthesize(i model);
}
