/*
 * Answers a request for EMV tag values from the card read earlier. The card type and card data
 * come from the shared ProcessDataHolder, and each requested tag is resolved through
 * TransactionHelper.tagValue. Absent tags are skipped, so the result map may be smaller than the
 * request, or empty.
 */
package ru.fenvavo.aisino_a90lib.commands;

import java.util.EnumMap;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.TransactionHelper;
import ru.fenvavo.aisino_a90lib.commands.data.GetTlvCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Reads the asked EMV tags (hex values) of the current card; tags the card does not have are left
 * out. The PAN comes masked. Needs a card read before.
 */
public class GetTlvCommand extends BaseCommand<GetTlvCallbackHandler, CommandError, GetTlvCommandResultData, GetTlvCommandData> {

    private final ProcessDataHolder processDataHolder;
    /**
     * A new helper for each command; tag lookups get card state through the holder passed to
     * tagValue.
     */
    private final TransactionHelper transactionHelper = new TransactionHelper();

    public GetTlvCommand(GetTlvCallbackHandler callbackReceiver, GetTlvCommandData data,
                         ProcessDataHolder processDataHolder, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        CardInteractionType type = processDataHolder.getCardInteractionType();
        // Without a card type, or for MIFARE, the command fails with code -14 before any tag is
        // looked up.
        if (type == null || type == CardInteractionType.MIFARE) {
            onResult(new CommandResult<>(null, deviceError(-14, ErrorType.GET_TLV)));
            return;
        }
        // EnumMap orders entries by BaseEmvTag declaration, not by request order, and a tag
        // requested twice appears once.
        Map<BaseEmvTag, String> values = new EnumMap<>(BaseEmvTag.class);
        for (BaseEmvTag tag : data.getEmvTags()) {
            String value = transactionHelper.tagValue(tag, type, processDataHolder);
            if (value != null) {
                values.put(tag, value);
            }
        }
        // An empty tag list still succeeds, with an empty map.
        onResult(new CommandResult<>(new GetTlvCommandResultData(values), null));
    }

    @Override
    protected void onSuccess(GetTlvCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onGetTlvSuccess(result);
    }
}
