package com.bytedance.labcv.common.imgsrc.video;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/** What VideoEncoder hands on: the output format, each encoded frame, and its release. */
public interface EncoderCallback {
    void onOutputFormatChanged(MediaFormat format);

    void onEncodedFrame(ByteBuffer buffer, MediaCodec.BufferInfo info);

    void onRelease();
}
