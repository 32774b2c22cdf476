/*
 * Stand-in for the outside EMV tag library (ru.fenvavo.utils.emv.taglib.BaseEmvTag): the EMV data
 * elements the tree names, each with its tag number as upper-case hex. Tags C0/C1/C2 and DF-prefixed
 * ones are reader-proprietary (key serial number, encrypted track 2, online PIN block, ...).
 */
package ru.fenvavo.utils.emv.taglib;

public enum BaseEmvTag {
    ApplicationIdentifier("4F"),
    ApplicationLabel("50"),
    Track2EquivalentData("57"),
    PAN("5A"),
    CardHolderName("5F20"),
    ApplicationExpirationDate("5F24"),
    TransactionCurrencyCode("5F2A"),
    PANSequenceNumber("5F34"),
    TransactionCurrencyExponent("5F36"),
    ApplicationInterchangeProfile("82"),
    DedicatedFileName("84"),
    CardRiskManagementDataObjectList1("8C"),
    CardholderVerificationMethodList("8E"),
    AuthorizationResponseCode("8A"),
    IssuerAuthenticationData("91"),
    TerminalVerificationResults("95"),
    TransactionDate("9A"),
    TransactionStatusInformation("9B"),
    TransactionType("9C"),
    TransactionPersonalIdentificationNumberData("99"),
    AmountAuthorizedNumeric("9F02"),
    AmountOtherNumeric("9F03"),
    TerminalApplicationIdentifier("9F06"),
    ICCApplicationVersionNumber("9F08"),
    TerminalApplicationVersionNumber("9F09"),
    IssuerApplicationData("9F10"),
    TerminalCountryCode("9F1A"),
    TerminalIdentification("9F1C"),
    InterfaceDeviceSerialNumber("9F1E"),
    ApplicationCryptogram("9F26"),
    CryptogramInformationData("9F27"),
    TerminalCapabilities("9F33"),
    CardholderVerificationMethodResult("9F34"),
    TerminalType("9F35"),
    ApplicationTransactionCounter("9F36"),
    UnpredictableNumber("9F37"),
    TransactionSequenceCounter("9F41"),
    DataAuthenticationCode("9F45"),
    SignedDynamicApplicationData("9F4B"),
    TransactionCategoryCode("9F53"),
    IssuerScript1("71"),
    IssuerScript2("72"),
    DukptKeySerialNumber("C0"),
    EncryptedTrack2Data("C1"),
    ClearTrack2DataLength("C2"),
    OnlinePINBlock("C7"),
    CDAResult("DF8105"),
    ContactlessInformationOut("DF8129"),
    Unknown("");

    private final String tagNumber;

    BaseEmvTag(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    public String getTagNumber() {
        return tagNumber;
    }

    /** The tag with this number (case-insensitive), or Unknown. */
    public static BaseEmvTag getByTagNumber(String tagNumber) {
        if (tagNumber != null && !tagNumber.isEmpty()) {
            for (BaseEmvTag tag : values()) {
                if (tag.tagNumber.equalsIgnoreCase(tagNumber)) {
                    return tag;
                }
            }
        }
        return Unknown;
    }
}
