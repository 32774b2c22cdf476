package ru.fenvavo.mpos.service.network;

/**
 * Supported service versions.
 */
public enum ServerChoose {
    /**
     * Constant order matters if ordinal() is ever stored.
     */
    API_5_0,
    API_2_0
}
