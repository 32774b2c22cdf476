/*
 * Holds a single result description string, with a getter and setter and nothing else.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

public class Message {
    private String resultDescription;

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }
}
