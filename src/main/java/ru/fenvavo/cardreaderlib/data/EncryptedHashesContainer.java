/*
 * Holds four encrypted key strings that are set once through the nested Builder and then only
 * read. A caller chains the Builder setters in any order and calls build, which copies the
 * Builder's current values into the final fields. A setter left uncalled leaves its field null.
 * The container has no setters, so its values cannot change after build.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Контейнер со всеми зашифрованными ключами, необходимыми для работоспособности оборудования.
 */
public class EncryptedHashesContainer {

    /**
     * Зашифрованный ключ для подписи всех запросов, кроме {@link ReversalRequest}.
     */
    private final String mac;

    /**
     * Зашифрованный ключ для подписи {@link ReversalRequest}.
     */
    private final String autoReversalMac;

    /**
     * Зашифрованный "ewk".
     */
    private final String ewk;

    /**
     * Зашифрованный "ewk", который будет использоваться при отмене финального запроса.
     */
    private final String autoReversalEwk;

    /**
     * Reads the Builder's fields at the moment of the call, so changing the Builder afterwards
     * does not affect an instance already built.
     */
    private EncryptedHashesContainer(Builder builder) {
        mac = builder.mac;
        autoReversalMac = builder.autoReversalMac;
        ewk = builder.ewk;
        autoReversalEwk = builder.autoReversalEwk;
    }

    public String getMac() {
        return mac;
    }

    public String getAutoReversalMac() {
        return autoReversalMac;
    }

    public String getEwk() {
        return ewk;
    }

    public String getAutoReversalEwk() {
        return autoReversalEwk;
    }

    @Override
    public String toString() {
        // Includes all four values exactly as stored, with a null value printed as the word null.
        return "EncryptedHashesContainerAisino{" +
                "mac='" + mac + '\'' +
                ", autoReversalMac='" + autoReversalMac + '\'' +
                ", ewk='" + ewk + '\'' +
                ", autoReversalEwk='" + autoReversalEwk + '\'' +
                '}';
    }

    public static class Builder {

        private String mac;
        private String autoReversalMac;
        private String ewk;
        private String autoReversalEwk;

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder autoReversalMac(String autoReversalMac) {
            this.autoReversalMac = autoReversalMac;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder autoReversalEwk(String autoReversalEwk) {
            this.autoReversalEwk = autoReversalEwk;
            return this;
        }

        public EncryptedHashesContainer build() {
            return new EncryptedHashesContainer(this);
        }
    }
}
