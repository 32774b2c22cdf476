/*
 * Declares no fields or methods, so an instance carries no data.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

public class GetFirmwareDataCollector {
}
