/*
 * Turns a host ISO response into TransactionCompletionData. Fields 38, 39 and 37 supply the
 * authorization code, result code and RRN, each with a fixed default when the message or field is
 * absent. Card and transaction details come from the CardData and TransactionComponents given to
 * the constructor. parse returns null when either of those is null, whatever the message.
 */
package ru.fenvavo.cardreaderlib.socket.parser;

import java.util.Date;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.ISO8583ResponseCode;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionTypeHostReader;
import ru.fenvavo.modulelibraryiso.IsoMessage;

public class IsoMessageParser {

    private final CardData cardData;
    private final TransactionComponents transactionComponents;

    public IsoMessageParser(CardData cardData, TransactionComponents transactionComponents) {
        this.cardData = cardData;
        this.transactionComponents = transactionComponents;
    }

    public TransactionCompletionData parse(IsoMessage isoMessage) {

        TransactionCompletionData host = null;

        if (cardData != null && transactionComponents != null) {

            // The defaults also apply when isoMessage itself is null, so a missing response still
            // yields an object with code "000", result 30 and RRN "11111".
            String authorizationCode = (isoMessage != null && isoMessage.getObjectValue(38) != null) ? isoMessage.getObjectValue(38).toString(): "000";
            // parseInt throws NumberFormatException if field 39 is present but not a decimal
            // number.
            Integer resultCode = (isoMessage != null && isoMessage.getObjectValue(39) != null)? Integer.parseInt(isoMessage.getObjectValue(39).toString()): 30;
            String rrnNumber = (isoMessage != null && isoMessage.getObjectValue(37) != null) ? isoMessage.getObjectValue(37).toString():"11111";

            // Receipt, request id, terminal and transaction numbers are fixed values here, not
            // read from the message.
            host = new TransactionCompletionData.Builder()
                    .authorizationCode(authorizationCode)
                    .cardEntryType(cardData.getCardType())
                    .cardExpiryDate(cardData.getCardExpireDate())
                    .cardNumberHash(cardData.getLast4DigitsCardNumber())
                    .maskedCardNumber(cardData.getCardNumber())
                    .operationDateTime(new Date())
                    .paymentSystemName(cardData.getCardFormat().getCode())
                    .pinEntered(cardData.getPinEntered())
                    .receipt("=======")
                    .requestId(1)
                    .resultCode(resultCode)
                    .errorMessage(ISO8583ResponseCode.getMessageTerminal(""+resultCode))
                    .rrn(rrnNumber)
                    .sign(cardData.getSignature())
                    .terminalNumber("1")
                    .transactionNumber("1")
                    .transactionTypeD200(convertTransactionType(transactionComponents.getTransactionType()))
                    .cardHolderName(cardData.getCardHolder())
                    .build();
        }
        return host;

    }

    /**
     * Only INCOMING and INCOMING_REFUND are mapped; null and every other type give UNKNOWN.
     */
    private TransactionTypeHostReader convertTransactionType(TransactionType type) {

        TransactionTypeHostReader typeHost = TransactionTypeHostReader.UNKNOWN;
        if (type != null) {
            switch (type) {
                case INCOMING: {
                    typeHost = TransactionTypeHostReader.PAYMENT;
                    break;
                }
                case INCOMING_REFUND: {
                    typeHost = TransactionTypeHostReader.REFUND;
                    break;
                }
            }
        }

        return typeHost;
    }


}
