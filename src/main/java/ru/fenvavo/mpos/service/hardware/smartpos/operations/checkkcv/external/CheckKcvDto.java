/*
 * Immutable input for a KCV check: the KCV, the key type, the key value and the master key type,
 * along with the card reader type that is handed to SmartposOperationDto.
 * SmartposOperationCheckKcv reads the four getters to build the card reader library request.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.KeyTypeConv;

public class CheckKcvDto extends SmartposOperationDto {

    private final String kcv;
    private final KeyTypeConv keyType;
    private final String keyValue;
    private final KeyTypeConv masterKeyType;

    public CheckKcvDto(CardReaderType cardReaderType, String encryptedKcv, KeyTypeConv keyType, String keyValue, KeyTypeConv masterKeyType) {
        super(cardReaderType);
        // The constructor parameter is named encryptedKcv, but it is stored and exposed as kcv.
        this.kcv = encryptedKcv;
        this.keyType = keyType;
        this.keyValue = keyValue;
        this.masterKeyType = masterKeyType;
    }

    public String getKcv() {
        return kcv;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public KeyTypeConv getKeyType() {
        return keyType;
    }

    public KeyTypeConv getMasterKeyType() {
        return masterKeyType;
    }

    @NotNull
    @Override
    public String toString() {
        // The text covers the four check fields only; the card reader type held by the base class
        // is not included.
        return "kcv: " + kcv +
                "keyValue: " + keyValue +
                "keyType: " + keyType +
                "masterKeyType: " + masterKeyType;
    }
}
