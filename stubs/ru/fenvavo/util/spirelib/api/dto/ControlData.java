// Stand-in for ru.fenvavo.util.spirelib.api.dto.ControlData (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.dto;

public class ControlData {
    public static class Builder {
        public ControlData build() { return new ControlData(); }
    }
}
