// Stand-in for the Baidu TTS client SpeechError (not served by any registry): an error code and its text.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
