// Stand-in for ru.fenvavo.softpaylibrary.data.PublicKey (SoftPOS NFC payment SDK): a CA public key.
package ru.fenvavo.softpaylibrary.data;

public class PublicKey {
    private final String rid, index, modulus, exponent, checkSum;

    public PublicKey(String rid, String index, String modulus, String exponent, String checkSum) {
        this.rid = rid; this.index = index; this.modulus = modulus; this.exponent = exponent; this.checkSum = checkSum;
    }
}
