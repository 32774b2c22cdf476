/*
 * Wraps one public key set at construction. toString prefixes the PublicKey's own text with
 * "Public key: ".
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.PublicKey;

/**
 * The CA public key to add to the kernel.
 */
public class LoadPublicKeyCommandData extends CommandData {
    private PublicKey publicKey;

    public LoadPublicKeyCommandData(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public String toString() {
        return "Public key: " + publicKey;
    }
}
