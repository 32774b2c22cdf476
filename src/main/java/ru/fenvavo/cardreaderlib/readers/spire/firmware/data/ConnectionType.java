/*
 * Declares two connection modes, CONNECT and REBOOT, with no extra state.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.data;

public enum ConnectionType {
    CONNECT,
    REBOOT;
}
