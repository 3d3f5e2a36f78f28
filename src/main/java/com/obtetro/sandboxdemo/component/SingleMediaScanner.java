/*
 * Asks the system media scanner to index a batch of saved files. scanFile() only connects; the
 * connection callback queues one scan per path, using the mime type at the same index. Each
 * completion decrements the count, and the connection is dropped when it reaches zero.
 */
package com.obtetro.sandboxdemo.component;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.List;

/**
 * 保存到相册后通知媒体库扫描保存的文件，全部扫描完成后断开连接
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection mMediaScannerConnection;
    private List<String> mFilePaths;
    private List<String> mMimeTypes;
    private int mScanCount;

    public SingleMediaScanner(Context context, List<String> filePaths, List<String> mimeTypes) {
        mFilePaths = filePaths;
        mMimeTypes = mimeTypes;
        mMediaScannerConnection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    public void scanFile() {
        mMediaScannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // The count is set before any scan is queued, so early completions cannot run it below the
        // remaining total.
        mScanCount = mFilePaths.size();
        if (mScanCount == 0) {
            mMediaScannerConnection.disconnect();
            return;
        }
        // mimeTypes must be at least as long as filePaths.
        for (int i = 0; i < mFilePaths.size(); i++) {
            mMediaScannerConnection.scanFile(mFilePaths.get(i), mMimeTypes.get(i));
        }
    }

    @Override
    public synchronized void onScanCompleted(String path, Uri uri) {
        if (--mScanCount <= 0) {
            mMediaScannerConnection.disconnect();
        }
    }
}
