package ru.fenvavo.asinalib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Text layout for the reader's small display.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Splits the text into lines of at most maxLength characters, breaking at spaces where a word
     * fits and inside words longer than a line.
     */
    public static String[] splitLongTextIntoLines(String text, int maxLength) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            while (word.length() > maxLength) {
                if (line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                lines.add(word.substring(0, maxLength));
                word = word.substring(maxLength);
            }
            if (line.length() > 0 && line.length() + 1 + word.length() > maxLength) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines.toArray(new String[0]);
    }
}
