/*
 * Holds one response data block: a document number and type, a name, and a list of Fiscprop
 * entries that may nest further entries. getAllFiscprops flattens that tree into a new list, and
 * toString prints only the top-level entries, each tab-indented on its own line.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import java.util.LinkedList;
import java.util.List;

public class Data {
    private Integer docNumber;
    private Integer docType;
    /**
     * Null until set; getAllFiscprops and toString both treat null as empty.
     */
    private List<Fiscprop> fiscprops = null;
    private String name;

    public Integer getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(Integer docNumber) {
        this.docNumber = docNumber;
    }

    public Integer getDocType() {
        return docType;
    }

    public void setDocType(Integer docType) {
        this.docType = docType;
    }

    public List<Fiscprop> getFiscprops() {
        return fiscprops;
    }

    public void setFiscprops(List<Fiscprop> fiscprops) {
        this.fiscprops = fiscprops;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Pre-order walk: each entry comes before its descendants, so top-level A (child B) and C give
     * A, B, C. The LinkedList is new, so changing it leaves fiscprops untouched.
     */
    public List<Fiscprop> getAllFiscprops(){
        List<Fiscprop> result = new LinkedList<>();
        if (fiscprops!=null){
            for (Fiscprop p:fiscprops){
                result.add(p);
                result.addAll(p.getAllFiscprops());
            }
        }
        return result;
    }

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
        // The name field is left out of this text.
        return "docNumber: " + docNumber + ", docType: " + docType + ", attachments: \n" + builderAtachment.toString();
    }
}
