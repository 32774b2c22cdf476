// Stand-in for ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult (Spire reader SDK).
package ru.fenvavo.util.spirelib.data.enums;

public enum SpireFileUploadResponseResult {
    ABORTED
}
