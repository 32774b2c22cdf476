/*
 * Carries the text, colour, size and visibility settings for a barcode scanning screen, all as
 * strings except the showCustom flag. Values are collected in the nested Builder, and build()
 * passes the builder to the public constructor, which copies them field by field. An instance has
 * no setters, so it keeps the values the builder held when build() ran; anything never set stays
 * null, or false for showCustom.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class ScanBarCodeScreenDataInput {
    /**
     * False unless the builder's setShowCustom was called with true.
     */
    private boolean showCustom;
    //set bar name
    private String titleBarText;
    //main text
    private String descriptionText;
    //main text description settings
    private String descriptionColor;
    private String descriptionSize;
    // title text color  background
    private String titleBarColor;
    // title text settings
    private String titleTextColor;
    private String titleTextSize;
    // scan window size
    private String scannerWidth;
    private String scannerHeight;
    //amount data
    private String summText;
    private String summColor;
    private String summSize;
    //next button settings
    private String nextButtonText;
    private String nextButtonTextColor;
    private String nextButtonTextSize;
    /**
     * Kept as a String rather than a boolean, so it is null when unset.
     */
    private String showNextButton;

    /**
     * Copies each builder field once, mapping the builder's shorter names onto this class's:
     * descText to descriptionText, scanWidth to scannerWidth, and so on. Later changes to the
     * builder do not reach an instance already built.
     */
    public ScanBarCodeScreenDataInput(Builder builder) {
        titleBarText = builder.titleBarText;
        descriptionText = builder.descText;
        descriptionColor = builder.descColor;
        descriptionSize = builder.descSize;
        // titleColor fills titleBarColor, the title bar background, which is separate from
        // titleTextColor.
        titleBarColor = builder.titleColor;
        titleTextColor = builder.titleTextColor;
        titleTextSize = builder.titleTextSize;
        scannerWidth = builder.scanWidth;
        scannerHeight = builder.scanHeight;
        summText = builder.summText;
        summColor = builder.summColor;
        summSize = builder.summSize;
        nextButtonText = builder.nextButtonText;
        nextButtonTextColor = builder.nextButtonTextColor;
        nextButtonTextSize = builder.nextButtonTextSize;
        showNextButton = builder.showNextButton;
        showCustom = builder.showCustom;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    public boolean getShowCustom() {
        return showCustom;
    }

    public String getShowNextButton() {
        return showNextButton;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDescriptionSize() {
        return descriptionSize;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public String getNextButtonTextSize() {
        return nextButtonTextSize;
    }

    public String getNextButtonTextColor() {
        return nextButtonTextColor;
    }

    public String getSummText() {
        return summText;
    }

    public String getSummSize() {
        return summSize;
    }

    public String getSummColor() {
        return summColor;
    }

    public String getScannerWidth() {
        return scannerWidth;
    }

    public String getScannerHeight() {
        return scannerHeight;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleTextSize() {
        return titleTextSize;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    /**
     * Mutable collector whose setters each return this so calls can be chained; one builder can
     * produce several instances.
     */
    public static class Builder {
        private boolean showCustom;
        private String titleBarText;
        private String descText;
        private String descColor;
        private String descSize;
        private String titleColor;
        private String titleTextColor;
        private String titleTextSize;
        private String scanWidth;
        private String scanHeight;
        private String summText;
        private String summColor;
        private String summSize;
        private String nextButtonText;
        private String nextButtonTextColor;
        private String nextButtonTextSize;
        private String showNextButton;

        public Builder setShowCustom(boolean showCustom) {
            this.showCustom = showCustom;
            return this;
        }

        public Builder setShowNextButton(String showNextButton) {
            this.showNextButton = showNextButton;
            return this;
        }

        public Builder setNextButtonTextColor(String nextButtonTextColor) {
            this.nextButtonTextColor = nextButtonTextColor;
            return this;
        }

        public Builder setNextButtonTextSize(String nextButtonTextSize) {
            this.nextButtonTextSize = nextButtonTextSize;
            return this;
        }

        public Builder setNextButtonText(String nextButtonText) {
            this.nextButtonText = nextButtonText;
            return this;
        }

        public Builder setSummText(String summText) {
            this.summText = summText;
            return this;
        }

        public Builder setSummSize(String summSize) {
            this.summSize = summSize;
            return this;
        }

        public Builder setSummColor(String summColor) {
            this.summColor = summColor;
            return this;
        }

        /**
         * The width ends up in scannerWidth and is passed through as text, with no parsing.
         */
        public Builder setScanWidth(String scanWidth) {
            this.scanWidth = scanWidth;
            return this;
        }

        public Builder setScanHeight(String scanHeight) {
            this.scanHeight = scanHeight;
            return this;
        }

        public Builder setTitleTextSize(String titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder setTitleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * Sets the bar background colour that becomes titleBarColor, not the title text colour.
         */
        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleBarText(String titleText) {
            this.titleBarText = titleText;
            return this;
        }

        public Builder setDescriptionText(String descText) {
            this.descText = descText;
            return this;
        }

        /**
         * Setter names here differ from field names: setDescriptionTextSize fills descSize and
         * setDescriptionTextColor fills descColor.
         */
        public Builder setDescriptionTextSize(String descSize) {
            this.descSize = descSize;
            return this;
        }

        public Builder setDescriptionTextColor(String descColor) {
            this.descColor = descColor;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values and does not reset
         * the builder.
         */
        public ScanBarCodeScreenDataInput build() {
            return new ScanBarCodeScreenDataInput(this);
        }
    }
}
