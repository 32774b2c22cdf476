/*
 * Describes a currency as Gson reads it from either current keys such as "NumberCode" and
 * "UnitName" or a legacy "@"-prefixed set, and it can also be filled through chained setters. The
 * getters for code, name, short name and exponent prefer a present legacy value and copy it into
 * the current field, so the object changes when read. The numeric code comes back as a zero-padded
 * string of at least three digits.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

import ru.fenvavo.mpos.service.data.utils.LocaleUtils;

public class Currency {

    @SerializedName("NumberCode")
    @Expose
    private Integer currency3DigitCode;

    @SerializedName("UnitName")
    @Expose
    private String name;

    @SerializedName("SubUnitName")
    @Expose
    private String shortName;

    @SerializedName("Fraction")
    @Expose
    private Integer exponent;

    @SerializedName("LetterCode")
    @Expose
    private String letterCode;

    @SerializedName("Symbol")
    @Expose
    private String symbol;

    @SerializedName("SymbolPosition")
    @Expose
    private CurrencySymbolPosition symbolPosition;

    @SerializedName("DefaultCurrency")
    @Expose
    private Boolean defaultCurrency;

    /**
     * Legacy fields have no setters, so once Gson fills one, a value given to the matching fluent
     * setter is overwritten on the next get.
     */
    @SerializedName("@code")
    @Expose
    private Integer currency3DigitCodeOld = null;

    @SerializedName("@nm")
    @Expose
    private String nameOld = null;

    @SerializedName("@snm")
    @Expose
    private String shortNameOld = null;

    @SerializedName("@exp")
    @Expose
    private Integer exponentOld = null;

    /**
     * For example, code 8 becomes "008" and 840 stays "840"; a null code with no legacy value
     * returns null rather than "000".
     */
    public String getCurrency3DigitCode() {
        if (currency3DigitCodeOld != null) {
            currency3DigitCode = currency3DigitCodeOld;
        }
        return currency3DigitCode != null ? formatCurrency(currency3DigitCode) : null;
    }

    public String getName() {
        if (nameOld != null) {
            name = nameOld;
        }
        return name;
    }

    public String getShortName() {
        if (shortNameOld != null) {
            shortName = shortNameOld;
        }
        return shortName;
    }

    public Integer getExponent() {
        if (exponentOld != null) {
            exponent = exponentOld;
        }
        return exponent;
    }

    /**
     * letterCode, symbol, symbolPosition and defaultCurrency have no legacy counterpart and are
     * returned as stored.
     */
    public String getLetterCode() {
        return letterCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public CurrencySymbolPosition getSymbolPosition() {
        return symbolPosition;
    }

    public Boolean getDefaultCurrency() {
        return defaultCurrency;
    }

    public Currency currency3DigitCode(Integer currency3DigitCode) {
        this.currency3DigitCode = currency3DigitCode;
        return this;
    }

    public Currency name(String name) {
        this.name = name;
        return this;
    }

    public Currency shortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public Currency exponent(Integer exponent) {
        this.exponent = exponent;
        return this;
    }

    public Currency letterCode(String letterCode) {
        this.letterCode = letterCode;
        return this;
    }

    public Currency symbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public Currency symbolPosition(CurrencySymbolPosition symbolPosition) {
        this.symbolPosition = symbolPosition;
        return this;
    }

    public Currency defaultCurrency(Boolean defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
        return this;
    }

    /**
     * The "#000" pattern forces at least three integer digits and adds no grouping, so longer
     * numbers such as 1234 print in full; digit symbols come from LocaleUtils.
     */
    private String formatCurrency(int numberCode) {
        return new DecimalFormat(
                "#000",
                LocaleUtils.createStandardDigitsDecimalFormat()).format(numberCode);
    }
}
