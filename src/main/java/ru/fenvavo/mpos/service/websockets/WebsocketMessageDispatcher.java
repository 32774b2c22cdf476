/*
 * Handles requests pushed over the websocket. Each message is parsed from JSON by its type and run
 * as a MAC, custom-key encryption or KCV check operation through ServiceDispatcher. The answer is
 * sent back through WebsocketManager to /message/ plus the type key, carrying the incoming message
 * id. A message without reader data, a non-success result, or an error raised by the operation
 * each produce an error reply built with "-1" and a description instead of the result.
 */
package ru.fenvavo.mpos.service.websockets;

import com.google.gson.Gson;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.architecture.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationDto;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvDto;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptionByCustomSessionKeyType;
import ru.fenvavo.mpos.service.websockets.kcv.CheckKcvWebsocketRequest;
import ru.fenvavo.mpos.service.websockets.kcv.CheckKcvWebsocketResponse;
import ru.fenvavo.mpos.service.websockets.mac.EncryptBasicDataByDerivationCustomKeyRequest;
import ru.fenvavo.mpos.service.websockets.mac.EncryptBasicDataByDerivationCustomKeyResponse;
import ru.fenvavo.mpos.service.websockets.mac.MacGenerationWebsocketRequest;
import ru.fenvavo.mpos.service.websockets.mac.MacGenerationWebsocketResponse;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketResponse;

import timber.log.Timber;

public class WebsocketMessageDispatcher implements WebsocketMessageReceiver {

    /**
     * Prefix for reply destinations; unlike the subscription queues it contains no device id.
     */
    private final String ResponsePrefix = "/message/";

    private final ServiceDispatcher serviceDispatcher;
    private final WebsocketManager websocketManager;
    private final Gson gson;

    public WebsocketMessageDispatcher(ServiceDispatcher serviceDispatcher, WebsocketManager websocketManager) {
        this.serviceDispatcher = serviceDispatcher;
        this.websocketManager = websocketManager;
        this.gson = new Gson();
    }

    @Override
    public void onMessageReceived(WebsocketMessageType messageType, String message) {

        // Each case follows the same steps: build the reply destination, parse the body into that
        // type's response class, and run the operation only when reader data is present, because
        // the operation reads the reader's type and keys.
        switch (messageType) {

            case MAC_DATA:
                String calculateMacDestination = generateDestination(messageType);
                MacGenerationWebsocketResponse macGenerationWebsocketResponse
                        = parseResponse(message, MacGenerationWebsocketResponse.class);
                // Gson leaves getReader null when the JSON has no reader object; the reply then
                // carries BadData as its error text.
                if (macGenerationWebsocketResponse.getReader() != null) {
                    calculationMacStrategy(macGenerationWebsocketResponse, calculateMacDestination);
                } else {
                    errorMacGeneraionStrategy(calculateMacDestination, "BadData", macGenerationWebsocketResponse);
                }
                break;

            case ENCRYPT_BY_CUSTOM_DERIVATION_KEY_MAC:
                String encryptBasicDataByCustomMacKeyDestination = generateDestination(messageType);
                EncryptBasicDataByDerivationCustomKeyResponse encryptBasicDataByDerivationCustomKeyResponseForMac
                        = parseResponse(message, EncryptBasicDataByDerivationCustomKeyResponse.class);
                if (encryptBasicDataByDerivationCustomKeyResponseForMac.getReader() != null) {
                    encryptBasicDataByCustomKeyMacStrategy(
                            encryptBasicDataByDerivationCustomKeyResponseForMac,
                            encryptBasicDataByCustomMacKeyDestination);
                } else {
                    errorCustomKeyEncryptionStrategy(
                            encryptBasicDataByCustomMacKeyDestination,
                            "BadData",
                            encryptBasicDataByDerivationCustomKeyResponseForMac);
                }
                break;

            // Uses the same response class as the MAC case; only the strategy differs, taking the
            // terminal derivation key and triple DES.
            case ENCRYPT_BY_CUSTOM_DERIVATION_KEY_TRIPLE_DES:
                String encryptBasicDataByCustomTripleDesKeyDestination = generateDestination(messageType);
                EncryptBasicDataByDerivationCustomKeyResponse encryptBasicDataByDerivationCustomKeyResponse
                        = parseResponse(message, EncryptBasicDataByDerivationCustomKeyResponse.class);
                if (encryptBasicDataByDerivationCustomKeyResponse.getReader() != null) {
                    encryptBasicDataByCustomKeyTripleDesStrategy(
                            encryptBasicDataByDerivationCustomKeyResponse,
                            encryptBasicDataByCustomTripleDesKeyDestination);
                } else {
                    errorCustomKeyEncryptionStrategy(
                            encryptBasicDataByCustomTripleDesKeyDestination, "BadData",
                            encryptBasicDataByDerivationCustomKeyResponse);
                }
                break;


            case CHECK_KCV:
                String checkKcvDestination = generateDestination(messageType);
                CheckKcvWebsocketResponse checkKcvWebsocketResponse
                        = parseResponse(message, CheckKcvWebsocketResponse.class);
                if (checkKcvWebsocketResponse.getReader() != null) {
                    checkKcvStrategy(checkKcvWebsocketResponse, checkKcvDestination);
                } else {
                    errorCheckKcvStrategy(checkKcvDestination, "BadData", checkKcvWebsocketResponse);
                }
                break;
        }
    }

