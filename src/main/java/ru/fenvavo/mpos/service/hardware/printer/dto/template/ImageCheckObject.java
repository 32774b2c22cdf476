/*
 * Template element carrying an Android Bitmap to print; getType() reports Image.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

import android.graphics.Bitmap;

public final class ImageCheckObject extends BaseCheckObject {

    private final Bitmap bitmap;

    /**
     * Keeps the given Bitmap reference with no copy and no null check.
     */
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

}
