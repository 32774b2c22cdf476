// Stand-in for ru.fenvavo.softpaylibrary.data.GetTlvData (SoftPOS NFC payment SDK): what the card gave.
package ru.fenvavo.softpaylibrary.data;

import java.util.Map;

import ru.fenvavo.softpaylibrary.enums.OutcomeContactlessCvm;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetTlvData {
    private final String ksn;
    private final Map<BaseEmvTag, String> tlvMap;
    private final String trackData;
    private final OutcomeContactlessCvm cvm;
    private final String macData;
    private final String autoReversalMacData;

    public GetTlvData(String ksn, Map<BaseEmvTag, String> tlvMap, String trackData, OutcomeContactlessCvm cvm,
                String macData, String autoReversalMacData) {
        this.ksn = ksn;
        this.tlvMap = tlvMap;
        this.trackData = trackData;
        this.cvm = cvm;
        this.macData = macData;
        this.autoReversalMacData = autoReversalMacData;
    }

    public String getKsn() { return ksn; }
    public Map<BaseEmvTag, String> getTlvMap() { return tlvMap; }
    public String getTrackData() { return trackData; }
    public OutcomeContactlessCvm getCvm() { return cvm; }
}
