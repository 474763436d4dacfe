/*
 * Records the screen to an H.264 MP4 file on its own thread, started once with start(). run() sets
 * up the encoder, the muxer and a virtual display that draws into the encoder's input surface,
 * then drain() moves encoded frames into the muxer until quit() sets mQuit from another thread.
 * release() always runs last and frees everything, including the projection.
 */
package com.cyvolor.distributionsystem.utils;

import android.annotation.TargetApi;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records the screen into an H.264 MP4 file: the projection draws into the encoder's input
 * surface, and the encoded frames go to a muxer until {@link #quit()} is called.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecorder extends Thread {
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL = 10;
    /**
     * How long each dequeue waits, 10 ms, so drain() notices quit() within about that long even
     * when no frame arrives.
     */
    private static final long TIMEOUT_US = 10_000;

    private final int mWidth;
    private final int mHeight;
    private final int mBitRate;
    private final int mDpi;
    private final MediaProjection mMediaProjection;
    private final String mDstPath;
    private final AtomicBoolean mQuit = new AtomicBoolean(false);
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    private MediaCodec mEncoder;
    private MediaMuxer mMuxer;
    private VirtualDisplay mVirtualDisplay;
    private int mTrackIndex = -1;
    private boolean mMuxerStarted;

    public ScreenRecorder(int width, int height, int bitRate, int dpi, MediaProjection projection, String dstPath) {
        super("ScreenRecorder");
        mWidth = width;
        mHeight = height;
        mBitRate = bitRate;
        mDpi = dpi;
        mMediaProjection = projection;
        mDstPath = dstPath;
    }

    /**
     * Asks the recording to stop; the file is finished on the recorder thread.
     */
    public final void quit() {
        mQuit.set(true);
    }

    @Override
    public void run() {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
            // Frames come from an input surface, not from queued buffers.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec allows the input surface only between configure() and start().
            Surface surface = mEncoder.createInputSurface();
            mEncoder.start();
            mMuxer = new MediaMuxer(mDstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // From here the projected screen, at the given size and dpi, is drawn into the encoder
            // surface.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenRecorder-display", mWidth, mHeight,
                    mDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
            drain();
        } catch (Exception e) {
            LogUtil.e("ScreenRecorder: " + e.getMessage());
        } finally {
            release();
        }
    }

    private void drain() {
        while (!mQuit.get()) {
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            // The muxer can add the track only once the encoder reports its real output format;
            // mMuxerStarted keeps that to a single addTrack and start.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (!mMuxerStarted) {
                    mTrackIndex = mMuxer.addTrack(mEncoder.getOutputFormat());
                    mMuxer.start();
                    mMuxerStarted = true;
                }
            } else if (index >= 0) {
                ByteBuffer data = mEncoder.getOutputBuffer(index);
                // Codec config data is already carried by the output format, so it is not written
                // as a sample.
                boolean config = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (data != null && mMuxerStarted && !config && mBufferInfo.size > 0) {
                    // Limits the buffer to the valid bytes, e.g. offset 0 and size 4096 gives the
                    // range 0 to 4096.
                    data.position(mBufferInfo.offset);
                    data.limit(mBufferInfo.offset + mBufferInfo.size);
                    mMuxer.writeSampleData(mTrackIndex, data, mBufferInfo);
                }
                // Every dequeued buffer goes back to the encoder, written or not, or it runs out
                // of output buffers.
                mEncoder.releaseOutputBuffer(index, false);
            }
        }
    }

    private void release() {
        if (mEncoder != null) {
            try {
                // Throws when the encoder was never started, such as when configure() failed.
                mEncoder.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            mEncoder.release();
            mEncoder = null;
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        // Ends the capture session; the projection is not reused after this.
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
        if (mMuxer != null) {
            try {
                // Stopping a muxer that never started would throw, so only a started one is
                // stopped.
                if (mMuxerStarted) mMuxer.stop();
            } catch (IllegalStateException ignored) {
                // nothing was written
            }
            mMuxer.release();
            mMuxer = null;
        }
    }
}
