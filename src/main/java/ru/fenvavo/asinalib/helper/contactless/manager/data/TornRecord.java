/*
 * Holds a flat set of transaction values as raw bytes. Each variable-size value is kept as a
 * length byte beside a preallocated fixed-capacity array, and each one-byte value is kept
 * directly. The class does no parsing, validation or copying: every getter returns the stored byte
 * or array reference, and every setter stores exactly what it is given. The code that fills the
 * record decides, through the matching length field, how many bytes of each array are meaningful.
 * A freshly built record has every length at zero and every array zero-filled.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.data;

/**
 * Length fields and array contents are independent, so changing one never updates the other and
 * writers must set both. For example, call setAmount1 with the 6-byte array and setAmount1Len with
 * the number of leading bytes actually used in it.
 */
public class TornRecord {

    /**
     * Length bytes are Java signed bytes, so a count from 128 to 255 reads back negative unless
     * masked with 0xFF. For example, 200 stored as (byte) 200 is returned as -56, and (-56 & 0xFF)
     * gives 200 again.
     */
    private byte amount1Len;

    /**
     * The 6-byte capacity is only the starting array. setAmount1 can replace it with an array of
     * any size, or with null, because the setter does no check.
     */
    private byte[] amount1 = new byte[6];

    private byte amount2Len;

    private byte[] amount2 = new byte[6];

    private byte panLen;

    /**
     * Nothing in this class keeps panLen within pan.length, so readers that index pan by panLen
     * must check the bound themselves.
     */
    private byte[] pan = new byte[10];

    private byte panSequenceLen;

    /**
     * This is a one-byte value that still has its own length field, panSequenceLen. Both default
     * to 0, so an unwritten record and one that stored a zero with length zero look the same.
     */
    private byte panSequence;

    /**
     * Unlike most fields, this byte has no length companion. Nothing ties it to balanceBeforeGAC,
     * so the two are set and read separately.
     */
    private byte readBalanceBeforeGAC;

    private byte[] balanceBeforeGAC = new byte[6];

    private byte CVMResultLen;

    private byte[] CVMResult = new byte[3];

    private byte DSSummary1Len;

    private byte[] DSSummary1 = new byte[16];

    /**
     * IDSStatus, RCP and RRPCounter are lone bytes with no length fields. Their whole value is the
     * byte itself.
     */
    private byte IDSStatus;

    private byte IDSNLen;

    private byte[] IDSN = new byte[8];

    private byte RCP;

    private byte capabilitiesLen;

    private byte[] capabilities = new byte[3];

    private byte countryCodeLen;

    private byte[] countryCode = new byte[2];

    private byte termTypeLen;

    private byte termType;

    private byte TVResultLen;

    private byte[] TVResult = new byte[5];

    private byte transCategoryLen;

    private byte transCategory;

    private byte transCurrencyLen;

    private byte[] transCurrency = new byte[2];

    private byte transDateLen;

    private byte[] transDate = new byte[3];

    private byte transTimeLen;

    private byte[] transTime = new byte[3];

    private byte transTypeLen;

    private byte transType;

    private byte unpreNumberLen;

    private byte[] unpreNumber = new byte[4];

    /**
     * The fields from here through termRRTime have no length byte, so their size is simply the
     * length of whatever array is stored. By default the two entropy arrays hold 4 bytes and each
     * time array holds 2 bytes.
     */
    private byte[] termRREntropy = new byte[4];

    private byte[] devRREntropy = new byte[4];

    private byte[] minRRTime = new byte[2];

    private byte[] maxRRTime = new byte[2];

    private byte[] devRRTime = new byte[2];

    private byte[] termRRTime = new byte[2];

    private byte RRPCounter;

    private byte PDOLDataLen;

    /**
     * The three data arrays here each start at 256 bytes, so 768 of the 861 bytes preallocated
     * across all array fields belong to them, even while their lengths stay zero.
     */
    private byte[] PDOLData = new byte[256];

    private byte CDOL1DataLen;

    private byte[] CDOL1Data = new byte[256];

    private byte DRDOLDataLen;

    private byte[] DRDOLData = new byte[256];

    public byte getAmount1Len() {
        return amount1Len;
    }

    public void setAmount1Len(final byte amount1Len) {
        this.amount1Len = amount1Len;
    }

    /**
     * Returns the live array, not a copy. Writing into the result changes this record, and a
     * reference held across a later setAmount1 still points at the old array.
     */
    public byte[] getAmount1() {
        return amount1;
    }

