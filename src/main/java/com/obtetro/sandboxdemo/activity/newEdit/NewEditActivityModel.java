/*
 * Builds the paint data for one template off the main thread. It decodes the template's PNG,
 * counts its colors, numbers them and packs everything into a PixelGameTool. The result is
 * delivered to the caller's callback on the main thread, and the presenter's callback forwards it
 * to the view.
 */
package com.obtetro.sandboxdemo.activity.newEdit;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.bean.ColorBlockBean;
import com.obtetro.sandboxdemo.bean.TemplateBean;
import com.obtetro.sandboxdemo.tools.BitmapTool;
import com.obtetro.sandboxdemo.tools.PixelGameTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;

public class NewEditActivityModel implements NewEditActivityContract.Model {
    @Override
    public void getPixelBitmapData(TemplateBean offlineWork, CallBack<PixelGameTool> callBack) {
        // The decode and color work runs inside map, which subscribeOn places on the IO scheduler;
        // observeOn then moves onNext, and so the callback, to the main thread.
        Observable.just(offlineWork)
                .map(work -> {
                    Bitmap bitmap = BitmapTool.decodeOfflineFile("offlinework/" + work.getName() + ".png", App.getInstance());
                    PixelGameTool pixelGameTool = new PixelGameTool();
                    // If decoding yields null, the PixelGameTool is returned with no colors, map
                    // or bitmap set, and it still reaches the callback.
                    if (bitmap != null) {
                        // Each entry of colorPoint becomes one ColorBlockBean built from its key
                        // and value; AdapterBasicColor later draws the key as the swatch color.
                        SparseIntArray colorPoint = BitmapTool.getColorFromBitmap(bitmap);
                        ArrayList<ColorBlockBean> colorList = new ArrayList<>();
                        for (int i = 0; i < colorPoint.size(); i++) {
                            ColorBlockBean colorBlockBean = new ColorBlockBean(colorPoint.keyAt(i), colorPoint.valueAt(i));
                            colorList.add(colorBlockBean);
                        }
                        // The order set by ColorBlockBean's own comparison decides the numbers
                        // handed out below.
                        Collections.sort(colorList);
                        SparseIntArray sparseIntArray = new SparseIntArray();
                        // Numbers are 1-based in list order. With three sorted colors A, B and C,
                        // the beans get indices 1, 2 and 3, and the map holds A→1, B→2, C→3, so a
                        // color can be looked up to its number.
                        for (int i = 0; i < colorList.size(); i++) {
                            colorList.get(i).setIndex(i + 1);
                            sparseIntArray.put(colorList.get(i).getKey(), i + 1);
                        }
                        pixelGameTool.setColorBlockBeanList(colorList);
                        pixelGameTool.setColorMapSparseIntArray(sparseIntArray);
                        pixelGameTool.setBitmapSource(bitmap, work.getName() + ".png");
                    }
                    return pixelGameTool;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PixelGameTool>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PixelGameTool pixelGameTool) {
                        if (callBack != null) callBack.onSuccess(pixelGameTool);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
