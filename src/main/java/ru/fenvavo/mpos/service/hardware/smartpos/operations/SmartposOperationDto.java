/*
 * Base request data for card reader operations, holding only the reader type; toString goes
 * through EmptyUtils so a null type can be printed.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;

public class SmartposOperationDto {

    private final CardReaderType cardReaderType;

    public SmartposOperationDto(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    @Override
    public String toString() {
        // Subclass toString methods append this text at their end.
        return String.format("Card reader type: %s", EmptyUtils.nonNullToString(cardReaderType));
    }
}
