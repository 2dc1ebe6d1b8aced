/*
 * Encodes frames to H.264 with a MediaCodec encoder that takes its input from a Surface. The
 * constructor configures and starts the codec. The caller then renders frames into
 * getInputSurface() and calls drainEncoder(false) repeatedly to pass finished output to the
 * EncoderCallback. A final drainEncoder(true) signals end of stream and waits for the last buffer.
 * setCallback must be called before the first drain, because drainEncoder calls the callback
 * without a null check. release() stops the codec and then notifies the callback.
 */
package com.bytedance.labcv.common.imgsrc.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import labcv.effect.base.utils.log.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频编码
 *
 */
public class VideoEncoder {
    private final static String TAG = "VideoEncoderCore";
    private final static String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    private final static int DEFAULT_FRAME_RATE = 30;
    private final static int I_FRAME_INTERVAL = 5;
    private final static boolean DEBUG = false;

    private MediaCodec codec;
    private Surface inputSurface;
    private MediaCodec.BufferInfo bufferInfo;
    private EncoderCallback callback;

    public VideoEncoder(int width, int height, int bitRate, int frameRate) throws IOException {
        // Odd dimensions are rounded down to the next even value, for example 721 becomes 720.
        if ((width & 1) == 1) {
            width--;
        }
        if ((height & 1) == 1) {
            height--;
        }

        bufferInfo = new MediaCodec.BufferInfo();

        // An unsupported MIME type is only logged, and the encoder is still created below.
        if (!isMimeSupported(MIME_TYPE)) {
            LogUtils.error("the specified format " + MIME_TYPE + " is not supported");
        }

        // Halving applies only to listed models with more than 1280x720 pixels. For example,
        // 1920x1080 is encoded at 960x540. Bit rate and frame rate are left unchanged.
        boolean shouldScaleDown = DeviceModelList.DEVICE_MODELS.contains(Build.MODEL) && isOversized(width, height);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, shouldScaleDown ? width >> 1 : width,
                shouldScaleDown ? height >> 1 : height);

        // The Surface colour format is what lets createInputSurface supply the encoder's input.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start.
        inputSurface = codec.createInputSurface();
        codec.start();
    }

    private boolean isOversized(int width, int height) {
        // The limit is 1280*720 = 921600 pixels, so exactly 1280x720 is not oversized but 1280x721
        // is.
        return width * height > 1280 * 720;
    }

    /**
     * Scans every codec, skipping decoders, and returns true on the first encoder type that
     * matches case-insensitively. Every type it checks along the way is logged.
     */
    private boolean isMimeSupported(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String[] types = codecInfo.getSupportedTypes();
            if (!codecInfo.isEncoder()) {
                continue;
            }
            for (int j = 0; j < types.length; j++) {
                Log.d(TAG, "codec info:" + codecInfo.getName() + " supportedTypes:" + types[j]);
                if (types[j].equalsIgnoreCase(mimeType)) {
                    return true;
                }
            }
        }

        return false;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    public void setCallback(EncoderCallback callback) {
        this.callback = callback;
    }

    /**
     * When isEnd is false, one pass drains whatever output is ready and returns as soon as the
     * codec has nothing. When isEnd is true, it first signals end of input and keeps looping until
     * a buffer carries the end-of-stream flag.
     */
    public void drainEncoder(boolean isEnd) {
        if (isEnd) {
            // signal end of stream
            codec.signalEndOfInputStream();
        }
        ByteBuffer[] encoderOutputBuffers = codec.getOutputBuffers();
        while (true) {
            // The timeout is in microseconds, so each wait lasts at most 10 ms.
            int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);
            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!isEnd) {
                    // not ending, so stop draining for now
                    break;
                }
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Indices returned after this point refer to the refreshed array, so the old array
                // must not be reused.
                encoderOutputBuffers = codec.getOutputBuffers();
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = codec.getOutputFormat();
                Log.d(TAG, "encoder output format changed: " + newFormat);
                // The new format is passed to the callback before any encoded frame that uses it.
                callback.onOutputFormatChanged(newFormat);
            } else if (outputBufferIndex < 0) {
                Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " +
                        outputBufferIndex);
                // let's ignore it
            } else {
                // A non-negative result is an index into the output buffer array.
                ByteBuffer encoderOutputBuffer = encoderOutputBuffers[outputBufferIndex];
                if (encoderOutputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + outputBufferIndex +
                            " was null");
                }
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // codec config data carries no frame; skip it
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    // adjust the ByteBuffer values to match BufferInfo
                    encoderOutputBuffer.position(bufferInfo.offset);
                    // For example, offset 0 and size 4096 expose bytes 0 to 4095 to the callback.
                    encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    callback.onEncodedFrame(encoderOutputBuffer, bufferInfo);
                }
                // The buffer goes back to the codec once the callback returns, so the callback
                // must finish with its contents before returning.
                codec.releaseOutputBuffer(outputBufferIndex, false);

                // The flags are read after the release, but bufferInfo still holds the values from
                // this dequeue.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!isEnd) {
                        Log.w(TAG, "reached end of stream unexpectedly");
                    }
                    break;      // out of while
                }
            }
        }
    }

    /**
     * Both references are set to null, so a second call does nothing. The callback is notified
     * only after the codec has stopped.
     */
    public void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (callback != null) {
            callback.onRelease();
            callback = null;
        }
    }
}
