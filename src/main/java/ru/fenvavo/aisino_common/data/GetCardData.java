package ru.fenvavo.aisino_common.data;

/**
 * A request to read the card number, holder name and expiry without a payment.
 */
public class GetCardData {
    private int timeout;

    private GetCardData(Builder builder) {
        this.timeout = builder.timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public static class Builder {
        private int timeout = 60000;

        public Builder() {
        }

        public GetCardData build() {
            return new GetCardData(this);
        }
    }
}
