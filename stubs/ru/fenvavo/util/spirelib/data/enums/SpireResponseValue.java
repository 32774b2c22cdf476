// Stand-in for ru.fenvavo.util.spirelib.data.enums.SpireResponseValue (Spire reader SDK).
package ru.fenvavo.util.spirelib.data.enums;

public enum SpireResponseValue {
    OK,
    ABORT_OPERATION
}
