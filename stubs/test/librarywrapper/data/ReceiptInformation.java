/*
 * Stand-in for the Shtrih-M printer wrapper library (test.librarywrapper). Only the members the
 * app calls; ShtrihModule does the printing (see its settings).
 */
package test.librarywrapper.data;

/** Requisites of an earlier receipt (for a repeat): its number and fiscal document number. */
public class ReceiptInformation {
    private final String checkNumber;
    private final String docNumber;

    public ReceiptInformation(String checkNumber, String docNumber) {
        this.checkNumber = checkNumber;
        this.docNumber = docNumber;
    }

    public String getCheckNumber() {
        return checkNumber;
    }
}
