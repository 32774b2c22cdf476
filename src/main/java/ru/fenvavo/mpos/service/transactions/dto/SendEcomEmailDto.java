/*
 * Adds login and session to a TransactionConfirmationDto, so one email request carries both the
 * confirmation details and who is sending it. All five values are gathered in one nested Builder.
 */
package ru.fenvavo.mpos.service.transactions.dto;

public class SendEcomEmailDto extends TransactionConfirmationDto {

    private String login;
    private String session;

    /**
     * Builds an intermediate TransactionConfirmationDto from email, paymentUrl and qrCode and
     * passes it to the parent constructor, so those three live in the parent part. Login and
     * session are kept only in this class.
     */
    private SendEcomEmailDto(Builder builder) {
        super(new TransactionConfirmationDto.Builder()
                .email(builder.email)
                .paymentUrl(builder.paymentUrl)
                .qrCode(builder.qrCode)
                .build());
        this.login = builder.login;
        this.session = builder.session;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public static class Builder {

        private String login;
        private String session;
        private String email;
        private String paymentUrl;
        private String qrCode;

        /**
         * Unset fields stay null; setters chain and may run in any order before build.
         */
        public Builder() {
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder paymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
            return this;
        }

        public Builder qrCode(String qrCode) {
            this.qrCode = qrCode;
            return this;

        }

        public SendEcomEmailDto build() {
            return new SendEcomEmailDto(this);
        }
    }
}
