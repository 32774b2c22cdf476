/*
 * Answers a request for EMV tag values. For each requested tag it asks a helper for the raw bytes,
 * passing the card interaction type from the process data holder, and turns those bytes into text.
 * The card holder name is re-encoded, the PAN is masked, and every other tag becomes a hex string.
 * The map of tag to text is delivered through onResult, and a successful result reaches the
 * handler's onGetTlvSuccess through onSuccess.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.utils.CommonConvert;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.asinalib.commands.data.GetTlvCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.data.ProcessDataHolder;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;
import ru.fenvavo.asinalib.transaction.GetTlvHelper;
import ru.fenvavo.asinalib.transaction.TlvTagResults;
import ru.fenvavo.asinalib.utils.ByteUtils;
import ru.fenvavo.asinalib.utils.MaskUtils;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Команда получения tlv параметров
 */

public class GetTlvCommand extends BaseCommand<GetTlvCallbackHandler, CommandError, GetTlvCommandResultData, GetTlvCommandData> {

    /**
     * Supplies the card interaction type that is read on every tag lookup, so it must already be
     * set when execute runs.
     */
    private ProcessDataHolder processDataHolder;
    /**
     * Holds both a contactless and a contact helper, so getTag can serve either interaction type
     * passed to it.
     */
    private GetTlvHelper getTlvHelper = new GetTlvHelper(new ContactlessHelper(), new ContactHelper());

    /**
     * Основной конструктор
     *
     * @param callbackHandler
     * @param commandData
     * @param processDataHolder
     */
    public GetTlvCommand(GetTlvCallbackHandler callbackHandler, GetTlvCommandData commandData, ProcessDataHolder processDataHolder) {
        super(callbackHandler, commandData);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // A null tag list is not an error: the command succeeds with result data holding a null
        // map. An empty list instead gives an empty map.
        if (data.getEmvTags() == null) {
            CommandResult<CommandError, GetTlvCommandResultData> result = new CommandResult(new GetTlvCommandResultData(null), null);
            onResult(result);
            return;
        }
        //Список тегов для получения
        StringBuilder iccTags = new StringBuilder();
        // The map is keyed by tag, so a tag requested twice ends up as one entry holding the last
        // value computed.
        Map<BaseEmvTag, String> tagValues = new HashMap<>();
        /*
        todo: сделать два списка, что бы получать теги по приоритету

        Если есть список тегов на контакт и бесконтакт
        Получаем их по очереди, если тег получен из события контакта,
        то не пытаемся получить тег бесконтакта

         */
        for (BaseEmvTag tag : data.getEmvTags()) {
            //Получаем теги
            TlvTagResults tagResults = getTlvHelper.getTag(tag, processDataHolder.getCardInteractionType());
            // getData() is called twice here, so it must return a non-null array; its own length
            // is passed as the length to cut.
            tagValues.put(tag, formatBytesTag(tagResults.getData(), tagResults.getData().length, tag));
        }
        CommandResult<CommandError, GetTlvCommandResultData> result = new CommandResult(new GetTlvCommandResultData(tagValues), null);
        onResult(result);
    }

    /**
     * Дополнительное форматирование для chName и pan. Все остальное возвращаем как есть.
     *
     * @param buffer
     * @param length
     * @param emvTag
     * @return
     */
    private String formatBytesTag(byte[] buffer, int length, BaseEmvTag emvTag) {
        String value;
        // Only CardHolderName and PAN get special handling. The name bytes become a String in the
        // platform default charset before stringToHexAscii. The PAN is turned into hex text first,
        // so maskPan works on a string rather than on bytes.
        switch (emvTag) {
            case CardHolderName:
                value = ByteUtils.stringToHexAscii(new String(ByteUtils.cutByteArray(buffer, length)));
                break;
            case PAN:
                value = MaskUtils.maskPan(CommonConvert.bytes2HexString(ByteUtils.cutByteArray(buffer, length)));
                break;
            default:
                value = CommonConvert.bytes2HexString(ByteUtils.cutByteArray(buffer, length));
        }
        return value;
    }

    private void showError(int rv) {
        CommandResult<CommandError, GetTlvCommandResultData> result =
                new CommandResult(
                        null,
                        new CommandError(rv + "", EmvCodes.getByCode(rv).getDescription(), ErrorType.GET_TLV.getType()));
        onResult(result);
    }

    @Override
    protected void onSuccess(GetTlvCommandResultData result) {
        // The base success handling runs first, then the tag map is handed to the handler.
        super.onSuccess(result);
        callbackReceiver.onGetTlvSuccess(result);
    }

}