    /**
     * Generic Gson wrapper so each case gets its own typed response object.
     */
    private <T> T parseResponse(String message, Class<T> classToParse) {
        return gson.fromJson(message, classToParse);
    }

    /**
     * E.g. CHECK_KCV gives /message/check_kcv.
     */
    private String generateDestination(WebsocketMessageType type) {
        return String.format("%s%s", ResponsePrefix, type.getKey());
    }

    /**
     * Builds a MacCalculationDto from the reader type code, the MAC data, the reader's MAC key and
     * an empty string, then subscribes with a result handler and an error handler. A successful
     * result is sent back with the message id and the computed MAC data. A non-success result
     * sends its error description, and a raised error sends its message, both through
     * errorMacGeneraionStrategy.
     */
    private void calculationMacStrategy(MacGenerationWebsocketResponse macGenerationWebsocketResponse, String destination) {
        serviceDispatcher
                .calculateMac(new MacCalculationDto(CardReaderType.getByCode(macGenerationWebsocketResponse.getReader().getType()),
                        macGenerationWebsocketResponse.getMacData(),
                        macGenerationWebsocketResponse.getReader().getMacKey(),""))
                .subscribe(result -> {
                    Timber.d("Mac calculation result: %s", result);
                    // Only SUCCESS counts; any other result type is reported with the error data's
                    // description.
                    if (result.getResultType() != ResultType.SUCCESS){
                        errorMacGeneraionStrategy(destination, result.getErrorData().getDescription(), macGenerationWebsocketResponse);
                        return;
                    }
                    websocketManager.sendResponse(destination, new MacGenerationWebsocketRequest(macGenerationWebsocketResponse.getMessageId(), result.getSuccessData().getMacData()));
                }, e -> {
                    Timber.d("Mac calculation error: %s", e.getMessage());
                    // Appending an empty string turns a null exception message into the text null
                    // rather than passing null on.
                    errorMacGeneraionStrategy(destination, e.getMessage() + "", macGenerationWebsocketResponse);
                });
    }

    /**
     * Encrypts the basic data with the reader's MAC key and the MAC encryption type, with an empty
     * string as the fourth DTO argument. On success it replies with the message id and the
     * encrypted data; both failure paths reply through errorCustomKeyEncryptionStrategy.
     */
    private void encryptBasicDataByCustomKeyMacStrategy(EncryptBasicDataByDerivationCustomKeyResponse encryptBasicDataByDerivationCustomKeyResponse, String destination) {
        serviceDispatcher.encryptByCustomKey(new EncryptByCustomSessionKeyDto(CardReaderType.getByCode(encryptBasicDataByDerivationCustomKeyResponse.getReader().getType()), encryptBasicDataByDerivationCustomKeyResponse.getBasicData(),
                encryptBasicDataByDerivationCustomKeyResponse.getReader().getMacKey(), "",
                EncryptionByCustomSessionKeyType.MAC)).subscribe(result -> {
            Timber.d("Encrypt basic data by custom key mac result: %s", result);
            if (result.getResultType() != ResultType.SUCCESS){
                errorCustomKeyEncryptionStrategy(destination, result.getErrorData().getDescription(), encryptBasicDataByDerivationCustomKeyResponse);
                return;
            }
            websocketManager.sendResponse(destination, new EncryptBasicDataByDerivationCustomKeyRequest( encryptBasicDataByDerivationCustomKeyResponse.getMessageId(), result.getSuccessData().getEncryptedData()));
        }, e -> {
            Timber.d("Mac calculation error: %s", e.getMessage());
            errorCustomKeyEncryptionStrategy(destination, e.getMessage() + "", encryptBasicDataByDerivationCustomKeyResponse);
        });
    }

