/*
 * Response type for a printing-check request; it adds nothing to the session response fields.
 */
package ru.fenvavo.mpos.service.hardware.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class PrintingCheckResponse extends BaseSessionResponse {
}
