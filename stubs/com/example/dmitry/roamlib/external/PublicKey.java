// Stand-in for com.example.dmitry.roamlib.external.PublicKey (ROAM reader SDK): a CA public key.
package com.example.dmitry.roamlib.external;

public class PublicKey {

    private final String rid;
    private final String index;
    private final String modulus;
    private final String exponent;

    public PublicKey(String rid, String index, String modulus, String exponent) {
        this.rid = rid;
        this.index = index;
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
