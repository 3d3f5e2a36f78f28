/*
 * Callbacks for drawing each frame, reporting progress, and reporting success or error.
 */
package com.obtetro.gpmedialibrary;

import android.graphics.Canvas;

public interface IMediaVideoListener {
    void onError(String message);
    void onSuccess();
    void onProgressChange(String percent);
    void onFrameGenerate(Canvas canvas);
}
