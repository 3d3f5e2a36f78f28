/*
 * Reduces an image to at most a given number of colours. Pixels are first bucketed by the top 4
 * bits of each RGB channel into at most 4096 groups, each holding a pixel count and its mean Lab
 * and RGB colour. Groups are then merged pairwise, the cheapest pair first by Ward cost in Lab,
 * and each group keeps a cached nearest neighbour and cost. Finally every pixel is mapped to the
 * palette colour closest in Lab, optionally with Floyd-Steinberg error diffusion. Group state
 * lives in parallel arrays indexed by group number, which are rebuilt by each convert.
 */
package com.obtetro.sandboxdemo.tools.colorUtils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

/**
 * 颜色缩减: 先把图片的颜色按每通道高 4 位分组成直方图, 再在 Lab 空间里两两合并代价最小的最近邻组 (PNN),
 * 直到只剩要求的颜色数, 最后把每个像素换成调色板里 Lab 距离最近的颜色 (可选 Floyd-Steinberg 抖动)
 */
public class PnnLABQuantizer {

    /**
     * Inverse sRGB transfer curve, indexed by channel value 0..255: 0 maps to 0.0 and 255 maps to
     * 1.0.
     */
    private static final double[] LINEAR = new double[256]; // sRGB -> 线性值

    static {
        for (int i = 0; i < 256; i++) {
            double c = i / 255.0;
            LINEAR[i] = c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
        }
    }

    private int[] pixels;
    /**
     * Used in convert to split the pixel array into rows. fromBitmap does not update it, so after
     * loading a bitmap of another width, setBitmapWith must be called.
     */
    private int bitmapWidth;

    // 每组: 像素数, Lab 均值, RGB 均值, 最近邻和合并代价
    private double[] count;
    private double[] meanL, meanA, meanB;
    private double[] meanR, meanG, meanBl;
    /**
     * Index of the cheapest group to merge with; -1 while no other group remains.
     */
    private int[] nearest;
    private double[] cost;
    private boolean[] removed;
    private int groupCount;

    public PnnLABQuantizer(Bitmap bitmap) {
        bitmapWidth = bitmap.getWidth();
        fromBitmap(bitmap);
    }

    public void setBitmapWith(int width) {
        bitmapWidth = width;
    }

    public void fromBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * After this, fromBitmap must run again before convert, because convert reads pixels.
     */
    public void release() {
        pixels = null;
        count = meanL = meanA = meanB = meanR = meanG = meanBl = cost = null;
        nearest = null;
        removed = null;
    }

