// Stand-in for m4bank.ru.wangposlib.dto.PinCodeDto (WangPos smart-POS card SDK): what PIN entry needs.
package m4bank.ru.wangposlib.dto;

public class PinCodeDto {
    private final String pan;
    private final boolean pinByPass;

    private PinCodeDto(Builder b) {
        pan = b.pan;
        pinByPass = b.pinByPass;
    }

    public String getPan() { return pan; }
    public boolean isPinByPass() { return pinByPass; }

    public static class Builder {
        private String pan;
        private boolean pinByPass;

        public Builder pan(String v) { pan = v; return this; }
        public Builder pinByPass(boolean v) { pinByPass = v; return this; }
        public PinCodeDto build() { return new PinCodeDto(this); }
    }
}