    /**
     * Stores the caller's reference as is, so later writes the caller makes to that array show up
     * in the record. No check is made against amount1Len.
     */
    public void setAmount1(final byte[] amount1) {
        this.amount1 = amount1;
    }

    public byte getAmount2Len() {
        return amount2Len;
    }

    public void setAmount2Len(final byte amount2Len) {
        this.amount2Len = amount2Len;
    }

    public byte[] getAmount2() {
        return amount2;
    }

    public void setAmount2(final byte[] amount2) {
        this.amount2 = amount2;
    }

    public byte getPanLen() {
        return panLen;
    }

    public void setPanLen(final byte panLen) {
        this.panLen = panLen;
    }

    public byte[] getPan() {
        return pan;
    }

    public void setPan(final byte[] pan) {
        this.pan = pan;
    }

    public byte getPanSequenceLen() {
        return panSequenceLen;
    }

    public void setPanSequenceLen(final byte panSequenceLen) {
        this.panSequenceLen = panSequenceLen;
    }

    public byte getPanSequence() {
        return panSequence;
    }

    public void setPanSequence(final byte panSequence) {
        this.panSequence = panSequence;
    }

    public byte getReadBalanceBeforeGAC() {
        return readBalanceBeforeGAC;
    }

    public void setReadBalanceBeforeGAC(final byte readBalanceBeforeGAC) {
        this.readBalanceBeforeGAC = readBalanceBeforeGAC;
    }

    public byte[] getBalanceBeforeGAC() {
        return balanceBeforeGAC;
    }

    public void setBalanceBeforeGAC(final byte[] balanceBeforeGAC) {
        this.balanceBeforeGAC = balanceBeforeGAC;
    }

    public byte getCVMResultLen() {
        return CVMResultLen;
    }

    public void setCVMResultLen(final byte CVMResultLen) {
        this.CVMResultLen = CVMResultLen;
    }

    public byte[] getCVMResult() {
        return CVMResult;
    }

    public void setCVMResult(final byte[] CVMResult) {
        this.CVMResult = CVMResult;
    }

    public byte getDSSummary1Len() {
        return DSSummary1Len;
    }

    public void setDSSummary1Len(final byte DSSummary1Len) {
        this.DSSummary1Len = DSSummary1Len;
    }

    public byte[] getDSSummary1() {
        return DSSummary1;
    }

    public void setDSSummary1(final byte[] DSSummary1) {
        this.DSSummary1 = DSSummary1;
    }

    public byte getIDSStatus() {
        return IDSStatus;
    }

    public void setIDSStatus(final byte IDSStatus) {
        this.IDSStatus = IDSStatus;
    }

    public byte getIDSNLen() {
        return IDSNLen;
    }

    public void setIDSNLen(final byte IDSNLen) {
        this.IDSNLen = IDSNLen;
    }

    public byte[] getIDSN() {
        return IDSN;
    }

    public void setIDSN(final byte[] IDSN) {
        this.IDSN = IDSN;
    }

    public byte getRCP() {
        return RCP;
    }

    public void setRCP(final byte RCP) {
        this.RCP = RCP;
    }

    public byte getCapabilitiesLen() {
        return capabilitiesLen;
    }

    public void setCapabilitiesLen(final byte capabilitiesLen) {
        this.capabilitiesLen = capabilitiesLen;
    }

    public byte[] getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(final byte[] capabilities) {
        this.capabilities = capabilities;
    }

    public byte getCountryCodeLen() {
        return countryCodeLen;
    }

    public void setCountryCodeLen(final byte countryCodeLen) {
        this.countryCodeLen = countryCodeLen;
    }

    public byte[] getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(final byte[] countryCode) {
        this.countryCode = countryCode;
    }

    public byte getTermTypeLen() {
        return termTypeLen;
    }

    public void setTermTypeLen(final byte termTypeLen) {
        this.termTypeLen = termTypeLen;
    }

    public byte getTermType() {
        return termType;
    }

    public void setTermType(final byte termType) {
        this.termType = termType;
    }

    public byte getTVResultLen() {
        return TVResultLen;
    }

    public void setTVResultLen(final byte TVResultLen) {
        this.TVResultLen = TVResultLen;
    }

    public byte[] getTVResult() {
        return TVResult;
    }

    public void setTVResult(final byte[] TVResult) {
        this.TVResult = TVResult;
    }

    public byte getTransCategoryLen() {
        return transCategoryLen;
    }

    public void setTransCategoryLen(final byte transCategoryLen) {
        this.transCategoryLen = transCategoryLen;
    }

    public byte getTransCategory() {
        return transCategory;
    }

