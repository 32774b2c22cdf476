/*
 * Immutable input for encrypting data with a custom session key. It holds the data, the key, a KCV
 * and the algorithm, and passes the card reader type to SmartposOperationDto.
 * SmartposOperationEncryptByCustomKey reads the data, key and algorithm getters to build its
 * request.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.external;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.EncryptionByCustomSessionKeyAlgorithm;

public class EncryptByCustomKeyDto extends SmartposOperationDto {

    private final String kcv;
    private final String dataToEncrypt;
    private final String encryptionKey;
    private final EncryptionByCustomSessionKeyAlgorithm encryptionAlgorithm;

    public EncryptByCustomKeyDto(@NotNull CardReaderType cardReaderType,
                                 String dataToEncrypt,
                                 String encryptionKey,
                                 String encryptedKcv,
                                 @NotNull EncryptionByCustomSessionKeyAlgorithm encryptionAlgorithm) {
        super(cardReaderType);
        // As in CheckKcvDto, the encryptedKcv parameter is stored as kcv.
        this.kcv = encryptedKcv;
        this.dataToEncrypt = dataToEncrypt;
        this.encryptionKey = encryptionKey;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public EncryptionByCustomSessionKeyAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public String getDataToEncrypt() {
        return dataToEncrypt;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getKcv() {
        return kcv;
    }

    @Override
    public String toString() {
        // Unlike CheckKcvDto, the text ends with super.toString(), so it also includes whatever
        // the base DTO prints.
        return String.format("Data to encrypt: %s, Encryption key: %s, Kcv: %s, EncryptionType: %s %s",
                dataToEncrypt, encryptionKey, kcv, encryptionAlgorithm, super.toString());
    }

}
