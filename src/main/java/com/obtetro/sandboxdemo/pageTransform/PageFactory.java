/*
 * Pager over a fixed list of page bitmaps, with an optional parallel list of gray versions.
 * nextPage advances the shared currentPage index and reports the new page to the listener. The
 * draw methods paint the current page, the next page or a gray page onto a canvas filled with
 * white. After the last page the index returns to 0. The gray list must be set before onDraw2 or
 * onDrawGrayBitmap read a gray entry.
 */
package com.obtetro.sandboxdemo.pageTransform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.obtetro.sandboxdemo.tools.Utils;

import java.nio.MappedByteBuffer;
import java.util.List;

public class PageFactory {

    private MappedByteBuffer mbBuff;
    private int mbBufferLen;

    private int marginWidth;
    private int marginHeight;

    private int mFontSize;
    private int mNumFontSize;

    private int mLineSpace;

    private Context mContext;

    private int mWidth;
    private int mHeight;

    private int mVisibleWidth;
    private int mVisibleHeight;

    private int mPageLineCount;

    private int curEndPos = 0;

    private int curBeginPos = 0;

    /**
     * Both lists are read with this same index, so gray pages must match the colored pages by
     * position.
     */
    private int currentPage = 0;

    private Bitmap mBookPageBg;

    private List<Bitmap> bitmapList;

    private List<Bitmap> grayBitmapList;

    private OnReadStateChangeListener listener;

    private Rect rectF;

    public PageFactory(Context context, List<Bitmap> bitmaps) {
        this.bitmapList = bitmaps;
        this.mContext = context;
        rectF = new Rect(0, 0, Utils.getDeviceWidth(),
                Utils.getDeviceHeight());

    }

    public void setGrayBitmapList(List<Bitmap> grayList) {
        this.grayBitmapList = grayList;
    }

    /**
     * Always returns true. As a side effect, when the index sits on the last page it resets to 0,
     * so calling this moves the pager.
     */
    public boolean hasNextPage() {
        if (currentPage == bitmapList.size() - 1) {
            currentPage = 0;
        }
        return true;
    }

    public BookStatus nextPage() {
        BookStatus status;
        // Must be read before hasNextPage, because that call resets the index and would hide the
        // wrap. With 3 pages, index 2 wraps to 0 and index 1 becomes 2.
        boolean wrapped = currentPage == bitmapList.size() - 1;

        /**如果获取不到下一章了，则提示**/
        if (!hasNextPage()) {
            status = BookStatus.NO_NEXT_PAGE;
            return status;
        }

        if (!wrapped) {
            currentPage++;
        }
        /** 读取下一页的操作 **/

        status = BookStatus.LOAD_SUCCESS;

        // The chapter argument is always 0; only the page index varies.
        onPageChanged(0, currentPage);
        return status;
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        mBookPageBg = bgBitmap;
    }

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        this.listener = listener;
    }

    private void onChapterChanged(int chapter) {
        if (listener != null) {
            listener.onChapterChanged(chapter);
        }
    }

    private void onPageChanged(int chapter, int page) {
        if (listener != null) {
            listener.onPageChanged(chapter, page);
        }
    }

    private void onLoadChapterFailure(int chapter) {
        if (listener != null) {
            listener.onLoadChapterFailure(chapter);
        }
    }

    /**
     * Recycles only the background and battery bitmaps; the page bitmaps in the lists are not
     * recycled here.
     */
    public void recycle() {
        if (mBookPageBg != null && !mBookPageBg.isRecycled()) {
            mBookPageBg.recycle();
            mBookPageBg = null;
        }
        if (batteryBitmap != null && !batteryBitmap.isRecycled()) {
            batteryBitmap.recycle();
            batteryBitmap = null;
        }
    }

    private Bitmap batteryBitmap;

    public void onDraw(Canvas c) {
        c.drawColor(Color.WHITE);

        c.drawBitmap(bitmapList.get(currentPage), 0, 0, null);
    }

    public void onDraw2(Canvas c) {
        c.drawColor(Color.WHITE);

        // Shows the following page in gray; on the last page it falls back to the first page in
        // color instead.
        if (currentPage + 1 < bitmapList.size()) {
            c.drawBitmap(grayBitmapList.get(currentPage + 1), 0, 0, null);
        } else {
            c.drawBitmap(bitmapList.get(0), 0, 0, null);
        }
    }

    public void onDrawColorBitmap(Canvas c) {
        c.drawColor(Color.WHITE);

        c.drawBitmap(bitmapList.get(currentPage), 0, 0, null);
    }

    public void onDrawGrayBitmap(Canvas c) {
        c.drawColor(Color.WHITE);

        c.drawBitmap(grayBitmapList.get(currentPage), 0, 0, null);
    }

}
