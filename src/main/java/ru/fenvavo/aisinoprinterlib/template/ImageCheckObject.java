/*
 * Wraps a Bitmap as an Image item, keeping the reference it was given; getType reports Image.
 */
package ru.fenvavo.aisinoprinterlib.template;

import android.graphics.Bitmap;

public final class ImageCheckObject extends BaseCheckObject {

  private final Bitmap bitmap;

  public ImageCheckObject(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  @Override
  public PrintedCheckObject getType() {
    return PrintedCheckObject.Image;
  }

  @Override
  public String toString() {
    return "ImageCheckObject{" +
        "bitmap=" + bitmap +
        '}';
  }
}
