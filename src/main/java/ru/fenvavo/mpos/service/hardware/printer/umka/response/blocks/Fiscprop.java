/*
 * One tagged property that carries either a string value or a list of nested Fiscprop children,
 * depending on which constructor built it; caption and printable are filled later through setters.
 * getAllFiscprops recurses through the children to flatten the subtree, and toString recurses to
 * print it.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import java.util.LinkedList;
import java.util.List;

public class Fiscprop {
    private Integer tag;
    private String value;
    private String caption;

    /**
     * Null when the value constructor was used, and stays null unless setFiscprops is called.
     */
    private List<Fiscprop> fiscprops;
    private String printable;

    public Fiscprop(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Leaves value null; the list reference is stored as given, not copied.
     */
    public Fiscprop(int tag, List<Fiscprop> subAttachments) {
        this.tag = tag;
        this.fiscprops = subAttachments;
    }

    public String getPrintable() {
        return printable;
    }

    public void setPrintable(String printable) {
        this.printable = printable;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public List<Fiscprop> getFiscprops() {
        return fiscprops;
    }

    public void setFiscprops(List<Fiscprop> fiscprops) {
        this.fiscprops = fiscprops;
    }

    /**
     * Returns descendants only, never this entry itself; Data.getAllFiscprops adds each top-level
     * entry before calling this. Recursion depth equals nesting depth.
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
        StringBuilder builderAttach = new StringBuilder();
        // Children are each prefixed with a tab but not separated by newlines; a child that has
        // its own children appends its own header and trailing newline.
        if (fiscprops != null && !fiscprops.isEmpty()) {
            builderAttach.append("\n");
            builderAttach.append("Attachments: \n");
            for (Fiscprop attachment : fiscprops) {
                builderAttach.append("\t");
                builderAttach.append(attachment.toString());
            }
            builderAttach.append("\n");
        }
        return "tag: " + tag + ", value: " + value + ", printable: " + printable + ", caption: " + caption + builderAttach.toString();
    }
}
