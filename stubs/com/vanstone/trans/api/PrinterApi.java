/*
 * Stand-in for com.vanstone.trans.api.PrinterApi of the Vanstone (Aisino A90) SDK: the built-in
 * thermal printer. Only the members the app calls, plus PrnGetStatus_Api (the raw status word the
 * A90 printer controller reads). What is printed is appended to a text file a person can read;
 * QR codes, bar codes and bitmaps are saved as PNG images beside it and named in the text.
 *
 * Settings (see VanstoneInput: system property, or the file named by -Dvanstone.input):
 *   vanstone.printer.output  the text file (default printer.txt in vanstone.out)
 *   vanstone.printer.state   ok (default) | paper-out | cover-open | overheat | busy
 *   vanstone.printer.width   characters on a line of normal size (default 32)
 *
 * Text file: one printed line a line; centred/right-aligned lines are padded; bold lines start
 * with "[b] ", large (font size 40 and more) with "[x2] "; images as "[qr FILE: text]",
 * "[barcode FILE: text]", "[image FILE WxH]"; each finished print ends with a line of '='.
 *
 * PrnStart_Api codes: 0 ok, 1 busy, 2 out of paper, 3 overheat, 5 malfunction (cover open or
 * printer not opened). PrnGetStatus_Api: bits 16-23 status (0x80 ready, 0x02 cover open,
 * 0x04 overheat, 0x08 busy), bits 0-7 paper (1 present, 0 out); 0 when not opened.
 */
package com.vanstone.trans.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

public class PrinterApi {
    private static final int NORMAL_SIZE = 24;

    private static boolean open;
    private static boolean bold;
    private static int fontSize = NORMAL_SIZE;
    private static boolean printedSinceEnd;
    /** Rendered lines waiting for PrnStart_Api; images are already saved. */
    private static final List<String> buffer = new ArrayList<>();

    public static synchronized int PrnOpen_Api(String version, Context context) {
        open = true;
        return 0;
    }

    public static synchronized int PrnClose_Api() {
        open = false;
        buffer.clear();
        return 0;
    }

    public static synchronized int PrnClrBuff_Api() {
        buffer.clear();
        return 0;
    }

    /** Raw status word, see the top of this file. */
    public static synchronized int PrnGetStatus_Api() {
        if (!open) {
            return 0;
        }
        switch (state()) {
            case "paper-out":
                return (0x80 << 16);
            case "cover-open":
                return (0x02 << 16) | 1;
            case "overheat":
                return (0x04 << 16) | 1;
            case "busy":
                return (0x08 << 16) | 1;
            default:
                return (0x80 << 16) | 1;
        }
    }

    /** Prints the buffer: appends it to the output file and empties it. */
    public static synchronized int PrnStart_Api() {
        if (!open) {
            return 5;
        }
        switch (state()) {
            case "busy":
                return 1;
            case "paper-out":
                return 2;
            case "overheat":
                return 3;
            case "cover-open":
                return 5;
            default:
                break;
        }
        List<String> lines = new ArrayList<>(buffer);
        buffer.clear();
        if (!lines.isEmpty()) {
            append(lines);
            printedSinceEnd = true;
        }
        return 0;
    }

    /** Ends a print: the paper is fed out and torn off, marked by a line of '='. */
    public static synchronized int printEnd_Api() {
        if (printedSinceEnd) {
            append(Collections.singletonList(repeat('=', width())));
            printedSinceEnd = false;
        }
        return 0;
    }

    public static synchronized int printSetBlodText_Api(boolean isBold) {
        bold = isBold;
        return 0;
    }

    public static synchronized int printSetItalic_Api(float degree) {
        return 0;
    }

    public static synchronized int printSetGray_Api(int degreeGray) {
        return 0;
    }

    public static synchronized int SetLang_Api(int lang, int codePage) {
        return 0;
    }

    public static synchronized int PrnSpeedSet_Api(int speed) {
        return 0;
    }

