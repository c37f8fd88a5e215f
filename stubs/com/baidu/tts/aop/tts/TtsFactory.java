/*
 * STAND-IN for the speech SDK, which no registry serves: the types TtsProxy names, with the
 * members it calls. Its engine hands speech to Android's own TextToSpeech.
 */
package com.baidu.tts.aop.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.baidu.tts.answer.auth.AuthInfo;
import com.baidu.tts.aop.ttslistener.TtsListener;
import com.baidu.tts.e.n;
import com.baidu.tts.k.e;
import com.baidu.tts.k.f;
import com.baidu.tts.k.g;
import com.baidu.tts.k.i;
import com.baidu.tts.k.j;

import java.io.File;

public class TtsFactory {

    public ITts makeProxy() {
        return new Engine();
    }

    /**
     * Speech goes to TextToSpeech; the SDK's own offline models and resources can't be had, so
     * their calls answer ERROR.
     */
    static class Engine implements ITts {
        private final j params = new j();
        private Context context;
        private TextToSpeech textToSpeech;

        // 授权服务器不可用：一律拒绝
        public AuthInfo auth(n authType) {
            return new AuthInfo();
        }

        public void a() {
            textToSpeech = new TextToSpeech(context, null);
        }

        // TextToSpeech can't resume: a paused text is stopped.
        public void b() {
        }

        public void c() {
            textToSpeech.stop();
        }

        public void d() {
            textToSpeech.stop();
        }

        public void e() {
            textToSpeech.shutdown();
        }

        public int freeCustomResource(e resource) {
            return TextToSpeech.ERROR;
        }

        public j getTtsParams() {
            return params;
        }

        public int loadCustomResource(e resource) {
            return TextToSpeech.ERROR;
        }

        public int loadEnglishModel(f model) {
            return TextToSpeech.ERROR;
        }

        public int loadModel(g model) {
            return TextToSpeech.ERROR;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        // TextToSpeech is the one mode the stand-in has.
        public void setMode(n mode) {
        }

        public void setParam(com.baidu.tts.e.g propName, String propValue) {
            params.put(propName, propValue);
        }

        // The stand-in reports no progress, so the listener is never called.
        public void setTtsListener(TtsListener ttsListener) {
        }

        public void speak(i model) {
            textToSpeech.speak(model.a(), TextToSpeech.QUEUE_ADD, null, model.b());
        }

        public void synthesize(i model) {
            textToSpeech.synthesizeToFile(model.a(), null, new File(context.getCacheDir(), model.b() + ".wav"), model.b());
        }
    }
}
