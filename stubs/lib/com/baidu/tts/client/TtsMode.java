// Stand-in for the Baidu TTS client TtsMode (not served by any registry).
package com.baidu.tts.client;

public enum TtsMode { ONLINE }
