/*
 * Connects an external application's request to the shared ExternalApplicationHolder singleton and
 * returns its answer as JSON. inputExternalApplicationData builds a saver from saverCode and the
 * exchange type. It then parses requestData with a strategy chosen by operation code, packs the
 * parsed request into the holder and saves a response at once. Later, the getters read the holder,
 * outputExternalApplicationData serializes a further result through the same saver, and
 * getJsonResponse reads it back. The saver is only set by an input call, so output and
 * getJsonResponse do nothing useful before the first one.
 */
package ru.fenvavo.mpos.service.externalapplication;

import android.content.Context;

import java.util.List;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppExchangeType;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.convertion.CreateRequestDataFactoryMethod;
import ru.fenvavo.mpos.service.externalapplication.json.convertion.CreateRequestDataStrategy;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppBaseResponse;
import ru.fenvavo.mpos.service.externalapplication.json.packaging.request.PackagingRequestFactoryMethod;
import ru.fenvavo.mpos.service.externalapplication.json.packaging.response.PackagingResponseFactoryMethod;
import ru.fenvavo.mpos.service.externalapplication.preference.SaverExternalDataManager;
import ru.fenvavo.mpos.service.externalapplication.preference.SaverExternalDataManagerAbstractFactoryImpl;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

public class ExternalApplicationModuleImpl implements ExternalApplicationModule {

    /**
     * Used only to build the saver manager in inputExternalApplicationData.
     */
    private final Context context;

    /**
     * Null until the first inputExternalApplicationData call, and replaced on every later call.
     * The output and getJsonResponse methods both depend on it.
     */
    private SaverExternalDataManager saverPreferencesManager;

    /**
     * Built and initialised once, then shared by request parsing and response serialization.
     */
    private final JsonManager jsonManager;

    public ExternalApplicationModuleImpl(Context context) {
        this.context = context;
        jsonManager = new JsonManager();
        // Must run before any parse or serialize call goes through this manager.
        jsonManager.init();
    }

    /**
     * Builds a new container on each call from the holder's current reader type and number, so it
     * is a snapshot.
     */
    public ExtAppCardReaderContainer getCardReaderData() {
        return new ExtAppCardReaderContainer(
                ExternalApplicationHolder.getInstance().getCardReaderType(),
                ExternalApplicationHolder.getInstance().getCardReaderNumer()
        );
    }

    @Override
    public boolean isAllowedToken() {
        final String token = ExternalApplicationHolder.getInstance().getToken();
        // A token made only of spaces still counts as allowed, because only the length is checked.
        return token != null && token.length() > 0;
    }

    // обнулить входные данные
    @Override
    public void clearInternalData() {
        ExternalApplicationHolder.init();
    }

    @Override
    public String getToken() {
        // This getter and the ones below call getInstance on each use, so they see the state left
        // by clearInternalData or the latest packing.
        return ExternalApplicationHolder.getInstance().getToken();
    }

    @Override
    public String getPassword() {
        return ExternalApplicationHolder.getInstance().getPassword();
    }

    @Override
    public String getLogin() {
        return ExternalApplicationHolder.getInstance().getLogin();
    }