    /** Selects a TrueType font file: 0 when the file is there, -1 otherwise. */
    public static synchronized int setFontName_Api(String path) {
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    public static synchronized int PrnFontSet_Api(int fontType, int size, int fontStyle) {
        fontSize = size > 0 ? size : NORMAL_SIZE;
        return 0;
    }

    /** Adds text in the current font; '\n' ends a line. */
    public static synchronized int PrnStr_Api(String text) {
        if (text == null) {
            return -1;
        }
        addText(text, fontSize, 0);
        return 0;
    }

    /** Adds a line of text with its own font size and alignment (0 left, 1 centre, 2 right). */
    public static synchronized int printAddText_Api(int size, int align, String text) {
        if (text == null) {
            return -1;
        }
        addText(text, size, align);
        return 0;
    }

    /** Adds a QR code of size dots square, aligned as printAddText_Api. */
    public static synchronized int printAddQrCode_Api(int align, int size, String text) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        int side = size > 0 ? size : 200;
        BufferedImage img = encode(text, BarcodeFormat.QR_CODE, side, side);
        if (img == null) {
            return -1;
        }
        buffer.add("[qr " + save(img) + ": " + text + "]");
        return 0;
    }

    /** Adds a CODE 128 bar code; hiLiWord also prints its text under it. */
    public static synchronized int printAddBarCode_Api(int align, int height, int type, boolean hiLiWord, String text) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        BufferedImage img = encode(text, BarcodeFormat.CODE_128, 0, height > 0 ? height : 80);
        if (img == null) {
            return -1;
        }
        buffer.add("[barcode " + save(img) + ": " + text + "]");
        if (hiLiWord) {
            addText(text, fontSize, 1);
        }
        return 0;
    }

    /** Adds a bitmap (a logo); -1 when there is none. */
    public static synchronized int PrnLogo_Api(Bitmap bitmap) {
        if (bitmap == null) {
            return -1;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, pixels, 0, w);
        buffer.add("[image " + save(img) + " " + w + "x" + h + "]");
        return 0;
    }

    private static void addText(String text, int size, int align) {
        boolean large = size >= 40;
        int perLine = Math.max(1, large ? width() / 2 : width());
        String tag = (bold ? "[b] " : "") + (large ? "[x2] " : "");
        String[] lines = text.split("\n", -1);
        // A trailing '\n' only ends the last line.
        int count = text.endsWith("\n") ? lines.length - 1 : lines.length;
        for (int i = 0; i < count; i++) {
            String line = lines[i];
            do {
                String part = line.length() > perLine ? line.substring(0, perLine) : line;
                line = line.substring(part.length());
                int pad = perLine - part.length();
                if (align == 1) {
                    part = repeat(' ', pad / 2) + part;
                } else if (align == 2) {
                    part = repeat(' ', pad) + part;
                }
                buffer.add(tag + part);
            } while (!line.isEmpty());
        }
    }

    private static BufferedImage encode(String text, BarcodeFormat format, int w, int h) {
        try {
            java.util.Map<EncodeHintType, Object> hints = new java.util.EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix m = new MultiFormatWriter().encode(text, format, w, h, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return img;
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves an image beside the text file; returns its file name. */
    private static String save(BufferedImage img) {
        File out = output();
        String base = out.getName().replaceFirst("\\.[^.]*$", "");
        File f;
        int n = 1;
        do {
            f = new File(out.getParentFile(), String.format("%s-%04d.png", base, n++));
        } while (f.exists());
        try {
            ImageIO.write(img, "png", f);
        } catch (Exception e) {
            return "(not saved: " + e + ")";
        }
        return f.getName();
    }

    private static void append(List<String> lines) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(output(), true), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                w.write(line);
                w.write('\n');
            }
        } catch (Exception e) {
            throw new IllegalStateException("printer output: " + e, e);
        }
    }

    private static File output() {
        return VanstoneInput.outFile("vanstone.printer.output", "printer.txt");
    }

    private static String state() {
        return VanstoneInput.get("vanstone.printer.state", "ok").toLowerCase();
    }

    private static int width() {
        return VanstoneInput.getInt("vanstone.printer.width", 32);
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
