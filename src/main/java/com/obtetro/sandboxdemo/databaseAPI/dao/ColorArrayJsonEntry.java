/*
 * Pairs one shape index with a color value.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

public class ColorArrayJsonEntry {
    private int shapeIndex;
    private int color;

    public ColorArrayJsonEntry(int drawingIndex, int color) {
        this.shapeIndex = drawingIndex;
        this.color = color;
    }
}
