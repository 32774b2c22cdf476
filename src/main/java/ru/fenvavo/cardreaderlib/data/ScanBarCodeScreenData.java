/*
 * Carries text, color and size settings for a barcode scanning screen, filled in through the
 * nested Builder and then only read. Each Builder setter stores one value and returns the Builder,
 * so calls chain. build passes the Builder to the constructor, which copies every value once.
 * Sizes, colors and dimensions are all kept as strings and are not parsed or checked here. Any
 * value never set remains null, or false for showCustom. Several Builder names differ from the
 * fields their values end up in, so follow the constructor mapping when adding a field.
 */
package ru.fenvavo.cardreaderlib.data;

public class ScanBarCodeScreenData {
    private String titleBarText;
    private String descriptionText;
    private String descriptionColor;
    private String descriptionSize;
    private String titleBarColor;
    private String titleTextColor;
    private String titleTextSize;
    private String scannerWidth;
    private String scannerHeight;
    private String summText;
    private String summColor;
    private String summSize;
    private String nextButtonText;
    private String nextButtonTextColor;
    private String nextButtonTextSize;
    private String showNextButton;
    private boolean showCustom;


    /**
     * The constructor is public, so an instance can also be made directly from a Builder without
     * calling build. Values are read at this moment, so later Builder changes do not reach this
     * instance.
     */
    public ScanBarCodeScreenData(Builder builder) {
        this.titleBarText = builder.titleBarText;
        // descText, descColor and descSize are set by setDescriptionText, setDescriptionTextColor
        // and setDescriptionTextSize, and land in the description fields.
        this.descriptionText = builder.descText;
        this.descriptionColor = builder.descColor;
        this.descriptionSize = builder.descSize;
        // titleColor, set by setTitleColor, becomes titleBarColor, which is separate from
        // titleTextColor.
        this.titleBarColor = builder.titleColor;
        this.titleTextColor = builder.titleTextColor;
        this.titleTextSize = builder.titleTextSize;
        // scanWidth and scanHeight become scannerWidth and scannerHeight.
        this.scannerWidth = builder.scanWidth;
        this.scannerHeight = builder.scanHeight;
        this.summText = builder.summText;
        this.summColor = builder.summColor;
        this.summSize = builder.summSize;
        this.nextButtonText = builder.nextButtonText;
        this.nextButtonTextColor = builder.nextButtonTextColor;
        this.nextButtonTextSize = builder.nextButtonTextSize;
        // showNextButton is a string while showCustom is a boolean, so the two flags are read with
        // different types.
        this.showNextButton = builder.showNextButton;
        this.showCustom = builder.showCustom;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    /**
     * Returns false unless setShowCustom(true) was called on the Builder.
     */
    public boolean getShowCustom(){
        return showCustom;
    }

    /**
     * Returns the string exactly as set, or null if setShowNextButton was never called. No
     * conversion to a boolean happens here.
     */
    public String getShowNextButton(){
        return showNextButton;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDescriptionSize() {
        return descriptionSize;
    }

    public String getNextButtonText(){
        return nextButtonText;
    }

    public String getNextButtonTextSize(){
        return nextButtonTextSize;
    }

    public String getNextButtonTextColor(){
        return nextButtonTextColor;
    }

    public String getSummText(){
        return summText;
    }

    public String getSummSize(){
        return summSize;
    }

    public String getSummColor(){
        return summColor;
    }

    public String getScannerWidth(){
        return scannerWidth;
    }

    public String getScannerHeight(){
        return scannerHeight;
    }

    public String getTitleBarColor(){
        return  titleBarColor;
    }

    public String getTitleTextColor(){
        return titleTextColor;
    }

    public String getTitleTextSize(){
        return titleTextSize;
    }

    public String getDescriptionText(){
        return descriptionText;
    }

    /**
     * Holds values between setter calls. One Builder can be reused to build several instances, and
     * each gets the values current at its build call.
     */
    public static class Builder {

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
        private boolean showCustom;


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

        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleBarText(String titleBarText) {
            this.titleBarText = titleBarText;
            return this;
        }

        public Builder setDescriptionText(String descText) {
            this.descText = descText;
            return this;
        }

        /**
         * Despite its name, this setter stores into descSize, which becomes descriptionSize.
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
         * Creates a new instance on every call. Instances built from the same Builder share only
         * their strings, which are immutable.
         */
        public ScanBarCodeScreenData build() {
            return new ScanBarCodeScreenData(this);
        }
    }
}
