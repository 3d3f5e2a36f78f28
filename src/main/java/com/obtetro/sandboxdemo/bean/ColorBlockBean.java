/*
 * Colour-block record pairing a colour key with its block count; compareTo sorts blocks by
 * descending count.
 */
package com.obtetro.sandboxdemo.bean;

//颜色块
//key 颜色值
//blockCount 色块数量
public class ColorBlockBean implements Comparable<ColorBlockBean> {

    private int index;
    private int key;
    private int blockCount;
    private int adapterPosition;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ColorBlockBean() {

    }

    public ColorBlockBean(int key, int blockCount) {
        this.key = key;
        this.blockCount = blockCount;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }


    /**
     * The comparison is reversed. If this.blockCount is 3 and obj's is 5, it returns 1, so a sort
     * puts larger counts first. Equal counts return 0.
     */
    @Override
    public int compareTo(ColorBlockBean obj) {
        return obj.getBlockCount() > this.blockCount ? 1 : (obj.getBlockCount() < this.blockCount ? -1 : 0);
    }
}
