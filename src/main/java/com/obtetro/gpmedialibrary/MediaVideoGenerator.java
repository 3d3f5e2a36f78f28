/*
 * Encodes frames that a listener draws on a canvas into an H.264 track inside an MPEG-4 file.
 * generateVideo runs one synchronous loop: it locks the encoder's input surface, lets the listener
 * draw, posts the frame, then drains at most one encoded buffer into the muxer, starting the muxer
 * when the encoder first reports its output format. Written samples get timestamps that step by
 * frameDurationUs. The loop ends when outputDone turns true, either from finishVideo or
 * setOutputDone on another thread or, with finishStyle 2, after nbFrames samples. nbEncoded,
 * presentationTimeUs and outputDone are never reset inside generateVideo, so they carry over into
 * a later call on the same instance.
 */
package com.obtetro.gpmedialibrary;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

public class MediaVideoGenerator {
    private static final String TAG = "save_video";
    private static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private int frameRate = 30;
    /**
     * Target encoder bitrate in bits per second, so 2,500,000 is 2.5 Mbit/s.
     */
    private int bitrate = 2500000;
    /**
     * Passed as KEY_I_FRAME_INTERVAL, which the codec reads in seconds, so it asks for one key
     * frame per second.
     */
    private int keyFrameInterval = 1;
    private boolean isMuxerStarted;
    /**
     * Volatile because finishVideo or setOutputDone may set it from another thread while
     * generateVideo's loop polls it.
     */
    private volatile boolean outputDone;
    private IMediaVideoListener mediaFrameListener;
    private boolean isCodecStarted;
    /**
     * Counts samples written to the muxer, not frames drawn, so it can trail the frames submitted
     * to the encoder.
     */
    private int nbEncoded = 0;
    /**
     * Running timestamp of the last written sample, advanced by frameDurationUs each time.
     */
    private long presentationTimeUs;
    private int frameDurationUs;

    private int finishStyle;

    // 20ms in usec
    private static final int TIMEOUT_USEC = 20000;

    private MediaCodec mediaCodec;
    private MediaMuxer mediaMuxer;

    public MediaVideoGenerator(IMediaVideoListener mediaFrameListener, int finishStyle) {
        this.mediaFrameListener = mediaFrameListener;
        this.nbEncoded = 0;
        // Integer division gives 4166 µs per sample until setFrameDurationUs replaces it.
        this.frameDurationUs = 125000 / 30;
        this.finishStyle = finishStyle;
    }

    public void setFrameDurationUs(int frameDurationUs) {
        this.frameDurationUs = frameDurationUs;
    }

