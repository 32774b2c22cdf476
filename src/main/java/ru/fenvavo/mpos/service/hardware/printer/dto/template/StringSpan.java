/*
 * Immutable styled text line for a printing template, created through Builder. The builder's
 * constructor fixes the text, and every other property has a default that setters may override
 * before build().
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

import io.reactivex.annotations.NonNull;

public final class StringSpan {

  private final String text;
  private final TextStyle textStyle;
  private final int fontSize;
  private final Align alignment;
  private final int grayLevel;
  private final boolean isInvert;
  private final int lineHeight;
  private final int leftMargin;

  private StringSpan(Builder builder) {
    text = builder.text;
    textStyle = builder.textStyle;
    fontSize = builder.fontSize;
    alignment = builder.alignment;
    grayLevel = builder.grayLevel;
    isInvert = builder.isInvert;
    lineHeight = builder.lineHeight;
    leftMargin = builder.leftMargin;
  }

  public boolean isInvert() {
    return isInvert;
  }

  public int getLineHeight() {
    return lineHeight;
  }

  public int getLeftMargin() {
    return leftMargin;
  }

  public TextStyle getTextStyle() {
    return textStyle;
  }

  public int getFontSize() {
    return fontSize;
  }

  public Align getAlignment() {
    return alignment;
  }

  public int getGrayLevel() {
    return grayLevel;
  }

  public String getText() {
    return text;
  }

  public static class Builder {

    /**
     * The only required value, so it is final and set in the constructor; it is not checked for
     * null or empty.
     */
    private final String text;
    private boolean isInvert;
    private int lineHeight;
    private int leftMargin;
    /**
     * Defaults when no setter is called: Normal style, font size 22, Left alignment and gray level
     * 0.
     */
    private TextStyle textStyle = TextStyle.Normal;
    private int fontSize = 22;
    private Align alignment = Align.Left;
    private int grayLevel = 0;

    /**
     * Also sets the remaining defaults: no inversion, line height 60 and left margin 10; e.g. new
     * Builder("Total").build() yields those values with the text "Total".
     */
    public Builder(String s) {
      this.text = s;
      isInvert = false;
      lineHeight = 60;
      leftMargin = 10;
    }

    public Builder leftMargin(int leftMargin) {
      this.leftMargin = leftMargin;
      return this;
    }

    public Builder lineHeight(int lineHeight) {
      this.lineHeight = lineHeight;
      return this;
    }

    public Builder isInvert(boolean isInvert) {
      this.isInvert = isInvert;
      return this;
    }

    public Builder textStyle(@NonNull TextStyle textStyle) {
      this.textStyle = textStyle;
      return this;
    }

    public Builder fontSize(int fontSize) {
      this.fontSize = fontSize;
      return this;
    }

    public Builder alignment(@NonNull Align alignment) {
      this.alignment = alignment;
      return this;
    }

    /**
     * Stores the value without a range check; the default is 0.
     */
    public Builder graylevel(int grayLevel) {
      this.grayLevel = grayLevel;
      return this;
    }

    public StringSpan build() {
      return new StringSpan(this);
    }

  }
}
