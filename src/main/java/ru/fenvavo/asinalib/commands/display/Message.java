package ru.fenvavo.asinalib.commands.display;

/**
 * Each constant's string is the key looked up in the dictionary maps, which is not always the
 * constant's own name.
 */
public enum Message {

    Unknown(""), //пустое сообщение

    Please_("Please_"),

    InsertSwipeOrTapFirst("InsertSwipeOrTapFirst"),
    InsertSwipeOrTapSecond("InsertSwipeOrTapSecond"),

    InsertOrSwipeFirst("InsertOrSwipeFirst"),
    InsertOrSwipeSecond("InsertOrSwipeSecond"),
    InsertOrTapFirst("InsertOrTapFirst"),
    InsertOrTapSecond("InsertOrTapSecond"),
    SwipeOrTapFirst("SwipeOrTapFirst"),
    SwipeOrTapSecond("SwipeOrTapSecond"),

    InsertFirst("InsertFirst"),
    InsertSecond("InsertSecond"),

    SwipeFirst("SwipeFirst"),
    SwipeSecond("SwipeSecond"),

    TapFirst("TapFirst"),
    TapSecond("TapSecond"),

    ReadCardSuccess("ReadCardSuccess"),

    PromptOnlinePin("PromptOnlinePin"), //процесс ввода значений на клавиатуре

    Approved("Approved"), //оплата произведена
    Declined("Declined"),

    CompletingTransaction("CompletingTransaction"),

    ProcessingTransaction("ProcessingTransaction"),

    PleaseInsertCard("PleaseInsertCard"),
    PleaseRemoveCard("PleaseRemoveCard"),
    PleaseUseChip("PleaseUseChip"),

    CompleteMobileInstructionsAndTapAgain("CompleteMobileInstructionsAndTapAgain"),

    ErrorUnknown("ErrorUnknown"), // произошло что то неизвестное

    /**
     * The key is "Success", not "EmvOk", so getByCode("EmvOk") returns Unknown.
     */
    EmvOk("Success"), // транзакция успешна

    ErrorEmvResponse("ErrorEmvResponse"),
    ErrorApplicationBlocked("ErrorApplicationBlocked"),
    ErrorNoApplication("ErrorNoApplication"),
    ErrorUserCancel("ErrorUserCancel"), // пользователь отменил оплату
    ErrorTimeout("ErrorTimeout"), // время вышло
    ErrorEmvData("ErrorEmvData"),
    ErrorNotAccept("ErrorNotAccept"),
    ErrorEmvDenial("ErrorEmvDenial"),
    ErrorKeyExpired("ErrorKeyExpired"), // ключ просрочен
    ErrorNoPinpad("ErrorNoPinpad"), // нет поддержки пинпада
    ErrorNoPin("ErrorNoPin"), // не введен пинкод
    ErrorCapkCheckSum("ErrorCapkCheckSum"),
    ErrorNotFound("ErrorNotFound"), // данные не найдены
    ErrorNoData("ErrorNoData"),
    ErrorOverflow("ErrorOverflow"),
    ErrorNoTransactionLog("ErrorNoTransactionLog"),
    ErrorNoRecord("ErrorNoRecord"),
    ErrorNoLogItem("ErrorNoLogItem"),
    ErrorIccReset("ErrorIccReset"),
    ErrorIccCmd("ErrorIccCmd"),
    ErrorIccBlock("ErrorIccBlock"),
    ErrorIccNoRecord("ErrorIccNoRecord"),
    ErrorGenAC1_6985("ErrorGenAC1_6985"),
    ErrorUseContact("ErrorUseContact"),
    ErrorApplicationExpired("ErrorApplicationExpired"), // приложение просрочено
    ErrorBlackList("ErrorBlackList"),
    ErrorGPOResponse("ErrorGPOResponse"),
    ErrorTransactionLimitExceeded("ErrorTransactionLimitExceeded"), // лимит транзакции привышен
    ErrorQpbocDataFail("ErrorQpbocDataFail"), // произошла ошибка обработки данных
    ErrorUnsupported("ErrorUnsupported"), // не поддерживается
    ErrorNofile("ErrorNofile"), // не приложений, файл не найден
    ErrorDenialForEcc("ErrorDenialForEcc"),
    ErrorRMac("ErrorRMac"), // ошибка в MAC данных авторизации
    ErrorRfNoTag9F66("ErrorRfNoTag9F66"), // отсутсвует tag9F66
    ErrorMacCheck("ErrorMacCheck"), // ошибка в данных авторизации
    ErrorMemoryError("ErrorMemoryError"), // ошибка памяти
    ErrorLengthError("ErrorLengthError"), // ошибка в длинне параметра
    ErrorConditionNoSatisfied("ErrorConditionNoSatisfied"),
    ErrorCmdNoExist("ErrorCmdNoExist"), // команда не существует
    ErrorCmdNotSupported("ErrorCmdNotSupported"), // команда не суппортится
    ErrorTCUnavailable("ErrorTCUnavailable"),
    ErrorReadLastRecord("ErrorReadLastRecord"),
    ErrorEcBalanceShort("ErrorEcBalanceShort"),
    ErrorApplicationLimit("ErrorApplicationLimit"), // лимит суммы транзакции чипа превышен
    ErrorEmvFile("ErrorEmvFile"), // файл не найден
    ErrorParameters("ErrorParameters"), // параметры не коректны
    ErrorPinBlock("ErrorPinBlock"), // Ошибка блокировки пин-кода
    ErrorDataExists("ErrorDataExists");

    private final String name;

    Message(String code) {
        this.name = code;
    }

    /**
     * Matches on the key string, not on the enum name. A null or unmatched key gives Unknown,
     * never null.
     */
    public static Message getByCode(String name) {

        if (name == null) {
            return Unknown;
        }

        // A linear scan over all constants on each call.
        for (Message o : Message.values()) {
            if (o.getName().equals(name)) {
                return o;
            }
        }

        return Unknown;
    }

    public String getName() {
        return name;
    }
}
