/*
 * Read-only holder of three texts for a scanning screen, filled through the nested Builder. Each
 * builder setter stores one text and returns the builder for chaining, and build copies the
 * current values into a new object.
 */
package ru.fenvavo.mpos.service.data;

public class ScanningScreenData {

    private String titleText;
    private String backButtonText;
    private String descText;

    /**
     * Any text never set on the builder stays null here.
     */
    public ScanningScreenData(Builder builder) {
        this.titleText = builder.titleText;
        this.backButtonText = builder.backButtonText;
        this.descText = builder.descText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getBackButtonText() {
        return backButtonText;
    }

    public String getDescText() {
        return descText;
    }

    public static class Builder {

        private String titleText;
        private String backButtonText;
        private String descText;

        public Builder() {
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setBackButtonText(String text) {
            this.backButtonText = text;
            return this;
        }

        public Builder setDescriptionText(String text) {
            this.descText = text;
            return this;
        }

        /**
         * The builder can be reused, and later setter calls do not change objects already built.
         */
        public ScanningScreenData build() {
            return new ScanningScreenData(this);
        }
    }
}
