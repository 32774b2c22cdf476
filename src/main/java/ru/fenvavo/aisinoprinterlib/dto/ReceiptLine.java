/*
 * One text line of a receipt: print sends its font size code, alignment code and content to
 * CommandsManager.printAddText. Lines are made through Builder, which starts from left alignment,
 * normal font size, empty content and tag 0.
 */
package ru.fenvavo.aisinoprinterlib.dto;

import ru.fenvavo.aisinoprinterlib.enums.Align;
import ru.fenvavo.aisinoprinterlib.enums.FontSize;
import ru.fenvavo.aisinoprinterlib.operation.commands.CommandsManager;

public class ReceiptLine implements ReceiptElement {
    private int tag = 0;
    private String content = "";
    private boolean isBold = false;
    private float isItalic = 0;
    private Align align = Align.ALIGN_LEFT;
    private FontSize fontSize = FontSize.NORMAL_SIZE;

    private ReceiptLine() {
        // Конструктор доступен из внутреннего класса
    }

    @Override
    public void print(CommandsManager commandsManager) {
        commandsManager.printAddText(fontSize.getFontSize(), align.getAlign(), content);
    }

    public String getContent() {
        return content;
    }

    public Align getAlign() {
        return align;
    }

    public FontSize getFontSize() {
        return fontSize;
    }

    /**
     * The tag is stored for callers and takes no part in print.
     */
    public int getTag() {
        return tag;
    }

    public static class Builder {
        /**
         * Builder mutates a single ReceiptLine and build returns that same object, so setters
         * called after build change the line already returned, and repeated build calls return one
         * shared instance.
         */
        private ReceiptLine line;

        public Builder() {
            line = new ReceiptLine();
        }

        public Builder setContent(String content) {
            this.line.content = content;
            return this;
        }

        public Builder setAlign(Align align) {
            this.line.align = align;
            return this;
        }

        public Builder setFontSize(FontSize fontSize) {
            this.line.fontSize = fontSize;
            return this;
        }

        public Builder setTag(int tag) {
            this.line.tag = tag;
            return this;
        }

        public ReceiptLine build() {
            return line;
        }
    }
}
