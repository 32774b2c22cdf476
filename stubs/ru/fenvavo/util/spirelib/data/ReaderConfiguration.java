// Stand-in for ru.fenvavo.util.spirelib.data.ReaderConfiguration (Spire reader SDK).
package ru.fenvavo.util.spirelib.data;

public class ReaderConfiguration {
    private final boolean magneticStripeDisabled;

    private ReaderConfiguration(Builder b) {
        magneticStripeDisabled = b.magneticStripeDisabled;
    }

    public boolean isMagneticStripeDisabled() { return magneticStripeDisabled; }

    public static class Builder {
        private boolean magneticStripeDisabled;

        public Builder magneticStripeDisabled(boolean v) { magneticStripeDisabled = v; return this; }
        public ReaderConfiguration build() { return new ReaderConfiguration(this); }
    }
}
