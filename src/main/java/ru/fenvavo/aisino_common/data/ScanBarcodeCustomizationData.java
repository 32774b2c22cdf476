package ru.fenvavo.aisino_common.data;

/**
 * Look of the barcode scanner screen.
 */
public class ScanBarcodeCustomizationData {
    private String showNextButton;
    private String nextButtonText;
    private String nextButtonTextColor;
    private String nextButtonTextSize;
    private String titleBarText;
    private String titleTextSize;
    private String titleTextColor;
    private String titleColor;
    private String descriptionText;
    private String descriptionTextColor;
    private String descriptionTextSize;
    private String scanHeight;
    private String scanWidth;
    private String summText;
    private String summColor;
    private String summSize;

    private ScanBarcodeCustomizationData(Builder builder) {
        this.showNextButton = builder.showNextButton;
        this.nextButtonText = builder.nextButtonText;
        this.nextButtonTextColor = builder.nextButtonTextColor;
        this.nextButtonTextSize = builder.nextButtonTextSize;
        this.titleBarText = builder.titleBarText;
        this.titleTextSize = builder.titleTextSize;
        this.titleTextColor = builder.titleTextColor;
        this.titleColor = builder.titleColor;
        this.descriptionText = builder.descriptionText;
        this.descriptionTextColor = builder.descriptionTextColor;
        this.descriptionTextSize = builder.descriptionTextSize;
        this.scanHeight = builder.scanHeight;
        this.scanWidth = builder.scanWidth;
        this.summText = builder.summText;
        this.summColor = builder.summColor;
        this.summSize = builder.summSize;
    }

    public static class Builder {
        private String showNextButton;
        private String nextButtonText;
        private String nextButtonTextColor;
        private String nextButtonTextSize;
        private String titleBarText;
        private String titleTextSize;
        private String titleTextColor;
        private String titleColor;
        private String descriptionText;
        private String descriptionTextColor;
        private String descriptionTextSize;
        private String scanHeight;
        private String scanWidth;
        private String summText;
        private String summColor;
        private String summSize;

        public Builder() {
        }

        public Builder showNextButton(String showNextButton) {
            this.showNextButton = showNextButton;
            return this;
        }

        public Builder nextButtonText(String nextButtonText) {
            this.nextButtonText = nextButtonText;
            return this;
        }

        public Builder nextButtonTextColor(String nextButtonTextColor) {
            this.nextButtonTextColor = nextButtonTextColor;
            return this;
        }

        public Builder nextButtonTextSize(String nextButtonTextSize) {
            this.nextButtonTextSize = nextButtonTextSize;
            return this;
        }

        public Builder titleBarText(String titleBarText) {
            this.titleBarText = titleBarText;
            return this;
        }

        public Builder titleTextSize(String titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder titleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder descriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
            return this;
        }

        public Builder descriptionTextColor(String descriptionTextColor) {
            this.descriptionTextColor = descriptionTextColor;
            return this;
        }

        public Builder descriptionTextSize(String descriptionTextSize) {
            this.descriptionTextSize = descriptionTextSize;
            return this;
        }

        public Builder scanHeight(String scanHeight) {
            this.scanHeight = scanHeight;
            return this;
        }

        public Builder scanWidth(String scanWidth) {
            this.scanWidth = scanWidth;
            return this;
        }

        public Builder summText(String summText) {
            this.summText = summText;
            return this;
        }

        public Builder summColor(String summColor) {
            this.summColor = summColor;
            return this;
        }

        public Builder summSize(String summSize) {
            this.summSize = summSize;
            return this;
        }

        public ScanBarcodeCustomizationData build() {
            return new ScanBarcodeCustomizationData(this);
        }
    }
}
