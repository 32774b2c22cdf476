// Stand-in for m4bank.ru.icmplibrary.dto.InformationResultData (ICMP SDK): part number and serial number.
package m4bank.ru.icmplibrary.dto;

public class InformationResultData {

    private final String pn;
    private final String sn;

    public InformationResultData(String pn, String sn) {
        this.pn = pn;
        this.sn = sn;
    }

    public String getPn() {
        return pn;
    }

    public String getSn() {
        return sn;
    }
}
