/*
 * Immutable carrier of a single CardReaderType, set once in the constructor and read back through
 * its getter.
 */
package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class GetCardReaderForTransactionDto {

    private final CardReaderType cardReaderType;

    public GetCardReaderForTransactionDto(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

}
