/*
 * Checks the tables that translate reader-specific errors, operation types and host answers into
 * the library's own values. ErrorEnumRoamBuilder is driven with an error code plus the command
 * that produced it. ErrorEnumWangPos and ErrorEnumSpire are looked up by code and by name.
 * HostReaderTransactionTypeConverter maps TransactionType onto TransactionTypeHostReader, and the
 * two verification converters build payment components from a host answer. The last test reuses
 * one VerificationComponents, changing its auth code between assertions.
 */
package ru.fenvavo.cardreaderlib;

import org.junit.Test;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoam;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoamBuilder;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumSpire;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumWangPos;
import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisino;
import ru.fenvavo.cardreaderlib.readers.host.HostReaderTransactionTypeConverter;
import ru.fenvavo.cardreaderlib.readers.host.TransactionTypeHostReader;

import static org.junit.Assert.assertEquals;

/**
 * Reader errors turned into the library's errors, operation types into the host reader's, and the
 * host's answer into what the card is told.
 */
public class ErrorMappingTest {

    @Test
    public void roamErrorsBecomeReaderErrorsByCodeAndCommand() {
        ErrorEnumRoamBuilder builder = new ErrorEnumRoamBuilder();
        // With neither a code nor a command, the builder still returns a value, ERROR_CHIP_ACCESS,
        // rather than null.
        assertEquals(ErrorEnumRoam.ERROR_CHIP_ACCESS, builder.create(null, null));
        assertEquals(ErrorEnumRoam.ERROR_RETURNED_BY_TIMEOUT, builder.create(ErrorCode.TimeoutExpired, Command.KeyPadControl));
        // The same NonEMVCardOrCardError code maps by command: DECLINE_TRANSACTION during
        // EMVTransactionData, ERROR_NOT_ACCEPTED at EMVStartTransaction. Callers must therefore
        // pass the command along with the code.
        assertEquals(ErrorEnumRoam.DECLINE_TRANSACTION, builder.create(ErrorCode.NonEMVCardOrCardError, Command.EMVTransactionData));
        assertEquals(ErrorEnumRoam.ERROR_NOT_ACCEPTED, builder.create(ErrorCode.NonEMVCardOrCardError, Command.EMVStartTransaction));
        assertEquals(ErrorEnumRoam.ERROR_EMV_PIN_CANCEL_SECOND, builder.create(ErrorCode.PIN_ENTRY_ABORTED, Command.KeyPadControl));
        // A reader timeout at transaction start is reported as ERROR_CHIP_ACCESS, not as the
        // timeout error that the keypad command gives.
        assertEquals(ErrorEnumRoam.ERROR_CHIP_ACCESS, builder.create(ErrorCode.ReaderTimeout, Command.EMVStartTransaction));
        // With no code at all, the ClearPublicKeys command alone selects ERROR_PUBLIC_KEY_LOADING.
        assertEquals(ErrorEnumRoam.ERROR_PUBLIC_KEY_LOADING, builder.create(null, Command.ClearPublicKeys));

        // A code with no entry in the table, here -8, falls back to UNKNOWN.
        assertEquals(ErrorEnumWangPos.UNKNOWN, ErrorEnumWangPos.getByCode(-8));
        assertEquals(ErrorEnumSpire.USER_TIME_OUT, ErrorEnumSpire.getEnumByName("USER_TIME_OUT"));
        // A name with no matching constant gives UNKNOWN instead of the IllegalArgumentException
        // that Enum.valueOf would throw.
        assertEquals(ErrorEnumSpire.UNKNOWN, ErrorEnumSpire.getEnumByName("NO_SUCH_REASON"));
    }

    @Test
    public void hostReaderTypesFollowTheOperation() {
        HostReaderTransactionTypeConverter converter = new HostReaderTransactionTypeConverter();
        assertEquals(TransactionTypeHostReader.PAYMENT, converter.convert(TransactionType.INCOMING));
        assertEquals(TransactionTypeHostReader.REFUND, converter.convert(TransactionType.INCOMING_REFUND));
        assertEquals(TransactionTypeHostReader.CANCEL, converter.convert(TransactionType.CANCEL));
        assertEquals(TransactionTypeHostReader.REVERSAL_OF_LAST, converter.convert(TransactionType.REVERSAL_OF_LAST));
        assertEquals(TransactionTypeHostReader.RECONCILIATION, converter.convert(TransactionType.RECONCILIATION));
        // TID has no host reader counterpart, so it maps to UNKNOWN.
        assertEquals(TransactionTypeHostReader.UNKNOWN, converter.convert(TransactionType.TID));
    }

    @Test
    public void hostAuthorizationCodeReachesTheCardAsGivenAndOnlyAMissingOneIsStoodIn() {
        // One answer object is reused. Each setAuthCode below changes the input only for the
        // conversions that follow it.
        VerificationComponents answer = new VerificationComponents();
        answer.setHostAnswerResult(HostAnswerResult.COMPLETE);
        answer.setTlv("8A023030");
        answer.setAuthCode("A1B2C3");
        // The second argument is null here. A real code passes through both converters unchanged.
        assertEquals("A1B2C3", new ConverterVerificationComponentsAisino().createPaymentComponents(answer, null).getAuthCode());
        assertEquals("A1B2C3", new ConverterVerificationComponentsAisina().createPaymentComponents(answer, null).getAuthCode());
        answer.setAuthCode("000000");
        // A code of 000000 is replaced by 123456 in the Aisino converter.
        assertEquals("123456", new ConverterVerificationComponentsAisino().createPaymentComponents(answer, null).getAuthCode());
        answer.setAuthCode(null);
        // A null code is also replaced by 123456, checked here on the Aisina converter.
        assertEquals("123456", new ConverterVerificationComponentsAisina().createPaymentComponents(answer, null).getAuthCode());
    }
}
