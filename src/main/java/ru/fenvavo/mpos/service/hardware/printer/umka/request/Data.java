/*
 * Describes one document entry with a name, money type, sum, type and a list of Fiscprop
 * attachments. getAllFiscprops flattens the attachments into one list, and toString prints the
 * scalar fields followed by each top-level attachment on its own tab-indented line.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.request;

import java.util.LinkedList;
import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

public class Data {

    private String docName;
    private Integer moneyType;
    private Integer sum;
    private Integer type;

    /**
     * Starts as null. toString and getAllFiscprops both treat null like an empty list, but
     * getFiscprops returns the null as it is.
     */
    private List<Fiscprop> fiscprops = null;

    @Override
    public String toString() {
        StringBuilder fiscpropsBuilder = new StringBuilder();
        if (fiscprops != null && !fiscprops.isEmpty()) {
            for (Fiscprop fiscprop : fiscprops) {
                fiscpropsBuilder.append("\t");
                fiscpropsBuilder.append(fiscprop.toString());
                fiscpropsBuilder.append("\n");
            }
        }

        return "docName: " + docName + ", moneyType: " + moneyType + ", sum: " + sum + ", type: " + type +
                ", attachments: \n" + fiscpropsBuilder.toString();
    }

    /**
     * Builds a fresh LinkedList in pre-order: it adds each top-level item, then whatever that
     * item's getAllFiscprops returns, before moving to the next item. With items A and D, where A
     * returns [B, C], the result is A, B, C, D. With no attachments the result is an empty list,
     * never null.
     */
    public List<Fiscprop> getAllFiscprops() {
        List<Fiscprop> fiscpropList = new LinkedList<>();
        if (fiscprops != null) {
            for (Fiscprop fiscprop : fiscprops) {
                fiscpropList.add(fiscprop);
                fiscpropList.addAll(fiscprop.getAllFiscprops());
            }
        }
        return fiscpropList;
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
