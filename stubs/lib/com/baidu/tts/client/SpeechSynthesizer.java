// Stand-in for the Baidu TTS client SpeechSynthesizer (not served by any registry): authorisation is refused, nothing is spoken.
package com.baidu.tts.client;

import android.content.Context;

public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    private static final int ERROR_NOT_AUTHORISED = -1;
    private static SpeechSynthesizer instance;

    private SpeechSynthesizerListener listener;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /** Context, keys and model files only matter to the vendor's engine and server; none runs here. */
    public int setContext(Context context) {
        return 0;
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    /** The keys can only be checked by Baidu's authorisation server, which is not reachable: refused. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(false);
    }

    /** Not authorised, so no engine starts. */
    public int initTts(TtsMode mode) {
        return ERROR_NOT_AUTHORISED;
    }

    /** Nothing can be synthesised: the listener hears the error. */
    public int speak(String text) {
        if (listener != null) {
            listener.onError("0", new SpeechError(ERROR_NOT_AUTHORISED, "not authorised"));
        }
        return ERROR_NOT_AUTHORISED;
    }

    public static class AuthInfo {
        private final boolean success;

        AuthInfo(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
