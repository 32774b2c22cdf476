// Stand-in for ru.fenvavo.softpaylibrary.data.aid.ContactlessLimit (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.data.aid;

public class ContactlessLimit {
    private final String transactionLimit, cvmLimit, floorLimit;

    public ContactlessLimit(String transactionLimit, String cvmLimit, String floorLimit) {
        this.transactionLimit = transactionLimit; this.cvmLimit = cvmLimit; this.floorLimit = floorLimit;
    }
}
