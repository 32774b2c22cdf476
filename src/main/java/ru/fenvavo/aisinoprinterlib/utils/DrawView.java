/*
 * Renders one line of text into a new bitmap that is 400 pixels wide and backgroundHeight pixels
 * tall. It draws the text in white on a transparent background. The font comes from the path that
 * the printer manager supplies, through TypefaceFactory. The text is centered vertically and
 * starts leftMargin pixels from the left. It is not wrapped, so anything past the 400-pixel width
 * is clipped.
 */
package ru.fenvavo.aisinoprinterlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;

/**
 * Класс для рисования битмапов с текстом произвольным шрифтом
 */
public class DrawView {
    private Context context;
    private String text;
    private int backgroundHeight;
    private int typefaceHeight;
    private int leftMargin;
    private AisinoPrinterManager aisinoPrinterManager;

    /**
     * One Paint is shared by every call to onDraw; each call sets its color, size and typeface
     * again before drawing.
     */
    private Paint paint = new Paint();

    public DrawView(Context context, int backgroundHeight, int typefaceHeight, int leftMargin, String text, AisinoPrinterManager aisinoPrinterManager) {
        this.backgroundHeight = backgroundHeight;
        this.text = text;
        this.typefaceHeight = typefaceHeight;
        this.context = context;
        this.leftMargin = leftMargin;
        this.aisinoPrinterManager = aisinoPrinterManager;
    }

    /**
     * Метод для отрисовки текста шрифтом из ресурсов
     * @return - возвращает битмап, для печати
     */
    public Bitmap onDraw() {
        // A new bitmap on every call; the width is fixed at 400 whatever the text length.
        Bitmap backgroundBitmap = Bitmap.createBitmap(400, backgroundHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(backgroundBitmap);

        // Alpha 0 leaves the whole bitmap transparent, so only the white glyphs have visible
        // pixels.
        canvas.drawARGB(0x00, 0x00, 0x00, 0xFF);// заливка фона
        canvas.drawRect(backgroundHeight, 400, backgroundHeight, 400, paint);

        paint.setColor(Color.WHITE);  // цвета надписи
        paint.setTextSize(typefaceHeight);  // размер шрифта

        // The typeface is loaded again on every call; if the factory returns null, the Paint keeps
        // its current typeface.
        Typeface t = TypefaceFactory.createFromAssets(context, aisinoPrinterManager.getFontPath());
        if (t != null) {
            paint.setTypeface(t);
        }
        // The baseline is placed so that the glyph box is centered: ascent is negative, so with a
        // height of 60, ascent -22 and descent 6, the result is 30 - (-16/2) = 38.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;

        // выводим нашу надпись
        canvas.drawText(text, leftMargin, yPos, paint);

    return backgroundBitmap; // возвращаем наш битмап с текстом
    }

}
