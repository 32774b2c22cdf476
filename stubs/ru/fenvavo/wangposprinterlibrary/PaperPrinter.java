/*
 * Stand-in helper (no counterpart in the WangPos printer library): the paper of the stand-in
 * printer. Printed lines are appended to a text file a person can read; the printer's state and
 * the file come from system properties:
 *   wangpos.printer.output  the text file (default target/printers/wangpos.txt)
 *   wangpos.printer.state   ok (default) | paper-out | overheat
 */
package ru.fenvavo.wangposprinterlibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

class PaperPrinter {
    static final int WIDTH = 32;

    /** Null when the printer can print, else the error the printer reports. */
    static String error() {
        String state = System.getProperty("wangpos.printer.state", "ok").trim().toLowerCase();
        switch (state) {
            case "paper-out":
                return "OUT_OF_PAPER";
            case "overheat":
                return "OVERHEAT";
            default:
                return null;
        }
    }

    static synchronized void print(List<String> lines) {
        File out = new File(System.getProperty("wangpos.printer.output",
                "target" + File.separator + "printers" + File.separator + "wangpos.txt"));
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(out, true), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                w.write(line);
                w.write('\n');
            }
            w.write(repeat('=', WIDTH));
            w.write('\n');
        } catch (IOException e) {
            throw new IllegalStateException("printer output: " + e, e);
        }
    }

    static String pair(String left, String right) {
        left = left == null ? "" : left;
        right = right == null ? "" : right;
        return left + repeat(' ', Math.max(1, WIDTH - left.length() - right.length())) + right;
    }

    static String center(String text) {
        text = text == null ? "" : text;
        return repeat(' ', Math.max(0, (WIDTH - text.length()) / 2)) + text;
    }

    static String money(long minor) {
        return String.format(Locale.US, "%s%d.%02d", minor < 0 ? "-" : "", Math.abs(minor) / 100, Math.abs(minor) % 100);
    }

    static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
