/*
 * Holds one process-wide ITts engine, built on first use through TtsFactory.makeProxy, and
 * forwards every call to it. getInstance creates the instance lazily with double-checked locking.
 * destroy clears the instance, so the next getInstance builds a fresh proxy and engine. speak and
 * synthesize tag the request model with its operation before passing it on.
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
 * ITts的代理类
 */
public class TtsProxy {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed proxy, not a partly built one.
     */
    private static volatile TtsProxy instance = null;
    private ITts ttsEngine = null;

    private TtsProxy() {
        ttsEngine = createTtsEngine();
    }

    private ITts createTtsEngine() {
        TtsFactory factory = new TtsFactory();
        return factory.makeProxy();
    }

    public static TtsProxy getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building an engine.
        if (instance == null) {
            synchronized (TtsProxy.class) {
                if (instance == null) {
                    instance = new TtsProxy();
                }
            }
        }

        return instance;
    }


    /*
     * 以下代理方法同ITts
     */

    public AuthInfo auth(n authType) {
        return ttsEngine.auth(authType);
    }

    public void create() {
        ttsEngine.a();
    }

    public void destroy() {
        ttsEngine.e();
        // Only the static reference is cleared; callers still holding the old proxy keep pointing
        // at the old engine.
        instance = null;
    }

    public int freeCustomResource(e resource) {
        return ttsEngine.freeCustomResource(resource);
    }

    public j getTtsParams() {
        return ttsEngine.getTtsParams();
    }

    public int loadCustomResource(e resource) {
        return ttsEngine.loadCustomResource(resource);
    }

    public int loadEnglishModel(f model) {
        return ttsEngine.loadEnglishModel(model);
    }

    public int loadModel(g model) {
        return ttsEngine.loadModel(model);
    }

    public void pause() {
        ttsEngine.c();
    }

    public void resume() {
        ttsEngine.b();
    }

    public void setContext(Context context) {
        ttsEngine.setContext(context);
    }

    public void setMode(n mode) {
        ttsEngine.setMode(mode);
    }

    public void setParam(com.baidu.tts.e.g propName, String propValue) {
        ttsEngine.setParam(propName, propValue);
    }

    public void setTtsListener(TtsListener ttsListener) {
        ttsEngine.setTtsListener(ttsListener);
    }

    public void speak(i model) {
        // The same i object is re-tagged on every call, so passing it to synthesize later
        // overwrites SPEAK with SYNTHESIZE.
        model.a(com.baidu.tts.e.i.SPEAK);
        ttsEngine.speak(model);
    }

    public void stop() {
        ttsEngine.d();
    }

    public void synthesize(i model) {
        model.a(com.baidu.tts.e.i.SYNTHESIZE);
        ttsEngine.synthesize(model);
    }


}
