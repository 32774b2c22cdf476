/*
 * Mutable holder for three string identifiers that are passed together as one request value. It
 * does no validation, so any field may be null or be replaced after construction.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class GetDetailsData {

    private String opDay;
    private String transNum;
    private String rgid;

    public GetDetailsData(String opDay, String transNum, String rgid) {
        this.opDay = opDay;
        this.transNum = transNum;
        this.rgid = rgid;
    }

    public String getOpDay() {
        return opDay;
    }

    public void setOpDay(String opDay) {
        this.opDay = opDay;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }

    public String getRgid() {
        return rgid;
    }

    public void setRgid(String rgid) {
        this.rgid = rgid;
    }
}
