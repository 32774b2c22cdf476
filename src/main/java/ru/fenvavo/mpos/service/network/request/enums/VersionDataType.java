/*
 * Names six kinds of version data; the enum constants carry no values.
 */
package ru.fenvavo.mpos.service.network.request.enums;

/**
 * Which device/application facts a VersionRequestDataCollector fills.
 */
public enum VersionDataType {
    APPLICATION_NAME,
    APPLICATION_VERSION,
    OS,
    OS_VERSION,
    PHONE_INFO,
    PHONE_MODEL
}