    public void generateVideo(float duration, int videoWidth, int videoHeight, String fileSavedPath) {
        if (duration < 0) {
            mediaFrameListener.onError("Invalid video duration,should greater than 0");
            return;
        }
        if (videoWidth < 0) {
            mediaFrameListener.onError("Invalid video width,should greater than 0");
            return;
        }
        if (videoHeight < 0) {
            mediaFrameListener.onError("Invalid video height,should greater than 0");
            return;
        }
        if (fileSavedPath == null || fileSavedPath.equals("")) {
            mediaFrameListener.onError("Invalid video saved path,should not be null");
            return;
        }

        // Truncates, e.g. 30 fps × 2.5 s gives 75; a duration of 0 gives 0, so with finishStyle 2
        // the first written sample ends the loop.
        int nbFrames = (int) (frameRate * duration);

        mediaMuxer = null;
        mediaCodec = null;
        isMuxerStarted = false;
        isCodecStarted = false;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(OUTPUT_MIME, videoWidth, videoHeight);
            mediaMuxer = new MediaMuxer(fileSavedPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mediaCodec = MediaCodec.createEncoderByType(OUTPUT_MIME);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameInterval);

            try {
                // A failure here is only logged; createInputSurface on the unconfigured codec then
                // throws and lands in the outer catch.
                mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            // The input surface must be created after configure and before start.
            Surface surface = mediaCodec.createInputSurface();
            mediaCodec.start();
            isCodecStarted = true;

            // Indexed by the buffer index dequeueOutputBuffer returns; refreshed on
            // INFO_OUTPUT_BUFFERS_CHANGED.
            ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int trackIndex = -1;

            // Each pass submits exactly one frame but waits at most TIMEOUT_USEC for one output
            // buffer, so encoded output can lag behind drawn frames.
            while (!outputDone) {
                Canvas canvas = surface.lockCanvas(new Rect(0, 0, videoWidth, videoHeight));
                mediaFrameListener.onFrameGenerate(canvas);
                // Percentage of target frames written so far, e.g. 15 of 60 gives "25%".
                mediaFrameListener.onProgressChange((int)((float) nbEncoded / nbFrames * 100) + "%");
                // Posting the canvas hands the drawn frame to the encoder.
                surface.unlockCanvasAndPost(canvas);
                int encoderStatus = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.d(TAG, "no output from encoder available");
                }
                else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = mediaCodec.getOutputBuffers();
                    Log.d(TAG, "encoder output buffers changed");
                }
                else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    // should happen before receiving buffers, and should only happen once
                    if (isMuxerStarted) {
                        // The RuntimeException goes to the outer catch, which reports it through
                        // onError.
                        throwException("format changed twice");
                    }

                    MediaFormat newFormat = mediaCodec.getOutputFormat();
                    // The muxer can take samples only after the track is added from the real
                    // output format and start has been called.
                    trackIndex = mediaMuxer.addTrack(newFormat);
                    mediaMuxer.start();
                    isMuxerStarted = true;
                }
                else if (encoderStatus < 0) {
                    throwException("unexpected result from encoder.dequeueOutputBuffer: " +
                            encoderStatus);
                }
                else {
                    ByteBuffer encodedData = outputBuffers[encoderStatus];
                    if (encodedData == null) {
                        throwException("encoderOutputBuffer " + encoderStatus +
                                " was null");
                    }

                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // The codec config data was pulled out and fed to the muxer when we got
                        // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                        Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
                        // Zeroing the size skips the write below while still letting the buffer be
                        // released.
                        bufferInfo.size = 0;
                    }
                    if (bufferInfo.size != 0) {
                        if (!isMuxerStarted) {
                            throwException("media muxer hasn't started");
                        }
                        // Replaces the encoder's timestamp with a running one: with 4166 µs steps
                        // the samples get 4166, 8332, 12498 and so on.
                        bufferInfo.presentationTimeUs = presentationTimeUs += frameDurationUs;

                        if (trackIndex == -1) {
                            throwException("media video track not set yet");
                        }
                        mediaMuxer.writeSampleData(trackIndex, encodedData, bufferInfo);
                        this.nbEncoded++;

                        // finish style 2: stop automatically once all frames are encoded
                        if (finishStyle == 2 && this.nbEncoded >= nbFrames) {
                            Log.v("testing", "nu " + nbFrames);
                            outputDone = true;
                        }

                    }
                    // Every dequeued buffer must be returned to the codec, including the zero-size
                    // config buffer.
                    mediaCodec.releaseOutputBuffer(encoderStatus, false);
                }

            }

            // The codec is stopped before the muxer; MediaMuxer.stop finalizes the MP4 so the file
            // can be played.
            if (outputDone) {
                if (mediaCodec != null) {
                    if (isCodecStarted) {
                        mediaCodec.stop();
                    }
                    mediaCodec.release();
                }
                if (mediaMuxer != null) {
                    if (isMuxerStarted) {
                        mediaMuxer.stop();
                    }
                    mediaMuxer.release();
                }
            }

            mediaFrameListener.onSuccess();
        } catch (Exception e) {
            Log.e(TAG, "Encoding exception: " + e.toString());
            Log.e(TAG, "" + nbEncoded);
            Log.e(TAG, "" + nbFrames);
            Log.e(TAG, "" + presentationTimeUs);
            mediaFrameListener.onError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The loop sees the flag at its next check, so one more frame may still be drawn and encoded.
     */
    public void finishVideo() {
        outputDone = true;
    }


    public int getNbEncoded() {
        return nbEncoded;
    }

    /**
     * Generates the presentation time for frame N, in microseconds.
     */
    private static long computePresentationTime(int frameIndex, int framerate) {
        return 1000000 * frameIndex / framerate;
    }

    /**
     * Unchecked, so generateVideo's loop can abort without declaring it; its catch block turns the
     * message into onError.
     */
    private static void throwException(String msg) {
        throw new RuntimeException(msg);
    }

    /**
     * Affects nbFrames and KEY_FRAME_RATE in later generateVideo calls, but not frameDurationUs,
     * so timestamps stay on their own step.
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setOutputDone(boolean outputDone) {
        this.outputDone = outputDone;
    }

}
