/*
 * Receipt-level data: document name, money type, sum, type and a list of Fiscprop entries. Unlike
 * Data, it offers no flattening of nested entries, and toString prints only the top-level ones,
 * each tab-indented on its own line.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import java.util.List;

public class ReceiptData {
    private String docName;
    private Integer moneyType;
    /**
     * A plain Integer; no unit or scaling is applied here.
     */
    private Integer sum;
    private List<Fiscprop> fiscprops = null;
    private Integer type;

    @Override
    public String toString() {
        StringBuilder builderAtachment = new StringBuilder();
        if (fiscprops != null && !fiscprops.isEmpty()) {
            for (Fiscprop attachment : fiscprops) {
                builderAtachment.append("\t");
                builderAtachment.append(attachment.toString());
                builderAtachment.append("\n");
            }
        }
        // A null or empty fiscprops list leaves nothing after the "fiscprops: " label.
        return "docName: " + docName + "moneyType: " + moneyType + "sum: " + sum + "type: " + type + "fiscprops: " + builderAtachment.toString();

    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public Integer getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(Integer moneyType) {
        this.moneyType = moneyType;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<Fiscprop> getFiscprops() {
        return fiscprops;
    }

    public void setFiscprops(List<Fiscprop> fiscprops) {
        this.fiscprops = fiscprops;
    }
}
