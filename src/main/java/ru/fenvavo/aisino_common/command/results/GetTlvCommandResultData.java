package ru.fenvavo.aisino_common.command.results;

import java.util.Map;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * EMV tag values (hex) of the current transaction.
 */
public class GetTlvCommandResultData extends CommandResultData {
    private final Map<BaseEmvTag, String> tlv;

    public GetTlvCommandResultData(Map<BaseEmvTag, String> tlv) {
        this.tlv = tlv;
    }

    public Map<BaseEmvTag, String> getTlv() {
        return tlv;
    }

    @Override
    public String toString() {
        return "GetTlvCommandResultData{" + "tlv=" + (tlv == null ? null : tlv.keySet()) + "}";
    }
}
