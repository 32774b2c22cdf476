package ru.fenvavo.mpos.service.hardware.dto;

import java.io.Serializable;

/**
 * Master key names here put M second, unlike TerminalKeyType; TerminalKeyConverter maps between
 * them.
 */
public enum KeyType implements Serializable {
    TAK, // TAK (MAC)
    TDK, // TDK (encode)
    TPK, // TPK (pin encode)
    TMAK, // master key (TAMK)
    TMDK, // master key (TDMK)
    TMPK,  // master key (TPMK)
    TLK   // layer key (TLK)

}
