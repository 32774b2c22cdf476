/*
 * Status snapshot: a cycle-open flag, debug mode, number and version strings, the last document's
 * date-time text and number, plus nested LifeTime and Transport blocks. CashboxStatusValidator
 * reads cycleIsOpen from it to decide whether a whole status is valid. toString joins every field,
 * delegating to the nested blocks' own toString for lifeTime and transport.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

public class FsStatus {
    /**
     * An Integer, not a flag type; CashboxStatusValidator accepts null or 1 and rejects any other
     * value, such as 0.
     */
    private Integer cycleIsOpen;
    private Boolean debugMode;
    private String fsNumber;
    private String fsVersion;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String lastDocDt;
    private Integer lastDocNumber;
    private LifeTime lifeTime;
    /**
     * All fields are boxed types, so any field never set stays null.
     */
    private Integer phase;
    private Transport transport;

    public Integer getCycleIsOpen() {
        return cycleIsOpen;
    }

    public void setCycleIsOpen(Integer cycleIsOpen) {
        this.cycleIsOpen = cycleIsOpen;
    }

    public Boolean getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getFsNumber() {
        return fsNumber;
    }

    public void setFsNumber(String fsNumber) {
        this.fsNumber = fsNumber;
    }

    public String getFsVersion() {
        return fsVersion;
    }

    public void setFsVersion(String fsVersion) {
        this.fsVersion = fsVersion;
    }

    public String getLastDocDt() {
        return lastDocDt;
    }

    public void setLastDocDt(String lastDocDt) {
        this.lastDocDt = lastDocDt;
    }

    public Integer getLastDocNumber() {
        return lastDocNumber;
    }

    public void setLastDocNumber(Integer lastDocNumber) {
        this.lastDocNumber = lastDocNumber;
    }

    public LifeTime getLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(LifeTime lifeTime) {
        this.lifeTime = lifeTime;
    }

    public Integer getPhase() {
        return phase;
    }

    public void setPhase(Integer phase) {
        this.phase = phase;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    @Override
    public String toString() {
        // A null lifeTime or transport prints as "null", since string concatenation handles null
        // without calling toString.
        return "cycleIsOpen: " + cycleIsOpen + ", " +
                "debugMode: " + debugMode + ", " +
                "fsNumber: " + fsNumber + ", " +
                "fsVersion: " + fsVersion + ", " +
                "lastDocDt: " + lastDocDt + ", " +
                "lastDocNumber: " + lastDocNumber + ", " +
                "lifeTime: " + lifeTime + ", " +
                "phase: " + phase + ", " +
                "transport: " + transport;
    }
}
