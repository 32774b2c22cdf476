/*
 * Transport status block nested in FsStatus: a reading flag, the first document's date-time and
 * number, an offline document count and a state code. toString lists every field and is embedded
 * in FsStatus.toString.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

public class Transport {
    private Boolean docIsReading;
    /**
     * Declared as Object, so any value type can be stored; concatenation in toString prints it via
     * its own toString, or "null".
     */
    private Object firstDocDt;
    private Integer firstDocNumber;
    private Integer offlineDocsCount;
    /**
     * No meaning is given to state values here; it is only stored and printed.
     */
    private Integer state;

    public Boolean getDocIsReading() {
        return docIsReading;
    }

    public void setDocIsReading(Boolean docIsReading) {
        this.docIsReading = docIsReading;
    }

    public Object getFirstDocDt() {
        return firstDocDt;
    }

    public void setFirstDocDt(Object firstDocDt) {
        this.firstDocDt = firstDocDt;
    }

    public Integer getFirstDocNumber() {
        return firstDocNumber;
    }

    public void setFirstDocNumber(Integer firstDocNumber) {
        this.firstDocNumber = firstDocNumber;
    }

    public Integer getOfflineDocsCount() {
        return offlineDocsCount;
    }

    public void setOfflineDocsCount(Integer offlineDocsCount) {
        this.offlineDocsCount = offlineDocsCount;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "docIsReading: " + docIsReading + ", " +
                "firstDocDt: " + firstDocDt + ", " +
                "firstDocNumber: " + firstDocNumber + ", " +
                "offlineDocsCount: " + offlineDocsCount + ", " +
                "state: " + state;
    }

}
