/*
 * Turns an image file into a square pixel-art grid. The image is scaled to N by N cells, its
 * colors are reduced by a PNN quantizer, and a gray preview is drawn at 320dp. Two seek bars set
 * the cell count and color count: the labels update while dragging, and the rescale and quantize
 * run only when a drag ends. Quantizing runs on an RxJava single-thread scheduler and posts the
 * preview to the main thread; each new request disposes the pending one. Confirming writes the
 * quantized bitmap as a PNG, inserts a UserOfflineWork row naming it, and opens EditActivity.
 */
package com.obtetro.sandboxdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.tools.BitmapTool;
import com.obtetro.sandboxdemo.tools.colorUtils.PnnLABQuantizer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ResetImageActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Extra key written by startWithUri and read in initView.
     */
    private static final String KEY_INTENT_FILE_PATH = "filePath";

    private Bitmap mResultBitmap;

    private FrameLayout mProgressBar;

    private AppCompatSeekBar mSbPixel;    // 最大的像素点(这里要控制的是数量)
    /**
     * Cells per side, set from seek bar 1 as 40 + progress * 10; for example, progress 2 gives 60,
     * the starting value.
     */
    private int pixelWith; // 最大像素点的(需要数量<网格>)
    private AppCompatSeekBar mSbColor; // 颜色数量的进度条
    /**
     * Target color count, set from seek bar 2 as 16 + progress; it starts at 32.
     */
    private int maxColor; // 最大的颜色拟合

    private ImageView mIvResult;
    private TextView mTvSeekPixel;
    private TextView mTvSeekColor;

    /**
     * 文件路径
     */
    private String imageName;
    private Bitmap mSourceBitmap;
    private Bitmap mScaleBitmap;

    private PnnLABQuantizer pnnQuantizer;

    private Disposable disposable;

    /**
     * 启动页
     */
    public static void startWithUri(Context context, String filePath) {
        Intent starter = new Intent(context, ResetImageActivity.class);
        starter.putExtra(KEY_INTENT_FILE_PATH, filePath);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        imageName = getIntent().getStringExtra(KEY_INTENT_FILE_PATH);

        mProgressBar = findViewById(R.id.pb_progress);
        mProgressBar.setOnClickListener(this);

        mIvResult = findViewById(R.id.iv_result);

        mTvSeekPixel = findViewById(R.id.tv_seek_1);
        mTvSeekColor = findViewById(R.id.tv_seek_2);

        // The labels show the defaults that initData assigns to pixelWith and maxColor.
        mTvSeekPixel.setText(String.valueOf(60));
        mTvSeekColor.setText(String.valueOf(32));

        mSbPixel = findViewById(R.id.seek_bar_1);
        mSbColor = findViewById(R.id.seek_bar_2);

        mSbPixel.setOnSeekBarChangeListener(this);
        mSbColor.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        pixelWith = 60;
        maxColor = 32;

        mSourceBitmap = BitmapFactory.decodeFile(imageName);

        // The quantizer is constructed from a fixed 100x100 copy, whatever cell count is chosen.
        Bitmap quantizerBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 100, 100, true);

        try {
            pnnQuantizer = new PnnLABQuantizer(quantizerBitmap);
        } catch (Exception e) {
        }

        // Scaling runs first, so mScaleBitmap and a preview exist before the asynchronous quantize
        // replaces them.
        changeBitmapSize(pixelWith);
        changeBitmapColorIndex(maxColor);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_ok).setOnClickListener(this);

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reset_image;
    }

    private String saveCustomBitmapToFile(Bitmap bitmap) {
        String fileName;
        // The timestamp keeps names distinct between calls; the bare name, relative to
        // getFilesDir, is what gets returned and stored.
        fileName = "freedom_image" + System.currentTimeMillis()+".png";
        FileOutputStream fos = null;
        try {
            File file  = new File(this.getFilesDir(), fileName);
            if (file.exists()){
                file.delete();
            }
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by compress.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (Exception ignore) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
        }

        return fileName;
    }

    private void showProgressBar(){
        if (mProgressBar != null){
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar(){
        if (mProgressBar != null){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()){
            case R.id.seek_bar_1:
                // For example, progress 3 gives 70 cells per side.
                pixelWith = 40 + progress * 10;
                mTvSeekPixel.setText(String.valueOf(pixelWith));
                break;
            case R.id.seek_bar_2:
                maxColor = 16 + progress;
                mTvSeekColor.setText(String.valueOf(maxColor));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A cell-count change rescales and then requantizes; a color change only requantizes at
        // the current width.
        switch (seekBar.getId()){
            case R.id.seek_bar_1:
                changeBitmapSize(pixelWith);
                changeBitmapColorIndex(maxColor);
                break;
            case R.id.seek_bar_2:
                changeBitmapColorIndex(maxColor);
                break;
        }
    }

    private void changeBitmapSize(int size){
        showProgressBar();
        // A filtered scale gives an unquantized preview right away, until the quantize result
        // arrives.
        mScaleBitmap = Bitmap.createScaledBitmap(mSourceBitmap, size, size, true);
        hideProgressBar();
        if (mIvResult != null){
            mIvResult.setImageBitmap(getGreyBitmap(mScaleBitmap));
        }
    }

    private void changeBitmapColorIndex(int index){
        showProgressBar();
        // Disposing the pending request drops its result, so a slower, stale run cannot overwrite
        // a newer preview.
        if (disposable != null) {
            disposable.dispose();
        }
        // The width is captured now, so a later slider move cannot change the size this request
        // uses.
        final int width = pixelWith;
        Observable.just(index).map(integer -> {
            // 释放空间
            pnnQuantizer.release();
            // 设置图片的宽度设置为颜色序列缩减后的bitmap宽度
            pnnQuantizer.setBitmapWith(width);
            // 生成颜色序列
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(mSourceBitmap,
                    width, width, true);
            // The shared quantizer is reused: it is released, resized to width, fed a fresh
            // width-by-width copy, then converted to the requested color count.
            pnnQuantizer.fromBitmap(scaleBitmap);
            // The temporary copy is recycled once the quantizer has read it.
            scaleBitmap.recycle();
            Bitmap convertBitmap = pnnQuantizer.convert(integer, true);
            // Replaces mScaleBitmap from the background thread with the quantized result, which is
            // what the OK button saves.
            mScaleBitmap = convertBitmap;
            return getGreyBitmap(convertBitmap);
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        hideProgressBar();
                        if (mIvResult != null) {
                            mIvResult.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the overlay is hidden and the preview keeps its previous image.
                        hideProgressBar();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Bitmap getGreyBitmap(Bitmap bitmap){
        // 生成图片的边长
        float increase = getResources().getDimension(R.dimen.dp_320);

        // Output pixels per cell; for example, 320dp at 3x density is 960px, so 60 cells give 16px
        // each.
        float multiple = increase / bitmap.getWidth();
        // 预算出来完成生成用的bitmap对应的长度和宽度
        int len = (int) (increase + 0.5f);
        // RGB_565 has no alpha, so the white fill below serves as the background.
        mResultBitmap = Bitmap.createBitmap(len, len, Bitmap.Config.RGB_565);
        Paint mPaint = new Paint(); // 绘制所有的点
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setFilterBitmap(false);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Canvas canvas = new Canvas(mResultBitmap);
        canvas.drawColor(Color.WHITE);
        // Gray colors in row-major order; white entries are skipped and show the background.
        int[] colors = BitmapTool.generateGrayBitmap(bitmap);
        for (int x = 0; x < w; ++x) {
            for (int y = 0; y < h; ++y) {
                // For example, with w = 60, cell (2, 1) is at index 1 * 60 + 2 = 62.
                int pos = y * w + x;
                if (colors[pos] != Color.WHITE) {
                    mPaint.setColor(colors[pos]);
                    float fy = y * multiple;
                    float fx = x * multiple;
                    canvas.drawRect(fx, fy, fx + multiple, fy + multiple, mPaint);
                }
            }
        }

        return mResultBitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_ok:
                // Saves at cell resolution, not the 320dp preview, and only once a scaled or
                // quantized bitmap exists.
                if (mScaleBitmap != null) {
                    String path = saveCustomBitmapToFile(mScaleBitmap);

                    // 数据库插入数据
                    List<UserOfflineWork> lstSrc = new ArrayList<>();
                    UserOfflineWork userOfflineWork = new UserOfflineWork();
                    userOfflineWork.setFilename(path);
                    lstSrc.add(userOfflineWork);
                    GreenDaoUtils.insertData(lstSrc);
                    EditActivity.launch(this, path, 10);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Bitmaps are recycled and any pending quantize is disposed before super.onDestroy.
        if (mSourceBitmap != null){
            mSourceBitmap.recycle();
        }
        if (mScaleBitmap != null){
            mScaleBitmap.recycle();
        }
        if (disposable != null){
            disposable.dispose();
        }
        if (mResultBitmap != null) {
            mResultBitmap.recycle();
        }
        super.onDestroy();

    }
}
