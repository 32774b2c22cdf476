/*
 * Request to check a kcv on the smartpos reader. The constructor unpacks a websocket KeyData into
 * four final fields next to the inherited card reader type. CheckKcvDtoConverter later copies
 * these and maps both KeyType fields to the hardware KeyTypeConv values.
 */
package ru.fenvavo.mpos.service.internal.smartpos.checkkcv;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;
import ru.fenvavo.mpos.service.websockets.kcv.KeyData;
import ru.fenvavo.mpos.service.websockets.kcv.KeyType;

public class CheckKcvDto extends SmartposOperationDto {

    /**
     * Kcv to check
     */
    private final String kcv;

    /**
     * Key type (TPK, etc)
     */
    private final KeyType keyType;

    /**
     * Key for kcv checking
     */
    private final String keyValue;

    /**
     * MasterKeyType
     */
    private final KeyType masterKeyType;

    /**
     * keyData must be non-null; its getters are read once here, so the values held by the DTO are
     * fixed at construction.
     */
    public CheckKcvDto(CardReaderType cardReaderType, KeyData keyData) {
        super(cardReaderType);
        this.kcv = keyData.getKcv();
        this.keyType = keyData.getKeyType();
        this.keyValue = keyData.getKeyValue();
        this.masterKeyType = keyData.getMasterKeyType();
    }

    public String getKcv() {
        return kcv;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public KeyType getMasterKeyType() {
        return masterKeyType;
    }

    @NotNull
    @Override
    public String toString() {
        // Parts are joined with no separator, giving text like "kcv: AkeyType: TPK...", and unlike
        // the sibling DTOs the parent's card reader type is left out.
        return "kcv: " + kcv +
                "keyType: " + keyType +
                "keyValue: " + keyValue +
                "masterKeyType: " + masterKeyType;
    }
}
