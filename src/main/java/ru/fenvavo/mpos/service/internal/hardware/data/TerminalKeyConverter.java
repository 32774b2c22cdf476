/*
 * Converts this package's TerminalKey into the TerminalKey class of the hardware data package. It
 * passes value and kcv on as they are and maps the key type constant by constant. Only the forward
 * direction is implemented, in convertForward, which the NullableConverter base class calls with a
 * value it names notNullValue.
 */
package ru.fenvavo.mpos.service.internal.hardware.data;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class TerminalKeyConverter extends NullableConverter<TerminalKey, ru.fenvavo.mpos.service.hardware.data.TerminalKey>
{

    @Override
    protected ru.fenvavo.mpos.service.hardware.data.TerminalKey convertForward(final TerminalKey notNullValue)
    {
        // The type is converted first, and the two strings go to the target constructor unchanged.
        return new ru.fenvavo.mpos.service.hardware.data.TerminalKey(convertTerminalKeyType(notNullValue.getKeyType()),
                notNullValue.getValue(), notNullValue.getKcv());
    }

    /**
     * Maps through an explicit switch instead of name lookup. A constant missing from the switch
     * falls to default and yields null rather than an exception.
     */
    private ru.fenvavo.mpos.service.hardware.data.TerminalKey.TerminalKeyType convertTerminalKeyType(final TerminalKey.TerminalKeyType terminalKeyType)
    {
        // Switching on a null enum throws NullPointerException, so null is returned before the
        // switch.
        if (terminalKeyType == null)
        {
            return null;
        }
        switch (terminalKeyType)
        {
            case TPK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKey.TerminalKeyType.TPK;
            case TAK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKey.TerminalKeyType.TAK;
            case TDK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKey.TerminalKeyType.TDK;
            case TPMK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKey.TerminalKeyType.TPMK;
            case TDMK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKey.TerminalKeyType.TDMK;
            case TAMK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKey.TerminalKeyType.TAMK;
            case TLK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKey.TerminalKeyType.TLK;
            default:
                return null;
        }
    }
}