    /**
     * @param nMaxColors 最多保留的颜色数
     * @param dither     是否做 Floyd-Steinberg 抖动
     */
    public Bitmap convert(int nMaxColors, boolean dither) {
        // Every convert rebuilds the histogram from the pixels, so a previous call's merges are
        // discarded.
        buildHistogram();
        for (int i = 0; i < groupCount; i++) {
            findNearest(i);
        }
        int left = groupCount;
        // Each pass merges exactly one pair, so the loop runs groupCount - nMaxColors times.
        while (left > nMaxColors) {
            int a = -1;
            for (int i = 0; i < groupCount; i++) {
                // Picks the live group with the lowest cached cost; on ties the lowest index wins.
                if (!removed[i] && (a < 0 || cost[i] < cost[a])) {
                    a = i;
                }
            }
            int b = nearest[a];
            double n = count[a] + count[b];
            // Means are weighted by pixel count. Example: L values of 40 with 1 pixel and 60 with
            // 3 pixels merge to (40 + 180) / 4 = 55.
            meanL[a] = (meanL[a] * count[a] + meanL[b] * count[b]) / n;
            meanA[a] = (meanA[a] * count[a] + meanA[b] * count[b]) / n;
            meanB[a] = (meanB[a] * count[a] + meanB[b] * count[b]) / n;
            meanR[a] = (meanR[a] * count[a] + meanR[b] * count[b]) / n;
            meanG[a] = (meanG[a] * count[a] + meanG[b] * count[b]) / n;
            meanBl[a] = (meanBl[a] * count[a] + meanBl[b] * count[b]) / n;
            count[a] = n;
            // Group b keeps its index but is skipped from now on; group a stands for the merged
            // pair.
            removed[b] = true;
            left--;
            for (int j = 0; j < groupCount; j++) {
                if (removed[j] || j == a) {
                    continue;
                }
                // A cached neighbour that was a or b is no longer valid, so a full rescan is
                // needed. For the other groups, their neighbour is unchanged and a is the only
                // group whose distance moved, so one comparison keeps the cache correct.
                if (nearest[j] == a || nearest[j] == b) {
                    findNearest(j);
                } else {
                    double d = mergeCost(j, a);
                    if (d < cost[j]) {
                        cost[j] = d;
                        nearest[j] = a;
                    }
                }
            }
            // The merged group's own neighbour is rescanned last, after all the other caches are
            // consistent.
            findNearest(a);
        }

        // 调色板
        int[] palette = new int[left];
        double[][] paletteLab = new double[left][];
        int k = 0;
        for (int i = 0; i < groupCount; i++) {
            if (!removed[i]) {
                // Palette entries follow group index order and are always opaque, because
                // Color.rgb sets alpha to 255 and the source alpha is not used.
                palette[k] = Color.rgb((int) Math.round(meanR[i]), (int) Math.round(meanG[i]), (int) Math.round(meanBl[i]));
                paletteLab[k] = new double[]{meanL[i], meanA[i], meanB[i]};
                k++;
            }
        }

        int w = bitmapWidth;
        // Assumes pixels.length is a multiple of bitmapWidth; any remainder is dropped.
        int h = pixels.length / w;
        int[] result = new int[w * h];
        // Three float errors per pixel, one per R, G and B, holding error pushed forward from
        // pixels already processed.
        float[] error = dither ? new float[w * h * 3] : null;
        double[] lab = new double[3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pos = y * w + x;
                int p = pixels[pos];
                int r = Color.red(p);
                int g = Color.green(p);
                int b = Color.blue(p);
                if (dither) {
                    // The accumulated error is added before matching, and the result is clamped
                    // back into 0..255.
                    r = clamp(r + error[pos * 3]);
                    g = clamp(g + error[pos * 3 + 1]);
                    b = clamp(b + error[pos * 3 + 2]);
                }
                toLab(r, g, b, lab);
                int best = 0;
                double bestDistance = Double.MAX_VALUE;
                // Linear search over the palette using squared Lab distance; no square root is
                // needed to find the minimum.
                for (int i = 0; i < left; i++) {
                    double dl = lab[0] - paletteLab[i][0];
                    double da = lab[1] - paletteLab[i][1];
                    double db = lab[2] - paletteLab[i][2];
                    double d = dl * dl + da * da + db * db;
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = i;
                    }
                }
                int q = palette[best];
                result[pos] = q;
                if (dither) {
                    // The error is measured in RGB against the chosen palette colour and is
                    // carried into later pixels.
                    float er = r - Color.red(q);
                    float eg = g - Color.green(q);
                    float eb = b - Color.blue(q);
                    // Floyd-Steinberg weights 7, 3, 5 and 1 sixteenths to the right, lower-left,
                    // below and lower-right neighbours; the weights add up to 1.
                    spread(error, x + 1, y, w, h, er, eg, eb, 7 / 16f);
                    spread(error, x - 1, y + 1, w, h, er, eg, eb, 3 / 16f);
                    spread(error, x, y + 1, w, h, er, eg, eb, 5 / 16f);
                    spread(error, x + 1, y + 1, w, h, er, eg, eb, 1 / 16f);
                }
            }
        }
        return Bitmap.createBitmap(result, w, h, Bitmap.Config.ARGB_8888);
    }

    private void buildHistogram() {
        int[] groupOfBin = new int[4096];
        Arrays.fill(groupOfBin, -1);
        count = new double[4096];
        meanL = new double[4096];
        meanA = new double[4096];
        meanB = new double[4096];
        meanR = new double[4096];
        meanG = new double[4096];
        meanBl = new double[4096];
        groupCount = 0;
        double[] lab = new double[3];
        for (int p : pixels) {
            // Packs the top nibble of red, green and blue into a 12-bit bin number; alpha is
            // ignored. Example: 0xFF3A7BC4 gives 0x300 | 0x70 | 0xC = 0x37C = 892.
            int bin = ((p >> 12) & 0xF00) | ((p >> 8) & 0xF0) | ((p >> 4) & 0xF);
            int i = groupOfBin[bin];
            if (i < 0) {
                // Group numbers are handed out in order of first appearance, so groupCount never
                // exceeds 4096.
                i = groupCount++;
                groupOfBin[bin] = i;
            }
            int r = Color.red(p);
            int g = Color.green(p);
            int b = Color.blue(p);
            toLab(r, g, b, lab);
            count[i]++;
            // Sums are collected first and divided by the counts in the loop below.
            meanL[i] += lab[0];
            meanA[i] += lab[1];
            meanB[i] += lab[2];
            meanR[i] += r;
            meanG[i] += g;
            meanBl[i] += b;
        }
        for (int i = 0; i < groupCount; i++) {
            meanL[i] /= count[i];
            meanA[i] /= count[i];
            meanB[i] /= count[i];
            meanR[i] /= count[i];
            meanG[i] /= count[i];
            meanBl[i] /= count[i];
        }
        // Sized to the groups actually present; removed starts all false.
        nearest = new int[groupCount];
        cost = new double[groupCount];
        removed = new boolean[groupCount];
    }

    private void findNearest(int i) {
        nearest[i] = -1;
        cost[i] = Double.MAX_VALUE;
        for (int j = 0; j < groupCount; j++) {
            if (j == i || removed[j]) {
                continue;
            }
            double d = mergeCost(i, j);
            if (d < cost[i]) {
                cost[i] = d;
                nearest[i] = j;
            }
        }
    }

    /**
     * 合并两组后误差平方和的增量
     */
    private double mergeCost(int i, int j) {
        double dl = meanL[i] - meanL[j];
        double da = meanA[i] - meanA[j];
        double db = meanB[i] - meanB[j];
        // Ward cost: the rise in total squared Lab error when two groups merge. Example: counts 1
        // and 3 with a squared distance of 4 give 1 * 3 / 4 * 4 = 3, so large groups that are far
        // apart cost the most.
        return count[i] * count[j] / (count[i] + count[j]) * (dl * dl + da * da + db * db);
    }

    private static void toLab(int r, int g, int b, double[] out) {
        double lr = LINEAR[r];
        double lg = LINEAR[g];
        double lb = LINEAR[b];
        // Linear sRGB to CIE XYZ using the D65 matrix, with X and Z divided by the D65 white point
        // so that white gives x = y = z ≈ 1 and L = 100.
        double x = (0.4124 * lr + 0.3576 * lg + 0.1805 * lb) / 0.95047;
        double y = 0.2126 * lr + 0.7152 * lg + 0.0722 * lb;
        double z = (0.0193 * lr + 0.1192 * lg + 0.9505 * lb) / 1.08883;
        double fx = labF(x);
        double fy = labF(y);
        double fz = labF(z);
        out[0] = 116 * fy - 16;
        out[1] = 500 * (fx - fy);
        out[2] = 200 * (fy - fz);
    }

    private static double labF(double t) {
        // The CIE Lab function: a cube root above epsilon = 216/24389, and its linear segment
        // kappa/116 * t + 16/116 below it.
        return t > 216.0 / 24389 ? Math.cbrt(t) : (24389.0 / 27 * t + 16) / 116;
    }

    private static int clamp(float v) {
        // Rounds to the nearest integer and bounds the result to 0..255.
        return v < 0 ? 0 : (v > 255 ? 255 : Math.round(v));
    }

    private static void spread(float[] error, int x, int y, int w, int h, float er, float eg, float eb, float factor) {
        // Targets outside the image are dropped; y never goes negative because error only moves
        // right and down.
        if (x < 0 || x >= w || y >= h) {
            return;
        }
        int pos = (y * w + x) * 3;
        error[pos] += er * factor;
        error[pos + 1] += eg * factor;
        error[pos + 2] += eb * factor;
    }
}
