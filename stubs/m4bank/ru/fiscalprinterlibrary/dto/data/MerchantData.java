/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.data;

/**
 * Immutable holder of merchant, cashier and shift details, filled only through Builder.
 */
public class MerchantData {

    private final String merchantName;
    private final String merchantAddress;
    private final String merchantId;
    private final String cashierName;
    private final String merchantInn;
    private final String shiftNumber;

    /**
     * Unset builder fields stay null; nothing is validated or defaulted here.
     */
    private MerchantData(Builder builder) {
        this.merchantName = builder.merchantName;
        this.merchantAddress = builder.merchantAddress;
        this.merchantId = builder.merchantId;
        this.cashierName = builder.cashierName;
        this.merchantInn = builder.merchantInn;
        this.shiftNumber = builder.shiftNumber;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null" inside quotes.
        return "MerchantData{" +
                "merchantName='" + merchantName + '\'' +
                ", merchantAddress='" + merchantAddress + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", cashierName='" + cashierName + '\'' +
                ", merchantInn='" + merchantInn + '\'' +
                ", shiftNumber='" + shiftNumber + '\'' +
                '}';
    }

    /**
     * Setters may be called in any order and repeatedly; the last value wins. Each build() makes a
     * new instance from the current values.
     */
    public static class Builder {
        private String merchantName;
        private String merchantAddress;
        private String merchantId;
        private String cashierName;
        private String merchantInn;
        private String shiftNumber;

        public Builder merchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder merchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
            return this;
        }

        public Builder merchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder inn(String inn) {
            this.merchantInn = inn;
            return this;
        }

        public MerchantData build() {
            return new MerchantData(this);
        }
    }
}
