/*
 * Immutable request for operation access: login and session, operation type, card reader type, sn,
 * key, firmware version and MAC data. Values are set on the nested Builder and copied into the dto
 * by its constructor, either through build() or by calling that public constructor with a builder
 * directly. Nothing is validated, so unset fields stay null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

public class GetOperationAccessDto extends DataTransferObject {
    private final String login;
    private final String session;
    private final OperationType operationType;
    private final CardReaderType cardReaderType;
    private final String sn;
    private final String key;
    private final String firmwareVersion;
    private final MacData macData;

    /**
     * Public, unlike the other builder-based dtos here, so new GetOperationAccessDto(builder)
     * works the same as builder.build(); a null builder throws NullPointerException on the first
     * field read.
     */
    public GetOperationAccessDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        operationType = builder.operationType;
        cardReaderType = builder.cardReaderType;
        sn = builder.sn;
        key = builder.key;
        firmwareVersion = builder.firmwareVersion;
        macData = builder.macData;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public String getSn() {
        return sn;
    }

    public String getKey() {
        return key;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public MacData getMacData() {
        return macData;
    }

    /**
     * Mutable collector with no required fields. Each setter stores its argument as is, null
     * included, and returns this for chaining, so a repeated call keeps the last value.
     */
    public static class Builder {
        private String login;
        private String session;
        private OperationType operationType;
        private CardReaderType cardReaderType;
        private String sn;
        private String key;
        private String firmwareVersion;
        private MacData macData;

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

        public Builder operationType(OperationType operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder cardReaderType(CardReaderType cardReaderType) {
            this.cardReaderType = cardReaderType;
            return this;
        }

        public Builder sn(String sn) {
            this.sn = sn;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder macData(MacData macData) {
            this.macData = macData;
            return this;
        }

        /**
         * Creates a new dto from the builder's current values each time. The builder can be
         * reused, and changes made afterwards only reach later builds.
         */
        public GetOperationAccessDto build() {
            return new GetOperationAccessDto(this);
        }
    }
}
