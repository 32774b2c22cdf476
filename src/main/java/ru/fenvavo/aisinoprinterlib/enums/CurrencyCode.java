/*
 * Pairs each currency with its ISO 4217 numeric code and the digit count of its minor unit. It
 * also looks up a constant from code text and maps a constant to the Message holding its sign.
 */
package ru.fenvavo.aisinoprinterlib.enums;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;

public enum CurrencyCode {

    DEFAULT(0, 2),
    RUB(643, 2),
    USD(840, 2),
    EUR(978, 2),
    KZT(398, 2),
    BYN(933, 2),
    GEL(981, 2),
    TMT(934, 2),
    MNT(496, 2),
    JPY(392, 0),
    KWD(414, 3);

    private int codeType;
    private int exponent;

    CurrencyCode(int codeType, int exponent) {
        this.codeType = codeType;
        this.exponent = exponent;
    }

    public int getCodeType() {
        return codeType;
    }

    public int getExponent() {
        return exponent;
    }

    /**
     * Returns the constant whose numeric code equals the parsed text. Null, non-numeric text and
     * unknown numbers all give RUB, so "978" gives EUR, "0" gives DEFAULT and "999" gives RUB.
     */
    public static CurrencyCode getEnumCode(String code) {

        if (code == null) {
            return RUB;
        }

        int number;
        try {
            number = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return RUB;
        }

        for (CurrencyCode currencyCode : CurrencyCode.values()) {

            if (currencyCode.getCodeType() == number) {
                return currencyCode;
            }

        }

        return RUB;
    }

    /**
     * DEFAULT and MNT have no case of their own and fall to the default branch, so both return
     * RubCurrency.
     */
    public Message getSignMessage() {
        switch (this) {
            case RUB:
                return Message.RubCurrency;
            case BYN:
                return Message.BynCurrency;
            case USD:
                return Message.UsdCurrency;
            case EUR:
                return Message.EurCurrency;
            case KZT:
                return Message.KztCurrency;
            case KWD:
                return Message.KwdCurrency;
            case JPY:
                return Message.JpyCurrency;
            case GEL:
                return Message.GelCurrency;
            case TMT:
                return Message.TmtCurrency;
            default:
                return Message.RubCurrency;
        }
    }
}
