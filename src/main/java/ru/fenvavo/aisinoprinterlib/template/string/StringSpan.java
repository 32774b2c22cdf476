package ru.fenvavo.aisinoprinterlib.template.string;

import ru.fenvavo.aisinoprinterlib.template.Align;
import ru.fenvavo.aisinoprinterlib.template.FontSize;
import ru.fenvavo.aisinoprinterlib.template.TextStyle;

/**
 * Immutable styled line of text; only the builder setters clamp font size and gray level.
 */
public final class StringSpan {

    private final TextStyle textStyle;
    private final int fontSize;
    private final Align alignment;
    private final int grayLevel;
    private final String text;
    private final boolean isInvert;
    private final int lineHeight;
    private final int leftMargin;

    /**
     * Gray level range enforced by Builder.graylevel.
     */
    public static final int MinGrayLevel = 0;
    public static final int MaxGrayLevel = 15;
    /**
     * Font size bounds come from the FontSize presets, so they stay within the keys of the
     * coefficient table.
     */
    public static final int MinFontSize = FontSize.Min.getCode();
    public static final int MaxFontSize = FontSize.Max.getCode();

    private StringSpan(Builder builder) {
        this.text = builder.text;
        this.textStyle = builder.textStyle;
        this.fontSize = builder.fontSize;
        this.alignment = builder.alignment;
        this.grayLevel = builder.grayLevel;
        this.isInvert = builder.isInvert;
        this.lineHeight = builder.lineHeight;
        this.leftMargin = builder.leftMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public boolean isInvert() {
        return isInvert;
    }

    public int getLineHeight() {
        return lineHeight;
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

    /**
     * Clamps first, so getFontCoef never receives a size outside the table; for example size 22
     * gives (int)(14.235... * 22) = 313.
     */
    public static int getMaxStringLength(int fontSize) {
        if (fontSize < MinFontSize)
            fontSize = MinFontSize;
        else if (fontSize > MaxFontSize)
            fontSize = MaxFontSize;
        return (int) (FontSize.getFontCoef(fontSize) * fontSize);
    }

    @Override
    public String toString() {
        return "StringSpan{" +
                "textStyle=" + textStyle +
                ", fontSize=" + fontSize+
                ", alignment=" + alignment +
                ", grayLevel=" + grayLevel +
                ", text='" + text + '\'' +
                ", isInvert=" + isInvert +
                ", lineHeight=" + lineHeight +
                ", leftMargin=" + leftMargin +
                '}';
    }

    public static class Builder {
        private TextStyle textStyle = TextStyle.Normal;
        /**
         * Defaults are Normal style, size 22, Left alignment, gray level 0, not inverted, line
         * height 60 and left margin 10.
         */
        private int fontSize = FontSize.Normal.getCode();
        private Align alignment = Align.Left;
        private int grayLevel = MinGrayLevel;
        private final String text;
        private boolean isInvert;
        private int lineHeight;
        private int leftMargin;

        /**
         * Text is not checked, so null goes through to StringSpan.
         */
        public Builder(String text) {
            this.text = text;
            isInvert = false;
            lineHeight = 60;
            leftMargin = 10;
        }

        /**
         * метод позволяет установить отступ слева, который в значениях отрисовки текста на холсте, может быть учтен при построении положения текста.
         * @param leftMargin - отступ
         */
        public Builder leftMargin(int leftMargin) {
            // No range check, so negative or very large margins are stored as given.
            this.leftMargin = leftMargin;
            return this;
        }

        /**
         * метод позволяет установить высоту строки, которая в значениях отрисовки текста на холсте, может быть учтена при построении положения текста.
         * @param lineHeight - высота строки
         */
        public Builder lineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
            return this;
        }

        /**
         * метод позволяет установить инверсию печати
         * @param isInvert - true - инвертировать печать.
         */
        public Builder isInvert(boolean isInvert) {
            this.isInvert = isInvert;
            return this;
        }

        /**
         * метод позволяет установить стиль текста
         * @param textStyle - один из TextStyle
         */
        public Builder textStyle(TextStyle textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        /**
         * метод позволяет установить размер шрифта
         * @param fontSize - размеры MinFontSize <= fontSize <= MaxFontSize
         */
        public Builder fontSize(int fontSize) {
            // Out-of-range values are clamped without an error: 5 becomes 10 and 99 becomes 40.
            if (fontSize < MinFontSize)
                fontSize = MinFontSize;
            else if (fontSize > MaxFontSize)
                fontSize = MaxFontSize;
            this.fontSize = fontSize;
            return this;
        }

        /**
         * метод позволяет установить выравнивание текста
         * @param alignment - один из значений Align
         */
        public Builder alignment(Align alignment) {
            this.alignment = alignment;
            return this;
        }

        /**
         * метод позволяет установить степень "серости" печати, она же "яркость"
         * @param grayLevel - уровень в пределах MinGrayLevel <= grayLevel <= MaxGrayLevel
         */
        public Builder graylevel(int grayLevel) {
            // Out-of-range values are clamped without an error: -3 becomes 0 and 20 becomes 15.
            if (grayLevel < MinGrayLevel)
                grayLevel = MinGrayLevel;
            else if (grayLevel > MaxGrayLevel)
                grayLevel = MaxGrayLevel;
            this.grayLevel = grayLevel;
            return this;
        }

        /**
         * Возвращает строку для печати
         * @return строка для печати
         */
        public StringSpan build() {
            return new StringSpan(this);
        }
    }
}
