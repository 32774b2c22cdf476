/*
 * Wraps one PublicKey for a load-public-key command; the builder receives it in its constructor,
 * and the built object returns it unchanged.
 */
package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.utils.DisplayUtils;

/**
 * LoadPublicKey command data
 */
public class LoadPublicKeyCommandData extends CommandData {
    private PublicKey publicKey;

    /**
     * Private constructor
     *
     * @param builder builder
     */
    private LoadPublicKeyCommandData(final Builder builder) {
        this.publicKey = builder.publicKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public String toString() {
        // The key is printed through DisplayUtils.nullString rather than by calling its own
        // toString directly. Neither constructor rejects a null key.
        return String.format("PublicKey: %s", DisplayUtils.nullString(publicKey));
    }

    /**
     * Builder
     */
    public static class Builder {
        private PublicKey publicKey;

        /**
         * Builder
         *
         * @param publicKey public key
         */
        public Builder(final PublicKey publicKey) {
            this.publicKey = publicKey;
        }

        /**
         * Build instance
         *
         * @return built instance
         */
        public LoadPublicKeyCommandData build() {
            return new LoadPublicKeyCommandData(this);
        }
    }
}
