// Stand-in for m4bank.ru.wangposlib.dto.PublicKeyWangPos (WangPos smart-POS card SDK): a CA public key.
package m4bank.ru.wangposlib.dto;

public class PublicKeyWangPos {
    private final String rid, hashAlgorithm, index, modulus, exponent, checkSum, keyAlgorithm, expiry;

    public PublicKeyWangPos(String rid, String hashAlgorithm, String index, String modulus, String exponent,
                            String checkSum, String keyAlgorithm, String expiry) {
        this.rid = rid; this.hashAlgorithm = hashAlgorithm; this.index = index; this.modulus = modulus;
        this.exponent = exponent; this.checkSum = checkSum; this.keyAlgorithm = keyAlgorithm; this.expiry = expiry;
    }
}
