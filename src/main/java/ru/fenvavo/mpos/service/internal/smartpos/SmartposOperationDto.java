/*
 * Base for the smartpos operation request objects, holding only the final card reader type that
 * each subclass passes up from its constructor.
 */
package ru.fenvavo.mpos.service.internal.smartpos;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;

public class SmartposOperationDto {

    /**
     * CardReader type for SmartPos operation
     */
    private final CardReaderType cardReaderType;

    public SmartposOperationDto(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    @Override
    public String toString() {
        // MacCalculationDto and EncryptByCustomSessionKeyDto append this text to the end of their
        // own toString output.
        return String.format("Card reader type: %s",
                EmptyUtils.nonNullToString(cardReaderType));
    }
}
