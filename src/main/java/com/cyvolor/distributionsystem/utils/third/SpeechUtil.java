/*
 * A lazily created singleton that reads text aloud with the Baidu TTS SpeechSynthesizer.
 * Construction first makes a model directory on external storage and copies in the speech model,
 * text model and license from assets, skipping any file that is already there. It then points the
 * synthesizer at those files and authorizes it in online mode; only a successful auth sets
 * authInfoSuccess and runs initTts. speak checks that flag, and its num argument chooses one of
 * three actions: speak the text, speak it only when the stored isVoice setting is on, or repeat a
 * fixed new-order prompt num times, 500 ms apart.
 */
package com.cyvolor.distributionsystem.utils.third;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * @Description:    文字转语音工具
 */
public class SpeechUtil {

    /**
     * File name of the female voice model. It is copied from assets and passed to the synthesizer
     * as the speech model file.
     */
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    // 文本模型文件名称
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    // 临时授权文件名称
    private static final String LICENSE_FILE_NAME = "temp_license";
    // 本地模型文件目录名称
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    /**
     * Taken from the SDK's shared instance in startTTS; speak uses it only after authorization has
     * succeeded.
     */
    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Created on the first getInstance call, so that call also pays for the file copying and
     * authorization in the constructor.
     */
    private static SpeechUtil instance;
    // 语音合成授权是否成功
    private boolean authInfoSuccess;
    /**
     * Directory for the copied model files. initialEnv sets it, and startTTS reads it to build
     * model paths, so initialEnv must run first.
     */
    private String mSampleDirPath;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static SpeechUtil getInstance() {
        if (instance == null) {
            synchronized (SpeechUtil.class) {
                if (instance == null) {
                    instance = new SpeechUtil();
                }
            }
        }
        return instance;
    }

    /**
     * @param text 转换的文字内容
     * @param num  转换的次数, 传1或<1为转换一次; 传2为根据抢单音效设置判断是否读文字; 大于2时重复播报新订单提示num次
     */
    @SuppressLint("CheckResult")
    public void speak(String text, int num) {
        // Zero and negative values become 1 and take the single-speak branch; for example, num =
        // -3 speaks the text once.
        if (num < 1) {
            num = 1;
        }
        // If auth failed, every call returns without speaking or logging anything.
        if (authInfoSuccess) {
            // Read on every call, but only the num == 2 branch uses it. The default is false, so
            // nothing is spoken there until the setting is stored as true.
            boolean isVoice = SpUtil.get("isVoice", false);
            if (num == 1) {
                mSpeechSynthesizer.speak(text);
            } else if (num == 2) {
                if (isVoice) {
                    mSpeechSynthesizer.speak(text);
                }
            } else {
                // Used for num >= 3. interval emits at 0, 500, 1000 ms and so on, and take(num)
                // stops after num items, so num = 3 gives three prompts over 1 s. The text
                // argument is ignored here, and interval runs on RxJava's computation scheduler,
                // so speak is called off the caller's thread.
                Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                        .take(num)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mSpeechSynthesizer.speak("您有新的订单,请及时查收!");
                            }
                        });
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * startTTS registers it. Only onError does anything: it logs the SDK error code.
     */
    SpeechSynthesizerListener mListener = new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String s) {
        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
        }

        @Override
        public void onSynthesizeFinish(String s) {
        }

        @Override
        public void onSpeechStart(String s) {
        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {
        }

        @Override
        public void onError(String s, SpeechError speechError) {
            LogUtil.e("onError " + speechError.code);
        }

        @Override
        public void onSpeechFinish(String s) {
        }
    };

    /**
     * Private, so it is reached only through getInstance. initialEnv must come before startTTS,
     * because startTTS builds its model paths from mSampleDirPath.
     */
    private SpeechUtil() {

        initialEnv();
        startTTS();
    }

    private void startTTS() {

        // 获取语音合成对象实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        // 设置context
        mSpeechSynthesizer.setContext(MyApplication.mContext);
        // 设置语音合成状态监听器
        mSpeechSynthesizer.setSpeechSynthesizerListener(mListener);
        // 设置apiKey, secretKey这2值
        mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        // 设置appId
        mSpeechSynthesizer.setAppId("YOUR_APP_ID");
        //设置语音合成文本模型文件
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, this.mSampleDirPath + "/" + TEXT_MODEL_NAME);
        //设置语音合成声音模型文件
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, this.mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);
        // 获取语音合成授权信息
        boolean isSuccess = mSpeechSynthesizer.auth(TtsMode.ONLINE).isSuccess();
        // initTts runs only after a successful auth; on failure the flag stays false and speak
        // does nothing from then on.
        if (isSuccess) {
            authInfoSuccess = true;
            // 初始化tts
            mSpeechSynthesizer.initTts(TtsMode.ONLINE);
        } else {
            authInfoSuccess = false;
            LogUtil.d("授权失败");
        }
    }

    /**
     * Copies one asset to a file path in 1024-byte chunks. Exceptions are printed and swallowed,
     * so a failed copy can leave a partial or missing file and the caller is not told.
     */
    private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        // The condition reduces to isCover || !file.exists(): with isCover false, an existing file
        // is kept and the copy is skipped.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = MyApplication.mContext.getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at end of stream, which ends the loop; a 0 result writes nothing
                // and the loop reads again.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so an error closing fos does not stop is
                // from being closed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void initialEnv() {
        // The path is computed only once; later calls keep the existing value.
        if (mSampleDirPath == null) {
            mSampleDirPath = Environment.getExternalStorageDirectory().toString() + "/" + SAMPLE_DIR_NAME;
        }
        makeDir(mSampleDirPath);
        // All three copies pass false, so files already on storage are never refreshed from
        // assets.
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, this.mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, this.mSampleDirPath + "/" + TEXT_MODEL_NAME);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, this.mSampleDirPath + "/" + LICENSE_FILE_NAME);
    }

    /**
     * mkdirs also creates missing parent directories. Its boolean result is ignored, so a failed
     * create shows up only as failed copies later.
     */
    private void makeDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }

    }
}