    @Override
    public void inputExternalApplicationData(String operationCode, String requestData, String saverCode, String exchangeTypeCode) {
        // The saver is replaced before parsing, so it is already in place even when the steps
        // below fail.
        saverPreferencesManager = new SaverExternalDataManagerAbstractFactoryImpl()
                .createSaverPreferencesManagerInterface(context, saverCode, ExtAppExchangeType.getByCode(exchangeTypeCode));
        final ExtAppTypeOperation extAppTypeOperation = ExtAppTypeOperation.getByCode(operationCode);
        final CreateRequestDataStrategy createRequestDataStrategy = CreateRequestDataFactoryMethod.create(
                extAppTypeOperation, requestData, jsonManager
        );
        ExtAppResponseDto extAppResponseDto = new ExtAppResponseDto();
        ExtAppBaseRequest request = null;
        try {
            // When parsing throws, request stays null and the response becomes an error DTO built
            // from an empty string and the exception message.
            request = createRequestDataStrategy.fillingData();
        } catch (DeserializationException e) {
            e.printStackTrace();
            extAppResponseDto = new ExtAppResponseDto("", e.getMessage());
        } catch (NullPointerException e) {
            e.printStackTrace();
            extAppResponseDto = new ExtAppResponseDto("", e.getMessage());
        }
        try {
            // Writes the parsed request into the shared holder, which the getters then read.
            PackagingRequestFactoryMethod.create(
                    extAppTypeOperation,
                    request,
                    ExternalApplicationHolder.getInstance()
            ).packData();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // A price or amount that cannot be read is answered like unreadable data, and nothing
            // of the request is kept.
            clearInternalData();
            // Replaces any error DTO from parsing, so a packing error is the one reported.
            extAppResponseDto = new ExtAppResponseDto("", e.getMessage());
        }
        // A response is always saved right away with operation type UNKNOWN. On success it is the
        // default DTO.
        outputExternalApplicationData(extAppResponseDto, ExtAppTypeOperation.UNKNOWN);
    }

    @Override
    public Long getAmount() {
        // Adds up originalPrice times quantity over the held goods. For example, goods at 1050
        // times 2 and 300 times 1 give 2100 + 300 = 2400.
        final List<GoodsData> list = ExternalApplicationHolder.getInstance().getList();
        Long amount = null;
        // A null or empty list gives null, not 0, so callers can tell "no goods" from a zero
        // total.
        if (list != null && list.size() > 0) {
            amount = 0L;
            for (GoodsData goodsData : list) {
                amount += goodsData.getOriginalPrice() * goodsData.getQuantity();
            }
        }
        return amount;
    }

    @Override
    public List<GoodsData> getListOfGoodsData() {
        return ExternalApplicationHolder.getInstance().getList();
    }

    @Override
    public TransactionNumber getNumberOfOperation() {
        return ExternalApplicationHolder.getInstance().getTransactionNumber();
    }

    @Override
    public TypeOperationExtended getOperationType() {
        return ExternalApplicationHolder.getInstance().getTypeOperation();
    }

    @Override
    public void outputExternalApplicationData(ExtAppResponseDto extAppResponseDto,
                                              ExtAppTypeOperation typeOperation) {
        // A null DTO is replaced by the default one, so a response is still built.
        if (extAppResponseDto == null) {
            extAppResponseDto = new ExtAppResponseDto();
        }
        final PackagingResponseFactoryMethod packagingResponseFactoryMethod = new PackagingResponseFactoryMethod();
        final ExtAppBaseResponse response = packagingResponseFactoryMethod.build(extAppResponseDto, typeOperation);
        String data = null;
        try {
            // If serialization fails, data stays null and that null is what gets saved.
            data = jsonManager.getSerializer().serialize(response);
        } catch (SerializationException e) {
            e.printStackTrace();
        }
        // Before any input call there is no saver, and the response is dropped.
        if (saverPreferencesManager != null) {
            saverPreferencesManager.save(data);
        }
    }

    @Override
    public String getJsonResponse() {
        // Returns null until an input call has created a saver.
        return saverPreferencesManager != null ? saverPreferencesManager.getJsonData() : null;
    }

    @Override
    public String getEMail() {
        return ExternalApplicationHolder.getInstance().getMail();
    }

    @Override
    public Long getRGid() {
        return ExternalApplicationHolder.getInstance().getRgid();
    }

    @Override
    public String getCardNumber() {
        return ExternalApplicationHolder.getInstance().getCardNumber();
    }

    @Override
    public LimitTransactionList getLimitTransactionList() {
        return ExternalApplicationHolder.getInstance().getLimitTransactionList();
    }

    @Override
    public GetDetailsData getGetDetailsData() {
        return ExternalApplicationHolder.getInstance().getGetDetailsData();
    }
}
