/*
 * Request to encrypt data on the smartpos reader with a custom derivation key. It holds the data,
 * the key, its kcv and an EncryptionByCustomSessionKeyType selecting MAC or TRIPLE_DES, all final,
 * next to the inherited reader type. EncryptByCustomSessionKeyDtoConverter turns it into the
 * hardware-layer EncryptByCustomKeyDto, translating the type on the way.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;

public class EncryptByCustomSessionKeyDto extends SmartposOperationDto {

    /**
     * Data to encrypt
     */
    private final String dataToEncrypt;
    /**
     * Custom derivation key
     */
    private final String derivationKey;
    /**
     * Kcv
     */
    private final String kcv;
    /**
     * Encryption type
     */
    private final EncryptionByCustomSessionKeyType encryptionType;

    /**
     * Parameters come in the same order the converter passes them to the hardware
     * EncryptByCustomKeyDto constructor.
     */
    public EncryptByCustomSessionKeyDto(CardReaderType cardReaderType,
                                        String dataToEncrypt,
                                        String derivationKey,
                                        String kcv,
                                        EncryptionByCustomSessionKeyType encryptionByCustomSessionKeyType) {
        super(cardReaderType);
        this.dataToEncrypt = dataToEncrypt;
        this.derivationKey = derivationKey;
        this.kcv = kcv;
        this.encryptionType = encryptionByCustomSessionKeyType;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    public String getDerivationKey() {
        return derivationKey;
    }

    public EncryptionByCustomSessionKeyType getEncryptionType() {
        return encryptionType;
    }

    public String getKcv() {
        return kcv;
    }

    @Override
    public String toString() {
        // There is no comma before the parent text, so output ends like "EncryptionType: MAC Card
        // reader type: ...".
        return String.format("Data to encrypt: %s, DerivationKey: %s, Kcv: %s, EncryptionType: %s %s",
                dataToEncrypt,
                derivationKey,
                kcv,
                encryptionType,
                super.toString());
    }
}