    public void setTransCategory(final byte transCategory) {
        this.transCategory = transCategory;
    }

    public byte getTransCurrencyLen() {
        return transCurrencyLen;
    }

    public void setTransCurrencyLen(final byte transCurrencyLen) {
        this.transCurrencyLen = transCurrencyLen;
    }

    public byte[] getTransCurrency() {
        return transCurrency;
    }

    public void setTransCurrency(final byte[] transCurrency) {
        this.transCurrency = transCurrency;
    }

    public byte getTransDateLen() {
        return transDateLen;
    }

    public void setTransDateLen(final byte transDateLen) {
        this.transDateLen = transDateLen;
    }

    public byte[] getTransDate() {
        return transDate;
    }

    public void setTransDate(final byte[] transDate) {
        this.transDate = transDate;
    }

    public byte getTransTimeLen() {
        return transTimeLen;
    }

    public void setTransTimeLen(final byte transTimeLen) {
        this.transTimeLen = transTimeLen;
    }

    public byte[] getTransTime() {
        return transTime;
    }

    public void setTransTime(final byte[] transTime) {
        this.transTime = transTime;
    }

    public byte getTransTypeLen() {
        return transTypeLen;
    }

    public void setTransTypeLen(final byte transTypeLen) {
        this.transTypeLen = transTypeLen;
    }

    public byte getTransType() {
        return transType;
    }

    public void setTransType(final byte transType) {
        this.transType = transType;
    }

    public byte getUnpreNumberLen() {
        return unpreNumberLen;
    }

    public void setUnpreNumberLen(final byte unpreNumberLen) {
        this.unpreNumberLen = unpreNumberLen;
    }

    public byte[] getUnpreNumber() {
        return unpreNumber;
    }

    public void setUnpreNumber(final byte[] unpreNumber) {
        this.unpreNumber = unpreNumber;
    }

    /**
     * No length field exists for this value, so callers take its size from the returned array's
     * length.
     */
    public byte[] getTermRREntropy() {
        return termRREntropy;
    }

    public void setTermRREntropy(final byte[] termRREntropy) {
        this.termRREntropy = termRREntropy;
    }

    public byte[] getDevRREntropy() {
        return devRREntropy;
    }

    public void setDevRREntropy(final byte[] devRREntropy) {
        this.devRREntropy = devRREntropy;
    }

    public byte[] getMinRRTime() {
        return minRRTime;
    }

    public void setMinRRTime(final byte[] minRRTime) {
        this.minRRTime = minRRTime;
    }

    public byte[] getMaxRRTime() {
        return maxRRTime;
    }

    public void setMaxRRTime(final byte[] maxRRTime) {
        this.maxRRTime = maxRRTime;
    }

    public byte[] getDevRRTime() {
        return devRRTime;
    }

    public void setDevRRTime(final byte[] devRRTime) {
        this.devRRTime = devRRTime;
    }

    public byte[] getTermRRTime() {
        return termRRTime;
    }

    public void setTermRRTime(final byte[] termRRTime) {
        this.termRRTime = termRRTime;
    }

    public byte getRRPCounter() {
        return RRPCounter;
    }

    public void setRRPCounter(final byte RRPCounter) {
        this.RRPCounter = RRPCounter;
    }

    public byte getPDOLDataLen() {
        return PDOLDataLen;
    }

    public void setPDOLDataLen(final byte PDOLDataLen) {
        this.PDOLDataLen = PDOLDataLen;
    }

    public byte[] getPDOLData() {
        return PDOLData;
    }

    public void setPDOLData(final byte[] PDOLData) {
        this.PDOLData = PDOLData;
    }

    public byte getCDOL1DataLen() {
        return CDOL1DataLen;
    }

    public void setCDOL1DataLen(final byte CDOL1DataLen) {
        this.CDOL1DataLen = CDOL1DataLen;
    }

    public byte[] getCDOL1Data() {
        return CDOL1Data;
    }

    public void setCDOL1Data(final byte[] CDOL1Data) {
        this.CDOL1Data = CDOL1Data;
    }

    public byte getDRDOLDataLen() {
        return DRDOLDataLen;
    }

    public void setDRDOLDataLen(final byte DRDOLDataLen) {
        this.DRDOLDataLen = DRDOLDataLen;
    }

    /**
     * Like every array getter here, this returns the full backing array. Callers must use
     * getDRDOLDataLen to know how many bytes to read.
     */
    public byte[] getDRDOLData() {
        return DRDOLData;
    }

    public void setDRDOLData(final byte[] DRDOLData) {
        this.DRDOLData = DRDOLData;
    }
}
