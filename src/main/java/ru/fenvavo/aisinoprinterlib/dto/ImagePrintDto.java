/*
 * Plain holder for five values (typeface, width, height, left margin and a text string) set once
 * by the constructor and read through getters; no setters exist, and no range or null checks are
 * applied.
 */
package ru.fenvavo.aisinoprinterlib.dto;

public class ImagePrintDto {
    private int typeface;
    private int width;
    private int height;
    private int leftMargin;
    private String text;

    public ImagePrintDto(int typeface, int width, int height, int leftMargin, String text) {
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.leftMargin = leftMargin;
        this.text = text;
    }

    public int getTypeface() {
        return typeface;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public String getText() {
        return text;
    }
}
