/*
 * Mutable holder for the result data of a contactless kernel step, passed as the last argument of
 * ContactlessManager.preCvm and complete. Every byte array is preallocated at a fixed size, and
 * the getters hand out the live arrays rather than copies, so a callee can fill them in place.
 * Three buffers each sit beside an int count field that starts at 0, and nothing here ties a count
 * to its buffer's size. Setters replace whole arrays and may change their sizes.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.data;

public class Outcome {
    /**
     * Sizes in bytes: 8 here, 22 for UIRD, 6 for EI and 6 for each balance.
     */
    private byte OPS[] = new byte[8];
    private byte UIRD[] = new byte[22];
    private byte EI[] = new byte[6];
    private byte DDType;
    private byte balance_pg[] = new byte[6];
    private byte balance_ag[] = new byte[6];

    private int DDCardLen_Track1;
    /**
     * 56 bytes, compared with 16 for the track 2 and summary buffers.
     */
    private byte DDCard_Track1[] = new byte[56];

    private int DDCardLen_Track2;
    private byte DDCard_Track2[] = new byte[16];

    private int DSSummary3Len;
    private byte DSSummary3[] = new byte[16];

    /**
     * The three status bytes start at 0 as Java field defaults.
     */
    private byte DS_Summary_Status;
    private byte PostGenACPutDataStatus;
    private byte PreGenACPutDataStatus;

    /**
     * Unlike the arrays, this starts as null until setTornRecord is called.
     */
    private TornRecord tornRecord;

    /**
     * Returns the stored array, so writes through it change this Outcome.
     */
    public byte[] getOPS() {
        return OPS;
    }

    /**
     * After the array is replaced, a caller keeping the old array no longer sees this object's
     * data.
     */
    public void setOPS(byte[] OPS) {
        this.OPS = OPS;
    }

    public byte[] getUIRD() {
        return UIRD;
    }

    public void setUIRD(byte[] UIRD) {
        this.UIRD = UIRD;
    }

    public byte[] getEI() {
        return EI;
    }

    public void setEI(byte[] EI) {
        this.EI = EI;
    }

    public byte getDDType() {
        return DDType;
    }

    public void setDDType(byte DDType) {
        this.DDType = DDType;
    }

    public byte[] getBalance_pg() {
        return balance_pg;
    }

    public void setBalance_pg(byte[] balance_pg) {
        this.balance_pg = balance_pg;
    }

    public byte[] getBalance_ag() {
        return balance_ag;
    }

    public void setBalance_ag(byte[] balance_ag) {
        this.balance_ag = balance_ag;
    }

    public int getDDCardLen_Track1() {
        return DDCardLen_Track1;
    }

    public void setDDCardLen_Track1(int DDCardLen_Track1) {
        this.DDCardLen_Track1 = DDCardLen_Track1;
    }

    public byte[] getDDCard_Track1() {
        return DDCard_Track1;
    }

    public void setDDCard_Track1(byte[] DDCard_Track1) {
        this.DDCard_Track1 = DDCard_Track1;
    }

    public int getDDCardLen_Track2() {
        return DDCardLen_Track2;
    }

    public void setDDCardLen_Track2(int DDCardLen_Track2) {
        this.DDCardLen_Track2 = DDCardLen_Track2;
    }

    public byte[] getDDCard_Track2() {
        return DDCard_Track2;
    }

    public void setDDCard_Track2(byte[] DDCard_Track2) {
        this.DDCard_Track2 = DDCard_Track2;
    }

    public int getDSSummary3Len() {
        return DSSummary3Len;
    }

    public void setDSSummary3Len(int DSSummary3Len) {
        this.DSSummary3Len = DSSummary3Len;
    }

    public byte[] getDSSummary3() {
        return DSSummary3;
    }

    public void setDSSummary3(byte[] DSSummary3) {
        this.DSSummary3 = DSSummary3;
    }

    public byte getDS_Summary_Status() {
        return DS_Summary_Status;
    }

    public void setDS_Summary_Status(byte DS_Summary_Status) {
        this.DS_Summary_Status = DS_Summary_Status;
    }

    public byte getPostGenACPutDataStatus() {
        return PostGenACPutDataStatus;
    }

    public void setPostGenACPutDataStatus(byte postGenACPutDataStatus) {
        PostGenACPutDataStatus = postGenACPutDataStatus;
    }

    public byte getPreGenACPutDataStatus() {
        return PreGenACPutDataStatus;
    }

    public void setPreGenACPutDataStatus(byte preGenACPutDataStatus) {
        PreGenACPutDataStatus = preGenACPutDataStatus;
    }

    public TornRecord getTornRecord() {
        return tornRecord;
    }

    public void setTornRecord(TornRecord tornRecord) {
        this.tornRecord = tornRecord;
    }
}
