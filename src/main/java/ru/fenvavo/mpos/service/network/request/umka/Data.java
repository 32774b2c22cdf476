/*
 * Request data block holding a document name, money type, sum, type and a list of Fiscprop
 * attachments, each field set and read through plain accessors. toString prints the attachments
 * one per line. getAllFiscprops flattens them together with what each attachment returns from its
 * own getAllFiscprops.
 */
package ru.fenvavo.mpos.service.network.request.umka;

import java.util.LinkedList;
import java.util.List;

import ru.fenvavo.mpos.service.network.response.umka.blocks.Fiscprop;

public class Data {

    private String docName;
    private Integer moneyType;
    private Integer sum;
    private Integer type;
    private List<Fiscprop> fiscprops = null;

    /**
     * With no attachments the text ends right after "attachments: " and its newline; otherwise
     * each one is tab-indented on its own line.
     */
    @Override
    public String toString() {

        StringBuilder fiscpropsString = new StringBuilder();

        if (fiscprops != null && !fiscprops.isEmpty()) {

            for (Fiscprop fiscprop : fiscprops) {

                fiscpropsString.append("\t");
                fiscpropsString.append(fiscprop.toString());
                fiscpropsString.append("\n");

            }

        }

        return "docName: " + docName + ", moneyType: " + moneyType + ", sum: " + sum + ", type: " + type +
                ", attachments: \n" + fiscpropsString.toString();

    }

    public List<Fiscprop> getAllFiscprops() {

        // Built fresh on each call and never null; empty when fiscprops is null.
        List<Fiscprop> fiscprops = new LinkedList<>();

        if (this.fiscprops != null) {

            for (Fiscprop fiscprop : this.fiscprops) {

                // Each attachment precedes the ones its own getAllFiscprops returns, so
                // attachments A and B, with A returning X, give A, X, B.
                fiscprops.add(fiscprop);
                fiscprops.addAll(fiscprop.getAllFiscprops());

            }

        }

        return fiscprops;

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