    /**
     * Mirrors the MAC variant but uses the reader's terminal derivation key and the TRIPLE_DES
     * type. Replies use the same request class and error path, so only the destination tells the
     * two apart.
     */
    private void encryptBasicDataByCustomKeyTripleDesStrategy(EncryptBasicDataByDerivationCustomKeyResponse encryptBasicDataByDerivationCustomKeyResponse, String destination) {
        serviceDispatcher.encryptByCustomKey(new EncryptByCustomSessionKeyDto(CardReaderType.getByCode(encryptBasicDataByDerivationCustomKeyResponse.getReader().getType()), encryptBasicDataByDerivationCustomKeyResponse.getBasicData(),
                encryptBasicDataByDerivationCustomKeyResponse.getReader().getTerminalDerivationKey(), "",
                EncryptionByCustomSessionKeyType.TRIPLE_DES)).subscribe(result -> {
            Timber.d("Encrypt basic data by custom key triple des result: %s", result);
            if (result.getResultType() != ResultType.SUCCESS){
                errorCustomKeyEncryptionStrategy(destination, result.getErrorData().getDescription(), encryptBasicDataByDerivationCustomKeyResponse);
                return;
            }
            websocketManager.sendResponse(destination, new EncryptBasicDataByDerivationCustomKeyRequest( encryptBasicDataByDerivationCustomKeyResponse.getMessageId(), result.getSuccessData().getEncryptedData()));
        }, e -> {
            Timber.d("Mac calculation error: %s", e.getMessage());
            errorCustomKeyEncryptionStrategy(destination, e.getMessage() + "", encryptBasicDataByDerivationCustomKeyResponse);
        });
    }

    /**
     * Sends the reader type and key data to checkKcv. On success the reply carries the message id
     * and whether the KCV is correct; otherwise the error description or exception message goes
     * out via errorCheckKcvStrategy.
     */
    private void checkKcvStrategy(CheckKcvWebsocketResponse checkKcvWebsocketResponse, String destination) {
        serviceDispatcher.checkKcv(new CheckKcvDto(CardReaderType.getByCode(checkKcvWebsocketResponse.getReader().getType()), checkKcvWebsocketResponse.getKeyData())).subscribe(result -> {
            Timber.d("Check kcv result: %s", result);
            if (result.getResultType() != ResultType.SUCCESS) {
                errorCheckKcvStrategy(destination, result.getErrorData().getDescription(), checkKcvWebsocketResponse);
                return;
            }
            websocketManager.sendResponse(destination, new CheckKcvWebsocketRequest(checkKcvWebsocketResponse.getMessageId(), result.getSuccessData().isKcvCorrect()));
        }, e -> {
            Timber.d("Check kcv error: %s", e.getMessage());
            errorCheckKcvStrategy(destination, e.getMessage() + "", checkKcvWebsocketResponse);
        });
    }

    /**
     * All three error helpers build replies the same way: the message id, the fixed "-1" value and
     * the error text, each wrapped in the request class that matches its operation.
     */
    private void errorMacGeneraionStrategy(String destination, String errorMessage, WebsocketResponse websocketResponse) {
        websocketManager.sendResponse(destination, new MacGenerationWebsocketRequest(websocketResponse.getMessageId(), "-1", errorMessage));
    }

    private void errorCustomKeyEncryptionStrategy(String destination, String errorMessage, WebsocketResponse websocketResponse) {
        websocketManager.sendResponse(destination, new EncryptBasicDataByDerivationCustomKeyRequest(websocketResponse.getMessageId(), "-1", errorMessage));
    }

    private void errorCheckKcvStrategy(String destination, String errorMessage, WebsocketResponse websocketResponse) {
        websocketManager.sendResponse(destination, new CheckKcvWebsocketRequest(websocketResponse.getMessageId(), "-1", errorMessage));
    }

}
