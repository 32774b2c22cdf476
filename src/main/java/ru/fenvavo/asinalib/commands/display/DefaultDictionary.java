/*
 * Holds the built-in English and Russian display texts for card-reading prompts, transaction
 * outcomes and error codes, keyed first by a language's int code and then by a message's name. A
 * caller fetches the inner map with dictionaries.get(Language.X.getCode()) and reads a text with
 * get(Message.Y.getName()). Both inner maps hold the same keys in the same order, so code that
 * switches language finds a text for each message. The maps are filled once, when the class is
 * first initialised, and nothing here changes them afterwards.
 */
package ru.fenvavo.asinalib.commands.display;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts only as a holder for one static table and declares no methods. The tables are reached
 * through the public field alone.
 */
public class DefaultDictionary {

    /**
     * Built with double-brace initialisation: an anonymous SparseArray subclass whose instance
     * initialiser runs the put calls below during static initialisation. final fixes only the
     * reference, so the SparseArray and the inner HashMaps stay mutable and any change is seen by
     * every reader. SparseArray.get returns null for a code with no entry, so a language other
     * than EN or RU yields null rather than a fallback map.
     */
    public static final SparseArray<Map<String, String>> dictionaries = new SparseArray<Map<String, String>>() {{
        // The outer key is whatever Language.EN.getCode() returns. If two Language constants
        // returned the same code, the later put would replace the earlier map.
        put(Language.EN.getCode(), new HashMap<String, String>() {{
            // Unknown has its own entry, so a lookup for it returns a string rather than the null
            // that HashMap.get gives for an absent key.
            put(Message.Unknown.getName(), "");

            // The text ends in a space so it can go directly in front of a lowercase fragment. For
            // example, "Please " followed by InsertFirst's "insert card" reads "Please insert
            // card".
            put(Message.Please_.getName(), "Please ");

            // Each combined card-entry prompt is split into a First and a Second part, such as
            // "insert, swipe" and "or tap card". This suits a display that shows the prompt across
            // two lines. The single-method prompts use only a First entry.
            put(Message.InsertSwipeOrTapFirst.getName(), "insert, swipe");
            put(Message.InsertSwipeOrTapSecond.getName(), "or tap card");
            put(Message.InsertOrSwipeFirst.getName(), "insert");
            put(Message.InsertOrSwipeSecond.getName(), "or swipe card");
            put(Message.InsertOrTapFirst.getName(), "insert");
            put(Message.InsertOrTapSecond.getName(), "or tap card");
            put(Message.SwipeOrTapFirst.getName(), "swipe");
            put(Message.SwipeOrTapSecond.getName(), "or tap card");
            put(Message.InsertFirst.getName(), "insert card");
            put(Message.SwipeFirst.getName(), "swipe card");
            put(Message.TapFirst.getName(), "tap card");

            // The status texts are complete phrases with a leading capital, unlike the fragments
            // above. PleaseInsertCard, for example, already contains the word "Please" and needs
            // no prefix.
            put(Message.ReadCardSuccess.getName(), "Read success");
            put(Message.PromptOnlinePin.getName(), "Input online pwd");
            put(Message.Approved.getName(), "Approved");
            put(Message.Declined.getName(), "Declined");
            put(Message.CompletingTransaction.getName(), "Completing transaction...");
            put(Message.ProcessingTransaction.getName(), "Processing...");
            put(Message.PleaseInsertCard.getName(), "Please insert card");
            put(Message.PleaseRemoveCard.getName(), "Please remove card");
            put(Message.PleaseUseChip.getName(), "Use chip");
            put(Message.CompleteMobileInstructionsAndTapAgain.getName(), "Complete mobile instructions and tap again");


            // From here on, each error text starts with a numbered tag followed by a short
            // description, so the shown text carries both. EmvOk, placed among them, is the
            // success case and carries no tag.
            put(Message.ErrorUnknown.getName(), "#1 Unknown");
            put(Message.EmvOk.getName(), "Success");
            put(Message.ErrorEmvResponse.getName(), "#2 Error Status Word returned by card");
            put(Message.ErrorApplicationBlocked.getName(), "#3 Application already blocked");
            put(Message.ErrorNoApplication.getName(), "#4 No more candidate for selection");
            put(Message.ErrorUserCancel.getName(), "#5 User canceled");
            put(Message.ErrorTimeout.getName(), "#6 Operation timeout");
            put(Message.ErrorEmvData.getName(), "#7 Error data returned by card");
            put(Message.ErrorNotAccept.getName(), "#8 Transaction not accepted, should terminate");
            put(Message.ErrorEmvDenial.getName(), "#9 Transaction declined");
            put(Message.ErrorKeyExpired.getName(), "#10 CA public key already expired");
            put(Message.ErrorNoPinpad.getName(), "#11 PINpad malfunction");
            put(Message.ErrorNoPin.getName(), "#12 Cardholder bypassed the PIN entry process");
            put(Message.ErrorCapkCheckSum.getName(), "#13 CA public key checksum error");
            put(Message.ErrorNotFound.getName(), "#14 Data object not found");
            put(Message.ErrorNoData.getName(), "#15 Data object does not have any value");
            put(Message.ErrorOverflow.getName(), "#16 Memory overflow");
            put(Message.ErrorNoTransactionLog.getName(), "#17 No transaction log");
            put(Message.ErrorNoRecord.getName(), "#18 No item in transaction log");
            put(Message.ErrorNoLogItem.getName(), "#19 No specified data in transaction log");
            put(Message.ErrorIccReset.getName(), "#20 IC card reset error");
            put(Message.ErrorIccCmd.getName(), "#21 IC card command exchange error");
            put(Message.ErrorIccBlock.getName(), "#22 Card already blocked");
            put(Message.ErrorIccNoRecord.getName(), "#23 No more record in card");
            // The constant name carries the card's status word and the command step, but the
            // displayed text stays a general GenAC error.
            put(Message.ErrorGenAC1_6985.getName(), "#24 Error GenAC command");
            put(Message.ErrorUseContact.getName(), "#25 Please use contact interface instead");
            put(Message.ErrorApplicationExpired.getName(), "#26 Application already expired");
            put(Message.ErrorBlackList.getName(), "#27 Card is detected in exception file");
            put(Message.ErrorGPOResponse.getName(), "#28 GPO response data error");
            put(Message.ErrorTransactionLimitExceeded.getName(), "#30 Transaction amount exceeds limit");
            put(Message.ErrorQpbocDataFail.getName(), "#31 qPBOC fDDA authentication failed");
            put(Message.ErrorUnsupported.getName(), "#32 Function not supported");
            put(Message.ErrorNofile.getName(), "#33 No description");
            put(Message.ErrorDenialForEcc.getName(), "#34 Transaction declined for the ECC");
            put(Message.ErrorRMac.getName(), "#35 Mac error");
            put(Message.ErrorRfNoTag9F66.getName(), "#36 No TTQ");
            put(Message.ErrorMacCheck.getName(), "#37 Mac check error");
            put(Message.ErrorMemoryError.getName(), "#38 Memory error");
            put(Message.ErrorLengthError.getName(), "#39 Length error");
            put(Message.ErrorConditionNoSatisfied.getName(), "#40 Condition not satisfied");
            put(Message.ErrorCmdNoExist.getName(), "#41 Command no exist");
            put(Message.ErrorCmdNotSupported.getName(), "#42 Command not support");
            put(Message.ErrorTCUnavailable.getName(), "#43 TC unavailable");
            put(Message.ErrorReadLastRecord.getName(), "#44 Last record read failed for qPBOC");
            put(Message.ErrorEcBalanceShort.getName(), "#45 Balance not enough for ECC");
            // The tags jump from the #4x range to #100 for the errors listed after this one.
            put(Message.ErrorApplicationLimit.getName(), "#100 Too many applications");
            put(Message.ErrorEmvFile.getName(), "#101 Terminal file operation failed");
            put(Message.ErrorParameters.getName(), "#102 Parameter error");
            put(Message.ErrorPinBlock.getName(), "#103 Cardholder PIN blocked");
            put(Message.ErrorDataExists.getName(), "#104 Data duplicated");
        }});


        // Same construction as the English map. Here the key comes from Language.RU.getCode() and
        // the values are Russian.
        put(Language.RU.getCode(), new HashMap<String, String>() {{
            // The Russian Unknown entry matches the English one, so switching language does not
            // change what Unknown yields.
            put(Message.Unknown.getName(), "");

            // Like the English prefix, this ends in a space for joining with the lowercase
            // card-entry fragments that follow.
            put(Message.Please_.getName(), "Пожалуйста ");

            // Each Russian First and Second pair uses the same split as its English counterpart. A
            // two-line layout built for one language therefore works for the other.
            put(Message.InsertSwipeOrTapFirst.getName(), "вставьте, проведите");
            put(Message.InsertSwipeOrTapSecond.getName(), "или приложите карту");
            put(Message.InsertOrSwipeFirst.getName(), "вставьте");
            put(Message.InsertOrSwipeSecond.getName(), "или проведите картой");
            put(Message.InsertOrTapFirst.getName(), "вставьте");
            put(Message.InsertOrTapSecond.getName(), "или приложите карту");
            put(Message.SwipeOrTapFirst.getName(), "проведите");
            put(Message.SwipeOrTapSecond.getName(), "или приложите карту");
            put(Message.InsertFirst.getName(), "вставьте карту");
            put(Message.SwipeFirst.getName(), "проведите картой");
            put(Message.TapFirst.getName(), "приложите карту");

            // The Russian status phrases are translations rather than word-for-word copies.
            // ReadCardSuccess, for example, reads as "card read".
            put(Message.ReadCardSuccess.getName(), "Карта прочитана");
            put(Message.PromptOnlinePin.getName(), "Введите онлайн пин");
            put(Message.Approved.getName(), "Подтверждено");
            put(Message.Declined.getName(), "Отклонено");
            put(Message.CompletingTransaction.getName(), "Завершение транзакции...");
            put(Message.ProcessingTransaction.getName(), "Выполнение транзакции...");
            put(Message.PleaseInsertCard.getName(), "Пожалуйста вставьте карту");
            put(Message.PleaseRemoveCard.getName(), "Пожалуйста извлеките карту");
            put(Message.PleaseUseChip.getName(), "Исполльзуйте чип");
            put(Message.CompleteMobileInstructionsAndTapAgain.getName(), "Выполните мобильные инструкции и приложите снова");

            // Each Russian error text carries the same number as its English counterpart. The
            // descriptions are freer translations, and some are shortened, such as
            // ErrorNoApplication, which reads "No AID".
            put(Message.ErrorUnknown.getName(), "#1 Неизвестная ошибка");
            put(Message.EmvOk.getName(), "Успешно");
            put(Message.ErrorEmvResponse.getName(), "#2 Ошибка статуса карты");
            put(Message.ErrorApplicationBlocked.getName(), "3 Приложение заблокировано");
            put(Message.ErrorNoApplication.getName(), "#4 Нет AID");
            put(Message.ErrorUserCancel.getName(), "#5 Отменено пользователем");
            put(Message.ErrorTimeout.getName(), "#6 Превышено время ожидания");
            put(Message.ErrorEmvData.getName(), "#7 Получены неверные данные с карты");
            put(Message.ErrorNotAccept.getName(), "#8 Транзация не одобрена");
            put(Message.ErrorEmvDenial.getName(), "#9 Транзакция отменена");
            put(Message.ErrorKeyExpired.getName(), "#10 Истек CA public key");
            put(Message.ErrorNoPinpad.getName(), "#11 Не работает PINpad");
            put(Message.ErrorNoPin.getName(), "#12 Пропущен ввод PIN");
            put(Message.ErrorCapkCheckSum.getName(), "#13 Ошибка контрольной суммы CA public key");
            put(Message.ErrorNotFound.getName(), "#14 Объект не найден");
            put(Message.ErrorNoData.getName(), "#15 Объект не инициализирован");
            put(Message.ErrorOverflow.getName(), "#16 Память переполнена");
            put(Message.ErrorNoTransactionLog.getName(), "#17 Нет лога транзакции");
            put(Message.ErrorNoRecord.getName(), "#18 Нет данных в логах транзакции");
            put(Message.ErrorNoLogItem.getName(), "#19 Нет спец.данных в логах транзакции");
            put(Message.ErrorIccReset.getName(), "#20 Ошибка перезагрузки IC карты");
            put(Message.ErrorIccCmd.getName(), "#21 Ошибка команды обмена IC карты");
            put(Message.ErrorIccBlock.getName(), "#22 Карта заблокирована");
            put(Message.ErrorIccNoRecord.getName(), "#23 Ошибка карточных данных");
            put(Message.ErrorGenAC1_6985.getName(), "#24 Ошибка GENAC");
            // The Russian text for ErrorUseContact says "use the chip", which is close in meaning
            // to PleaseUseChip.
            put(Message.ErrorUseContact.getName(), "#25 Используйте чип");
            put(Message.ErrorApplicationExpired.getName(), "#26 Истек срок действия приложения");
            put(Message.ErrorBlackList.getName(), "#27 Карта в черном списке");
            put(Message.ErrorGPOResponse.getName(), "#28 Ошибка ответа GPO");
            put(Message.ErrorTransactionLimitExceeded.getName(), "#30 Сумма транзакции превышает лимит");
            put(Message.ErrorQpbocDataFail.getName(), "#31 Ошибка аутентификации qPBOC fDDA");
            put(Message.ErrorUnsupported.getName(), "#32 Функция не поддерживается");
            put(Message.ErrorNofile.getName(), "#33 Файл отсутствует");
            put(Message.ErrorDenialForEcc.getName(), "#34 Транзакция отклонена для ECC");
            put(Message.ErrorRMac.getName(), "#35 Ошибка макирования");
            put(Message.ErrorRfNoTag9F66.getName(), "#36 Нет TTQ");
            put(Message.ErrorMacCheck.getName(), "#37 Ошибка проверки MAC");
            put(Message.ErrorMemoryError.getName(), "#38 Ошибка памяти");
            put(Message.ErrorLengthError.getName(), "#39 Ошибка LEN");
            put(Message.ErrorConditionNoSatisfied.getName(), "#40 Не удовлетворяет условиям");
            put(Message.ErrorCmdNoExist.getName(), "#41 CMD не существует");
            put(Message.ErrorCmdNotSupported.getName(), "#42 CMD не поддерживается");
            put(Message.ErrorTCUnavailable.getName(), "#43 TC недоступен");
            put(Message.ErrorReadLastRecord.getName(), "#44 Ошибка чтения последней записи qpboc");
            put(Message.ErrorEcBalanceShort.getName(), "#45 Баланс недостаточен для ECC");
            // The #100 and higher tags follow here in the same order as in the English map. That
            // order ends with ErrorDataExists.
            put(Message.ErrorApplicationLimit.getName(), "#100 Переполнение списка приложений");
            put(Message.ErrorEmvFile.getName(), "#101 Ошибка записи файла");
            put(Message.ErrorParameters.getName(), "#102 Ошибка параметра");
            put(Message.ErrorPinBlock.getName(), "#103 PIN владельца карты заблокирован");
            put(Message.ErrorDataExists.getName(), "#104 Дублирование данных");
        }});
    }};
}
