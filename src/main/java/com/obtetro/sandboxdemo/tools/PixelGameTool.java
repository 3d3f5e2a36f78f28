/*
 * Turns a small bitmap into a grid of numbered squares for a color-by-number board, then restores
 * a player's saved progress from the database. Either setBitmapSource overload reads the pixels
 * and a grayscale copy, sizes each square so the image width fills the device width, and builds
 * one ColorBean per pixel keyed by its row-major index. A square's number comes from the
 * color-to-number map, which must be set through setColorMapSparseIntArray before loading; without
 * it the bean list and map stay empty. Saved draw colors and click order are then applied by
 * getColorFromDataBase, and the board is read back through the getters.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.SparseIntArray;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obtetro.sandboxdemo.bean.ColorBean;
import com.obtetro.sandboxdemo.bean.ColorBlockBean;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PixelGameTool {

    /**
     * Original ARGB color of each pixel, indexed as y * width + x; the number lookups use these
     * raw values, transparent ones included.
     */
    private int[] pixels;
    /**
     * Grayscale counterpart of pixels, indexed the same way.
     */
    private int[] grayLevelPixels;

    private String bitmapFileName;
    private int width;
    private int height;

    /**
     * Side length in screen pixels of one square; for example a device width of 1080 and a
     * 54-pixel-wide bitmap give 20.
     */
    private float squareSize;

    private ArrayList<ColorBean> colorBeanArrayList;
    private HashMap<Integer,ColorBean> mColorBeanHashMap;

    /**
     * Square indexes restored from the saved click list, in stored order; the getter hands out
     * this same list.
     */
    private ArrayList<Integer> clickSquareList;

    /**
     * Maps an original pixel color to its number; SparseIntArray.get returns 0 for a missing
     * color, so 0 means the square carries no number.
     */
    private SparseIntArray colorMapSparseIntArray;


    private List<ColorBlockBean> colorBlockBeanArrayList;


    private float minScale;

    /**
     * Builds the board from an in-memory bitmap without recycling it. It replaces the three
     * collections first, so a second call discards the previous board.
     */
    public void setBitmapSource(Bitmap bitmap, String bitmapFileName){
        colorBeanArrayList = new ArrayList<>();
        mColorBeanHashMap = new HashMap<>();
        clickSquareList = new ArrayList<>();

        this.bitmapFileName = bitmapFileName;
        this.grayLevelPixels = BitmapTool.generateGrayBitmap(bitmap);
        this.pixels = BitmapTool.getPixelsFromBitmap(bitmap);

        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // Height uses the same factor, so squares stay square while the bitmap's full width spans
        // the value from Utils.getDeviceWidth().
        squareSize = (float)Utils.getDeviceWidth() / this.width;

        // Walks column by column, so the list is in x-major order while the map key is the
        // row-major index.
        for (int indexX = 0; indexX < width; indexX ++){
            for (int indesY = 0; indesY < height; indesY++){
                // For x = 3, y = 2 and width 54, index = 2 * 54 + 3 = 111.
                int index = indesY * width + indexX;

                // Transparent pixels show as white in both the color and gray values, but the
                // number lookup below still uses the raw pixel.
                int color = pixels[index] == Color.TRANSPARENT ? Color.WHITE : pixels[index];
                int grayLevel = grayLevelPixels[index] == Color.TRANSPARENT ? Color.WHITE : grayLevelPixels[index];
                if (colorMapSparseIntArray != null) {
                    // The square spans from (x * squareSize, y * squareSize) to one squareSize
                    // further on both axes; with squareSize 20, pixel (3, 2) gets the rectangle
                    // (60, 40, 80, 60) and the corner (60, 40).
                    ColorBean colorBean = new ColorBean(colorMapSparseIntArray.get(pixels[index]), color, grayLevel, index, 0, new RectF(indexX * squareSize, indesY * squareSize
                            , indexX * squareSize + squareSize, indesY * squareSize + squareSize), indexX * squareSize, indesY * squareSize);
                    // uncolored squares show the numbers of their numbered neighbours
                    if (colorMapSparseIntArray.get(pixels[index]) == 0) {
                        // Both horizontal checks require an interior column, so squares in the
                        // first or last column record neither a left nor a right number; this also
                        // keeps index - 1 and index + 1 inside the array and on the same row.
                        if (indexX > 0 && indexX < width - 1) {
                            if (colorMapSparseIntArray.get(pixels[index - 1]) > 0) {
                                colorBean.setColorNumLeft(colorMapSparseIntArray.get(pixels[index - 1]));
                            }
                        }
                        if (indexX > 0 && indexX < width - 1) {
                            if (colorMapSparseIntArray.get(pixels[index + 1]) > 0) {
                                colorBean.setColorNumRight(colorMapSparseIntArray.get(pixels[index + 1]));
                            }
                        }
                        // Likewise only interior rows record top and bottom numbers, which keeps
                        // index - width and index + width within the array.
                        if (indesY > 0 && indesY < height - 1) {
                            if (colorMapSparseIntArray.get(pixels[index - width]) > 0) {
                                colorBean.setColorNumTop(colorMapSparseIntArray.get(pixels[index - width]));
                            }
                        }
                        if (indesY > 0 && indesY < height - 1) {
                            if (colorMapSparseIntArray.get(pixels[index + width]) > 0) {
                                colorBean.setColorNumBottom(colorMapSparseIntArray.get(pixels[index + width]));
                            }
                        }
                    }
                    colorBean.setShapexIndex(index);
                    // The map lets saved progress reach a square by its index directly.
                    mColorBeanHashMap.put(index, colorBean);
                    colorBeanArrayList.add(colorBean);
                }

            }
        }

        minScale = 1f;

        // Must run after the map is filled, since it looks squares up by index.
        getColorFromDataBase();
    }

    /**
     * Same board construction as the Bitmap overload, but it decodes the image itself by file name
     * and recycles it once the pixel arrays are taken.
     */
    public void setBitmapSource(String bitmapFileName, Context context){
        colorBeanArrayList = new ArrayList<>();
        mColorBeanHashMap = new HashMap<>();
        clickSquareList = new ArrayList<>();

        this.bitmapFileName = bitmapFileName;
        // Tries the online copy, then the name under offlinework/, then the bare name, then a
        // fixed bundled image, stopping at the first that decodes to a non-null bitmap.
        Bitmap drawBitmap = BitmapTool.decodeOnlineFile(bitmapFileName,context,1);
        if (drawBitmap == null){
            drawBitmap = BitmapTool.decodeOfflineFile("offlinework/" + bitmapFileName, context);
        }
        if (drawBitmap == null){
            drawBitmap = BitmapTool.decodeOfflineFile(bitmapFileName,context);
        }
        if (drawBitmap == null){
            drawBitmap = BitmapTool.decodeOfflineFile("offlinework/03100140-std.png", context);
        }

        this.grayLevelPixels = BitmapTool.generateGrayBitmap(drawBitmap);
        this.pixels = BitmapTool.getPixelsFromBitmap(drawBitmap);

        this.width = drawBitmap.getWidth();
        this.height = drawBitmap.getHeight();

        // Recycled only after the pixels, gray values and size are read, since a recycled bitmap's
        // pixel data can no longer be read.
        drawBitmap.recycle();

        squareSize = (float)Utils.getDeviceWidth() / this.width;

        // Per-square construction identical to the other overload; a change to one loop must be
        // made in both.
        for (int indexX = 0; indexX < width; indexX ++){
            for (int indesY = 0; indesY < height; indesY++){
                int index = indesY * width + indexX;

                int color = pixels[index] == Color.TRANSPARENT ? Color.WHITE : pixels[index];
                int grayLevel = grayLevelPixels[index] == Color.TRANSPARENT ? Color.WHITE : grayLevelPixels[index];
                if (colorMapSparseIntArray != null) {
                    ColorBean colorBean = new ColorBean(colorMapSparseIntArray.get(pixels[index]), color, grayLevel, index, 0, new RectF(indexX * squareSize, indesY * squareSize
                            , indexX * squareSize + squareSize, indesY * squareSize + squareSize), indexX * squareSize, indesY * squareSize);
                    // uncolored squares show the numbers of their numbered neighbours
                    if (colorMapSparseIntArray.get(pixels[index]) == 0) {
                        if (indexX > 0 && indexX < width - 1) {
                            if (colorMapSparseIntArray.get(pixels[index - 1]) > 0) {
                                colorBean.setColorNumLeft(colorMapSparseIntArray.get(pixels[index - 1]));
                            }
                        }
                        if (indexX > 0 && indexX < width - 1) {
                            if (colorMapSparseIntArray.get(pixels[index + 1]) > 0) {
                                colorBean.setColorNumRight(colorMapSparseIntArray.get(pixels[index + 1]));
                            }
                        }
                        if (indesY > 0 && indesY < height - 1) {
                            if (colorMapSparseIntArray.get(pixels[index - width]) > 0) {
                                colorBean.setColorNumTop(colorMapSparseIntArray.get(pixels[index - width]));
                            }
                        }
                        if (indesY > 0 && indesY < height - 1) {
                            if (colorMapSparseIntArray.get(pixels[index + width]) > 0) {
                                colorBean.setColorNumBottom(colorMapSparseIntArray.get(pixels[index + width]));
                            }
                        }
                    }
                    colorBean.setShapexIndex(index);
                    mColorBeanHashMap.put(index, colorBean);
                    colorBeanArrayList.add(colorBean);
                }

            }
        }

        minScale = 1f;

        getColorFromDataBase();
    }

    /**
     * Progress is stored under the file name plus the suffix "finish". The color JSON is an object
     * from square index string to draw color; the click JSON is an array of square indexes.
     */
    private void getColorFromDataBase(){
        UserColorProperty userColorProperty = GreenDaoUtils.findUserWork(bitmapFileName + "finish");
        if (userColorProperty != null){
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                // Jackson returns whole numbers within int range as Integer, so ARGB colors,
                // negative ones included, unbox into int.
                HashMap<String, Integer> hashMap = objectMapper.readValue(userColorProperty.getColorJson(), HashMap.class);
                for (Map.Entry<String, Integer> entry : hashMap.entrySet()){
                    String shapeIndex = entry.getKey();
                    int drawColor = entry.getValue();
                    int index = Integer.valueOf(shapeIndex);
                    // Each key must parse as an integer and name a square present in the map.
                    mColorBeanHashMap.get(index).setDrawColor(drawColor);
                }

                // Restored clicks are appended to the list created by setBitmapSource.
                ArrayList arrayList = objectMapper.readValue(userColorProperty.getClickJson(),ArrayList.class);
                for (int i = 0; i < arrayList.size(); i++){
                    clickSquareList.add((Integer) arrayList.get(i));
                }

            }catch (Exception e){
                // Any parse or lookup failure is logged and ends the restore; colors already
                // applied before it stay.
                LogUtils.Loge("database",e.getMessage());
            }
        }

    }

    /**
     * Must be called before setBitmapSource for any squares to be built.
     */
    public void setColorMapSparseIntArray(SparseIntArray colorMapSparseIntArray) {
        this.colorMapSparseIntArray = colorMapSparseIntArray;
    }

    public SparseIntArray getColorMapSparseIntArray() {
        return colorMapSparseIntArray;
    }

    public void setColorBlockBeanList(List<ColorBlockBean> colorBlockBeanArrayList){
        this.colorBlockBeanArrayList = colorBlockBeanArrayList;
    }

    public List<ColorBlockBean> getColorBlockBeanList(){
        return this.colorBlockBeanArrayList;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBitmapFileName(){
        return bitmapFileName;
    }

    /**
     * Returns the live list, so the caller's changes alter this board's state.
     */
    public ArrayList<Integer> getClickSquareList(){
        return this.clickSquareList;
    }

    public ArrayList<ColorBean> getColorBeanArrayList() {
        return colorBeanArrayList;
    }

    public HashMap<Integer, ColorBean> getmColorBeanHashMap() {
        return mColorBeanHashMap;
    }

    public float getSquareSize() {
        return squareSize;
    }

    public float getMinScale() {
        return minScale;
    }
}
