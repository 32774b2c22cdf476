package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.library.command.impl.AddAdditionalCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.AddNewPrinterCommand;
import ru.fenvavo.mpos.library.command.impl.CheckConnectionCommand;
import ru.fenvavo.mpos.library.command.impl.CloseDayCommand;
import ru.fenvavo.mpos.library.command.impl.CommonCardReadingCommand;
import ru.fenvavo.mpos.library.command.impl.CompleteCardReaderOperationCommand;
import ru.fenvavo.mpos.library.command.impl.CompleteTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.EasyExpenseRefundCommand;
import ru.fenvavo.mpos.library.command.impl.EasyRefundCommand;
import ru.fenvavo.mpos.library.command.impl.EnterServiceMenuCommand;
import ru.fenvavo.mpos.library.command.impl.GetLicenseCommand;
import ru.fenvavo.mpos.library.command.impl.GetMerchantUsersCommand;
import ru.fenvavo.mpos.library.command.impl.GetOrderCommand;
import ru.fenvavo.mpos.library.command.impl.GetReconciliationDetailsCommand;
import ru.fenvavo.mpos.library.command.impl.GetReconciliationsListCommand;
import ru.fenvavo.mpos.library.command.impl.GetStepParamsCommand;
import ru.fenvavo.mpos.library.command.impl.GetTransactionDetailsCommand;
import ru.fenvavo.mpos.library.command.impl.GetTransactionsListCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingCheckCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingCheckCompleteCommand;
import ru.fenvavo.mpos.library.command.impl.PrintingReportCommand;
import ru.fenvavo.mpos.library.command.impl.ProcessOnlineTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.ReconciliationCommand;
import ru.fenvavo.mpos.library.command.impl.ReconciliationDuringTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.ReconciliationNotCloseDayCommand;
import ru.fenvavo.mpos.library.command.impl.ResendReceiptCommand;
import ru.fenvavo.mpos.library.command.impl.ReversalCommand;
import ru.fenvavo.mpos.library.command.impl.ReversalSavedOperationCommand;
import ru.fenvavo.mpos.library.command.impl.RevertCurrentOperationCommand;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SelectPrinterCommand;
import ru.fenvavo.mpos.library.command.impl.SelectTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.SendOrderCommand;
import ru.fenvavo.mpos.library.command.impl.SendPrimaryDataInAddAdditionalCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SendRegisterRequestCommand;
import ru.fenvavo.mpos.library.command.impl.SendTransactionUserDataCommand;
import ru.fenvavo.mpos.library.command.impl.SetApplicationIdentifierCommand;
import ru.fenvavo.mpos.library.command.impl.SetCardShortPanCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.command.impl.SetStepParamsCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionAmountCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionDataForRefundCommand;
import ru.fenvavo.mpos.library.command.impl.SetTransactionDateCommand;
import ru.fenvavo.mpos.library.command.impl.TIDRequestCommand;
import ru.fenvavo.mpos.library.command.impl.TryToReconnectCommand;
import ru.fenvavo.mpos.library.command.impl.TryToRepeatLastRequestInTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.UpdateFirmwareCommand;
import ru.fenvavo.mpos.library.command.impl.XReportCommand;
import ru.fenvavo.mpos.library.command.impl.alipay.AlipayPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.alipay.WorkFlowAlipayPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ActivationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ActivationConfirmCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.AuthorizationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.ChangePasswordCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.LogoutCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.RegisterCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendActivationCodeCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendActivationFirstStepDataCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendCardReaderCodeAndPinInRegistrationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendLoginAndPasswordCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendOldAndNewPasswordsCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendReaderAuthorizationCommand;
import ru.fenvavo.mpos.library.command.impl.authorization.SendRegisterDataCommand;
import ru.fenvavo.mpos.library.command.impl.card.CardExpenseCommand;
import ru.fenvavo.mpos.library.command.impl.card.CardPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.card.CardRefundCommand;
import ru.fenvavo.mpos.library.command.impl.card.CardReversalCommand;
import ru.fenvavo.mpos.library.command.impl.card.EasyCardReversalCommand;
import ru.fenvavo.mpos.library.command.impl.card.WorkFlowCardExpenseCommand;
import ru.fenvavo.mpos.library.command.impl.card.WorkFlowCardPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.cash.CashExpenseCommand;
import ru.fenvavo.mpos.library.command.impl.cash.CashPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.cash.CashRefundCommand;
import ru.fenvavo.mpos.library.command.impl.cash.WorkFlowCashExpenseCommand;
import ru.fenvavo.mpos.library.command.impl.cash.WorkFlowCashPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.cashbox.SendIntroductionCommand;
import ru.fenvavo.mpos.library.command.impl.cashbox.SendPayoutCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.StartGetSNCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.StartScanningBarCodeCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys.LoadTerminalKeysCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys.SendLoadTerminalKeysRequestCommand;
import ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys.StartLoadingTerminalKeysCommand;
import ru.fenvavo.mpos.library.command.impl.ecom.EcomPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.ecom.SendEcomEmailCommand;
import ru.fenvavo.mpos.library.command.impl.ecom.WorkFlowEcomPaymentCommand;
import ru.fenvavo.mpos.library.command.impl.printer.IncludedFiscalModuleCommand;
import ru.fenvavo.mpos.library.handling.configuration.terminal.ScanBarCodeCommand;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

/**
 * @class Commands
 * @brief Класс, предоставляющий доступ к полному списку команд из библиотеки.
 */
public class Commands {

    //******************  AUTHORIZATION  ******************//

    /**
     * @return Команда на авторизацию пользователя
     * @fn authorizationCommand
     * @brief Получить команду на авторизацию пользователя
     */
    public static CommandExtended authorizationCommand(ServiceDispatcher serviceDispatcher) {
        // The second CommandExtended argument is the handler; null means the command runs with no
        // screen handler attached. Most factories here pass null, and only those taking a Handler
        // parameter forward one.
        return new CommandExtended(new AuthorizationCommand(serviceDispatcher), null);
    }

    /**
     * @return Команда на изменение пароля
     * @fn changePasswordCommand
     * @brief Получить команду, позволяющую изменить пароль существующего пользователя
     */
    public static CommandExtended changePasswordCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new ChangePasswordCommand(serviceDispatcher), null);
    }

    /**
     * @return Команда, позволяющая проверить соединение
     * @fn checkConnectionCommand
     * @brief Получить команду, позволяющую проверить соединение
     */
    public static CommandExtended checkConnectionCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new CheckConnectionCommand(serviceDispatcher), null);
    }

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @param checksumRequest   Запрос контрольной суммы
     * @return Команда на отправку запроса на регистрацию
     * @fn sendRegisterRequestCommand
     * @brief Получить команду на отправку запроса на регистрацию
     */
    public static CommandExtended sendRegisterRequestCommand(ServiceDispatcher serviceDispatcher,
                                                             ProcessDataHolder processDataHolder,
                                                             String checksumRequest) {
        // The checksum request string is fixed at construction; a new command must be built if the
        // checksum changes.
        return new CommandExtended(
                new SendRegisterRequestCommand(serviceDispatcher, processDataHolder, checksumRequest), null);
    }

    /**
     * @return Команда на выход из аккаунта
     * @fn logOutCommand
     * @brief Получить команду на выход из аккаунта
     */
    public static CommandExtended logOutCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new LogoutCommand(serviceDispatcher), null);
    }


    //******************  REGISTRATION  ******************//

    /**
     * @return Команда на регистрацию
     * @fn registerCommand
     * @brief Получить команду, позволяющую зарегистрировать нового пользователя
     */
    public static CommandExtended registerCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new RegisterCommand(serviceDispatcher), null);
    }


    //******************  ACTIVATION  ******************//

    /**
     * @return Команда на активацию
     * @fn activationCommand
     * @brief Получить команду, запускающая процесс активации
     */
    public static CommandExtended activationCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new ActivationCommand(serviceDispatcher), null);
    }

    //******************  CARD READERS ******************//

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда выбор считывающее устройство
     * @fn selectCardReaderCommand
     * @brief Получить команду, позволяющая выбрать считывающее устройство
     */
    public static CommandExtended selectCardReaderCommand(ServiceDispatcher serviceDispatcher,
                                                          ProcessDataHolder processDataHolder, Handler handler) {
        // One of the few factories that forwards a caller-supplied handler, so selecting a card
        // reader can drive a screen through it.
        return new CommandExtended(new SelectCardReaderCommand(serviceDispatcher, processDataHolder), handler);
    }

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда отправки codeID и pinID при регистрации
     * @fn sendCardReaderCodeAndPinInRegistrationCommand
     * @brief Получить команду, отправляющая код и PIN считывающего устройства при регистрации
     */
    public static CommandExtended sendCardReaderCodeAndPinInRegistrationCommand(
            ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {

        return new CommandExtended(
                new SendCardReaderCodeAndPinInRegistrationCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда на авторизацию считывающего устройства (ридера)
     * @fn sendReaderAuthorizationCommand
     * @brief Получить команду, позволяющая авторизовать считывающее устройство
     */
    public static CommandExtended sendReaderAuthorizationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(
                new SendReaderAuthorizationCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда на авторизация пользователя с логином и паролем
     * @fn sendLoginAndPasswordCommand
     * @brief Получить команду, для отправки логина и пароля на сервер
     */
    public static CommandExtended sendLoginAndPasswordCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(
                new SendLoginAndPasswordCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда на изменение пароля существующего пользователя
     * @fn sendOldAndNewPasswordsCommand
     * @brief Получить команду, позволяющая изменить пароль существующего пользователя
     */
    public static CommandExtended sendOldAndNewPasswordsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(
                new SendOldAndNewPasswordsCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда на отправку регистрационных данных
     * @fn sendRegisterDataCommand
     * @brief Получить команду на отправку регистрационных данных
     */
    public static CommandExtended sendRegisterDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(
                new SendRegisterDataCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда на получение пользователей
     * @fn getMerchantUsersCommand
     * @brief Получить команду, позволяющая получить пользователей
     */
    public static CommandExtended getMerchantUsersCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(
                new GetMerchantUsersCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда, позволяющая установить параметры шага
     * @fn setStepParamsCommand
     * @brief Получить команду, позволяющая установить параметры шага
     */
    public static CommandExtended setStepParamsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(
                new SetStepParamsCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  CARD PAYMENT  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на выполнение транзакции оплаты
     * @fn cardPaymentCommand
     * @brief Получить команду, осуществляющую оплату с данными с карты
     */
    public static CommandExtended cardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CardPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на выполнение транзакции расхода
     * @fn cardExpenseCommand
     * @brief Получить команду, осуществляющую расход с данными с карты
     */
    public static CommandExtended cardExpenseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CardExpenseCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на операцию оплаты по карте
     * @fn workFlowCardPaymentCommand
     * @brief Получить команду, позволяющая произвести оплату по карте
     */
    public static CommandExtended workFlowCardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // The workflow payment command bundles the payment steps; cardPaymentCommand above builds
        // the bare payment command from the same inputs.
        return new CommandExtended(new WorkFlowCardPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на операцию по карте
     * @fn workFlowCardExpenseCommand
     * @brief Получить команду, позволяющая произвести расход по карте
     */
    public static CommandExtended workFlowCardExpenseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new WorkFlowCardExpenseCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  ADDITIONAL CARD READERS  ******************//

    /**
     * @fn addAdditionalCardReaderCommand
     * @brief Получить команду, для добавления нового считывающего устройства
     * @return Команда добавления нового устройства считывающего карту
     */
    public static CommandExtended addAdditionalCardReaderCommand(ServiceDispatcher serviceDispatcher) {
        return new CommandExtended(new AddAdditionalCardReaderCommand(serviceDispatcher), null);
    }

    /**
     * @fn sendPrimaryDataInAddAdditionalCardReaderCommand
     * @brief Получить команду, отправляющую первичные данные при добавлении нового считывающего устройства
     * @param processDataHolder Хранилище данных процесса авторизации
     * @return Команда отправки первичных данных при добавлении считывающего устройства
     */
    public static CommandExtended sendPrimaryDataInAddAdditionalCardReaderCommand(
            ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {

        return new CommandExtended(
                new SendPrimaryDataInAddAdditionalCardReaderCommand(serviceDispatcher, processDataHolder), null);
    }



    //******************  TRANSACTION_AMOUNT  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда, позволяющая установить данные суммы транзакции
     * @fn setTransactionAmountCommand
     * @brief Получить команду, позволяющая установить данные суммы транзакции
     */
    public static CommandExtended setTransactionAmountCommand(ProcessDataHolder processDataHolder) {
        // No dispatcher is passed; setting the amount only writes into the shared
        // ProcessDataHolder that later commands read from.
        return new CommandExtended(new SetTransactionAmountCommand(processDataHolder), null);
    }



    //******************  TRANSACTION_DATA_FOR_REFUND  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда, позволяющая установить данные транзакции для возврата
     * @fn setTransactionDataForRefundCommand
     * @brief Получить команду, позволяющая установить данные для возврата транзакции
     */
    public static CommandExtended setTransactionDataForRefundCommand(ProcessDataHolder processDataHolder) {
        // Like the amount setter, this only touches the ProcessDataHolder and needs no dispatcher.
        return new CommandExtended(new SetTransactionDataForRefundCommand(processDataHolder), null);
    }


    //******************  DEVICE_TO_USE  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда, позволяющая установить используемое устройство
     * @fn setDeviceToUseCommand
     * @brief Получить команду, позволяющая установить используемое устройство
     */
    public static CommandExtended setDeviceToUseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetDeviceToUseCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  CASH OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на выполнение оплаты наличными
     * @fn cashPaymentCommand
     * @brief Получить команду, осуществляющая оплату наличными
     */
    public static CommandExtended cashPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CashPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на выполнение расхода наличными
     * @fn cashExpenseCommand
     * @brief Получить команду, осуществляющая расход наличными
     */
    public static CommandExtended cashExpenseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CashExpenseCommand(serviceDispatcher, processDataHolder), null);
    }



    //******************  ECOM OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на выполнение ECOM операции
     * @fn ecomPaymentCommand
     * @brief Получить команду, осуществляющая оплату в ECOM операциях
     */
    public static CommandExtended ecomPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new EcomPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на операцию ECOM оплаты
     * @fn workFlowEcomPaymentCommand
     * @brief Получить команду, позволяющая произвести ECOM оплату
     */
    public static CommandExtended workFlowEcomPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // Workflow variant of Ecom payment; it takes the same inputs as ecomPaymentCommand.
        return new CommandExtended(new WorkFlowEcomPaymentCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  ALIPAY OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на выполнение платежа Alipay
     * @fn alipayPaymentCommand
     * @brief Получить команду, осуществляющая оплату через Alipay
     */
    public static CommandExtended alipayPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new AlipayPaymentCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на операцию оплаты через Alipay
     * @fn workFlowAlipayPaymentCommand
     * @brief Получить команду, позволяющая произвести оплату через Alipay
     */
    public static CommandExtended workFlowAlipayPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // Workflow variant of Alipay payment with the same inputs as alipayPaymentCommand.
        return new CommandExtended(new WorkFlowAlipayPaymentCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  WORKFLOW CASH PAYMENT  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на операцию оплаты наличными
     * @fn workFlowCashPaymentCommand
     * @brief Получить команду, позволяющая произвести оплату наличными
     */
    public static CommandExtended workFlowCashPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // Workflow cash payment with the same dispatcher and data holder inputs as
        // cashPaymentCommand.
        return new CommandExtended(new WorkFlowCashPaymentCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  WORKFLOW CASH EXPENSE  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на операцию расхода наличными
     * @fn workFlowCashExpenseCommand
     * @brief Получить команду, позволяющая произвести расход наличными
     */
    public static CommandExtended workFlowCashExpenseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // Workflow cash expense with the same inputs as cashExpenseCommand.
        return new CommandExtended(new WorkFlowCashExpenseCommand(serviceDispatcher, processDataHolder), null);
    }



    //******************  REFUND OF CARD  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на операцию возврата
     * @fn cardRefundCommand
     * @brief Получить команду, осуществляющая возврат средств
     */
    public static CommandExtended cardRefundCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CardRefundCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на быстрый возврат средств
     * @fn easyCardRefundCommand
     * @brief Получить команду, осуществляющая быстрый возврат средств
     */
    public static CommandExtended easyCardRefundCommand(ProcessDataHolder processDataHolder) {
        // The money interaction type is fixed here rather than passed in, so this factory always
        // builds a card refund; the cash, Ecom and Alipay variants differ only in the constant
        // they pass to the same EasyRefundCommand.
        return new CommandExtended(new EasyRefundCommand(processDataHolder, TransactionMoneyInteractionType.CARD), null);
    }

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на быстрый возврат расхода
     * @fn easyCardExpenseRefundCommand
     * @brief Получить команду, осуществляющая быстрый возврат расхода по карте
     */
    public static CommandExtended easyCardExpenseRefundCommand(ProcessDataHolder processDataHolder) {
        // Card expense refunds go through EasyExpenseRefundCommand, not EasyRefundCommand; payment
        // refunds and expense refunds stay separate even for the same money interaction type.
        return new CommandExtended(new EasyExpenseRefundCommand(processDataHolder, TransactionMoneyInteractionType.CARD), null);
    }

    /**
     * @fn easyCashRefundCommand
     * @brief Get the command to perform an easy cash return.
     * @param processDataHolder Transaction data holder.
     * @return Command to perform an easy return in case of cash.
     */
    public static CommandExtended easyCashRefundCommand(ProcessDataHolder processDataHolder) {
        // Same EasyRefundCommand as the card variant, but with CASH; the command itself receives
        // the type and must act on it.
        return new CommandExtended(new EasyRefundCommand(processDataHolder, TransactionMoneyInteractionType.CASH), null);
    }

    /**
     * @fn easyCashExpenseRefundCommand
     * @brief Get the command to perform an easy cash expense refund.
     * @param processDataHolder Transaction data holder.
     * @return Command to perform an easy expense refund in case of cash.
     */
    public static CommandExtended easyCashExpenseRefundCommand(ProcessDataHolder processDataHolder) {
        // Cash expense refund: EasyExpenseRefundCommand with the CASH type.
        return new CommandExtended(new EasyExpenseRefundCommand(processDataHolder, TransactionMoneyInteractionType.CASH), null);
    }

    /**
     * @fn easyEcomRefundCommand
     * @brief Get the command to perform an easy Ecom return.
     * @param processDataHolder Transaction data holder.
     * @return Command to perform an easy Ecom return.
     */
    public static CommandExtended easyEcomRefundCommand(ProcessDataHolder processDataHolder) {
        // Ecom refund reuses EasyRefundCommand with the ECOM type; there is no Ecom expense refund
        // factory in this class.
        return new CommandExtended(new EasyRefundCommand(processDataHolder, TransactionMoneyInteractionType.ECOM), null);
    }

    /**
     * @fn easyAlipayRefundCommand
     * @brief Get the command to perform an easy Alipay return.
     * @param processDataHolder Transaction data holder.
     * @return Command to perform an easy Alipay return.
     */
    public static CommandExtended easyAlipayRefundCommand(ProcessDataHolder processDataHolder) {
        // Alipay refund reuses EasyRefundCommand with the ALIPAY type; no expense variant is
        // offered for Alipay either.
        return new CommandExtended(new EasyRefundCommand(processDataHolder, TransactionMoneyInteractionType.ALIPAY), null);
    }


    //******************  SELECT TRANSACTION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда для выбора транзакции из списка
     * @fn selectTransactionCommand
     * @brief Получить команду, позволяющая выбрать транзакцию из списка
     */
    public static CommandExtended selectTransactionCommand(ProcessDataHolder processDataHolder, Handler handler) {
        // The handler is forwarded so transaction selection can report through the screen handler;
        // the command itself only gets the data holder.
        return new CommandExtended(new SelectTransactionCommand(processDataHolder), handler);
    }


    //******************  SHORT CARD PAN  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда, позволяющая установить данные короткого идентификационного номера (pan) карты
     * @fn setCardShortPanCommand
     * @brief Получить команду, позволяющая установить данные короткого идентификационного номера (pan) карты
     */
    public static CommandExtended setCardShortPanCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetCardShortPanCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  CASH REFUND OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на операцию возврата наличными
     * @fn cashRefundCommand
     * @brief Получить команду, осуществляющая возврат наличными
     */
    public static CommandExtended cashRefundCommand(ProcessDataHolder processDataHolder) {
        // Cash refund takes only the data holder, unlike cashPaymentCommand and
        // cashExpenseCommand, which also get the dispatcher.
        return new CommandExtended(new CashRefundCommand(processDataHolder), null);
    }


    //******************  SET TRANSACTION DATE  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда, позволяющая установить данные даты транзакции
     * @fn setTransactionDateCommand
     * @brief Получить команду, позволяющая установить данные даты транзакции
     */
    public static CommandExtended setTransactionDateCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SetTransactionDateCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  REVERSAL OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на проведение реверсного платежа
     * @fn reversalCommand
     * @brief Получить команду, позволяющая произвести реверсный платеж
     */
    public static CommandExtended reversalCommand(ProcessDataHolder processDataHolder) {
        // Reversal works only from the ProcessDataHolder; no dispatcher reaches it here.
        return new CommandExtended(new ReversalCommand(processDataHolder), null);
    }


    //******************  REVERSAL SAVED OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на реверс сохранённой операции
     * @fn reversalSavedOperationCommand
     * @brief Получить команду на реверс сохранённой операции
     */
    public static CommandExtended reversalSavedOperationCommand(ProcessDataHolder processDataHolder) {
        // Reverses an operation kept in the ProcessDataHolder; built without a dispatcher.
        return new CommandExtended(new ReversalSavedOperationCommand(processDataHolder), null);
    }



    //******************  EASY CARD REVERSAL OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда легкого реверсной операции
     * @fn easyCardReversalCommand
     * @brief Получить команду для реверсной облегченной операции
     */
    public static CommandExtended easyCardReversalCommand(ProcessDataHolder processDataHolder) {
        // Built from the data holder alone, like the other reversal factories.
        return new CommandExtended(new EasyCardReversalCommand(processDataHolder), null);
    }


    //******************  PROCESS ONLINE TRANSACTION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда, осуществляющая процесс отправки транзакций online
     * @fn processOnlineTransactionCommand
     * @brief Получить команду, осуществляющая процесс отправки транзакций online
     */
    public static CommandExtended processOnlineTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ProcessOnlineTransactionCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  SEND ORDER  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда, осуществляющая процесс отправки order
     * @fn sendOrderCommand
     * @brief Получить команду, осуществляющая процесс отправки order
     */
    public static CommandExtended sendOrderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendOrderCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  GET ORDER  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда, осуществляющая получение order
     * @fn getOrderCommand
     * @brief Получить команду, осуществляющая получение order
     */
    public static CommandExtended getOrderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetOrderCommand(serviceDispatcher, processDataHolder), null);
    }



    //******************  SEND TRANSACTION USER DATA  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда для отправки данных пользователя транзакции
     * @fn sendTransactionUserDataCommand
     * @brief Получить команду для отправки данных пользователя транзакции
     */
    public static CommandExtended sendTransactionUserDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendTransactionUserDataCommand(serviceDispatcher, processDataHolder), null);
    }



    //******************  CARD REVERSAL OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на реверс платежа карт
     * @fn cardReversalCommand
     * @brief Получить команду для отмены платежа карты
     */
    public static CommandExtended cardReversalCommand(ProcessDataHolder processDataHolder) {
        // Card reversal is built from the data holder only.
        return new CommandExtended(new CardReversalCommand(processDataHolder), null);
    }



    //******************  REVERT CURRENT OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на отмену текущей операции
     * @fn revertCurrentOperationCommand
     * @brief Получить команду на отмену текущей операции
     */
    public static CommandExtended revertCurrentOperationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new RevertCurrentOperationCommand(serviceDispatcher, processDataHolder), null);
    }



    //******************  RECONCILIATION OPERATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда сверки итогов
     * @fn reconciliationCommand
     * @brief Получить команду сверки итогов
     */
    public static CommandExtended reconciliationCommand(ProcessDataHolder processDataHolder) {
        // Reconciliation gets only the data holder; reconciliationDuringTransactionCommand is the
        // variant that also takes the dispatcher.
        return new CommandExtended(new ReconciliationCommand(processDataHolder), null);
    }



    //******************  NOT CLOSE DAY RECONCILIATION  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда сверки итогов без закрытия дня
     * @fn reconciliationNotCloseDayCommand
     * @brief Получить команду сверки итогов без закрытия дня
     */
    public static CommandExtended reconciliationNotCloseDayCommand(ProcessDataHolder processDataHolder) {
        // Same inputs as reconciliationCommand; the difference lies in the command class, which
        // does not close the day.
        return new CommandExtended(new ReconciliationNotCloseDayCommand(processDataHolder), null);
    }



    //******************  TID REQUEST  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на запрос TID
     * @fn tidRequestCommand
     * @brief Получить команда для запроса TID
     */
    public static CommandExtended tidRequestCommand(ProcessDataHolder processDataHolder) {
        // Built from the data holder alone.
        return new CommandExtended(new TIDRequestCommand(processDataHolder), null);
    }

    /**
     * @fn updateFirmwareCommand
     * @brief Получить команду для обновления прошивки устройства
     * @param processDataHolder Хранилище данных транзакции
     * @return Firmware update request command
     */
    public static CommandExtended updateFirmwareCommand(ProcessDataHolder processDataHolder) {
        // Firmware update gets only the data holder, with no handler.
        return new CommandExtended(new UpdateFirmwareCommand(processDataHolder), null);
    }

    /**
     * @fn enterServiceMenuCommand
     * @brief Получить команду для входа в сервисное меню устройства
     * @param processDataHolder Хранилище данных транзакции
     * @return Enter to the device service menu request command
     */
    public static CommandExtended enterServiceMenuCommand(ProcessDataHolder processDataHolder) {
        // Service menu entry gets only the data holder, with no handler.
        return new CommandExtended(new EnterServiceMenuCommand(processDataHolder), null);
    }


    //******************  Complete Transaction VIA SDK  ******************//

    /**
     * @param dispatcher Диспатчер API
     * @return Команда для отправки данных завершении транзакции на сервер
     * @fn completeTransactionCommand
     * @brief Получить команду для отправки данных завершении транзакции на сервер
     */
    public static CommandExtended completeTransactionCommand(ServiceDispatcher dispatcher) {
        // Only the dispatcher is passed; completing a transaction here does not read a
        // ProcessDataHolder.
        return new CommandExtended(new CompleteTransactionCommand(dispatcher), null);
    }



    //******************  GET TRANSACTION LIST  ******************//

    /**
     * @param serviceDispatcher диспатчер API
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда для получения списка транзакций
     * @fn getTransactionsListCommand
     * @brief Получить команду для получения списка транзакций
     */
    public static CommandExtended getTransactionsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetTransactionsListCommand(serviceDispatcher, processDataHolder), null);
    }

    /**
     * @param serviceDispatcher диспатчер API
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на получение подробности транзакции
     * @fn getTransactionDetailsCommand
     * @brief Получить команду на получение подробности транзакции
     */
    public static CommandExtended getTransactionDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler) {
        // The handler is forwarded so detail results can reach the caller's screen.
        return new CommandExtended(new GetTransactionDetailsCommand(serviceDispatcher, processDataHolder), handler);
    }


    //******************  TRY TO RECONNECT  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на повторное подключение
     * @fn tryToReconnectCommand
     * @brief Получить команду на повторное подключение
     */
    public static CommandExtended tryToReconnectCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // Reconnection is built with the transaction's data holder so it can resume that
        // transaction's context.
        return new CommandExtended(new TryToReconnectCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  GET STEP PARAMS  ******************//

    /**
     * @fn getStepParamsCommand
     * @brief Получить команду на получение параметров шага
     */
    public static CommandExtended getStepParamsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetStepParamsCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  Send Activation First Step Data  ******************//

    /**
     * @fn sendActivationFirstStepDataCommand
     * @brief Получить команду для отправки данных первого шага активации
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда на отправку данных первого шага активации
     */
    public static CommandExtended sendActivationFirstStepDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendActivationFirstStepDataCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  Send Activation Code  ******************//

    /**
     * @fn sendActivationCodeCommand
     * @brief Получить команду отправки кода активации
     * @param processDataHolder Хранилище данных транзакции
     * @return команда на отправку кода активации
     */
    public static CommandExtended sendActivationCodeCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendActivationCodeCommand(serviceDispatcher, processDataHolder), null);
    }

    //******************  ACTIVATION CONFIRM  ******************//

    /**
     * @param processDataHolder Хранилище данных транзакции
     * @return Команда потверждения активации
     * @fn activationConfirmCommand
     * @brief Получить команду потверждения активации
     */
    public static CommandExtended activationConfirmCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ActivationConfirmCommand(serviceDispatcher, processDataHolder), null);
    }

    //******************  GET LICENSE  ******************//

    /**
     * @param serviceDispatcher диспатчер API
     * @return Команда на загрузку лицензии
     * @fn getLicenseCommand
     * @brief Получить команду на загрузку лицензии
     */
    public static CommandExtended getLicenseCommand(ServiceDispatcher serviceDispatcher) {
        // License loading needs only the dispatcher.
        return new CommandExtended(new GetLicenseCommand(serviceDispatcher), null);
    }

    //******************  RECONCILIATION DURING TRANSACTION  ******************//

    /**
     * @fn reconciliationDuringTransactionCommand
     * @brief Get the command to initiate a reconciliation procedure during the payment transaction.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to initiate a reconciliation procedure during the payment transaction.
     */
    public static CommandExtended reconciliationDuringTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // ReconciliationDuringTransactionCommand is generic; the diamond lets the compiler infer
        // its type argument from this context.
        return new CommandExtended(new ReconciliationDuringTransactionCommand<>(serviceDispatcher, processDataHolder), null);
    }


    //******************  RESEND RECEIPT  ******************//

    /**
     * @fn resendReceiptCommand
     * @brief Get the command to resend the receipt.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to resend the receipt.
     */
    public static CommandExtended resendReceiptCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new ResendReceiptCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  ADD NEW PRINTER  ******************//

    /**
     * @fn addNewPrinterCommand
     * @brief Get the command of adding new printer.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command of adding new printer.
     */
    public static CommandExtended addNewPrinterCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new AddNewPrinterCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  SELECT PRINTER  ******************//

    /**
     * @fn selectPrinterCommand
     * @brief Get the command of printer choice.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command of printer choice.
     */
    public static CommandExtended selectPrinterCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SelectPrinterCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  PRINT CHECK  ******************//

    /**
     * @fn printCheckCommand
     * @brief Get the command to validate and prepare for printing check.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to validate and prepare for printing check.
     */
    public static CommandExtended printCheckCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler) {
        // Check printing is split in two: this command prepares and validates, and
        // printCheckCompleteCommand prints. Both forward the same kind of handler.
        return new CommandExtended(new PrintingCheckCommand(serviceDispatcher, processDataHolder), handler);
    }


    //******************  PRINT CHECK COMPLETE  ******************//

    /**
     * @fn printCheckCompleteCommand
     * @brief Get the command to print check.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to print check.
     */
    public static CommandExtended printCheckCompleteCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler) {
        // The second half of check printing; it relies on what the preparation step left in the
        // same ProcessDataHolder.
        return new CommandExtended(new PrintingCheckCompleteCommand(serviceDispatcher, processDataHolder), handler);
    }


    //******************  PRINT REPORT  ******************//

    /**
     * @fn printReportCommand
     * @brief Get the command to validate and prepare for printing report.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to validate and prepare for printing report.
     */
    public static CommandExtended printReportCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler) {
        // Report printing forwards the handler like the check printing commands.
        return new CommandExtended(new PrintingReportCommand(serviceDispatcher, processDataHolder), handler);
    }


    //******************  SEND ECOM EMAIL  ******************//

    /**
     * @fn sendEcomEmailCommand
     * @brief Get the command to send data from screen Ecom - Email to server.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to send data from screen Ecom - Email to server.
     */
    public static CommandExtended sendEcomEmailCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new SendEcomEmailCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  CLOSE DAY  ******************//

    /**
     * @fn сloseDayCommand
     * @brief Get the command of close day.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command of close day.
     */
    public static CommandExtended сloseDayCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new CloseDayCommand(serviceDispatcher, processDataHolder), null);
    }

    //******************  XREPORT  ******************//

    /**
     * @fn xReportCommand
     * @brief Get the xReport command.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command of xReport.
     */
    public static CommandExtended xReportCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler) {
        // The X report forwards a handler, unlike сloseDayCommand, which passes null.
        return new CommandExtended(new XReportCommand(serviceDispatcher, processDataHolder), handler);
    }


    //******************  TRY TO REPEAT LAST REQUEST IN TRANSACTION  ******************//

    /**
     * @fn tryToRepeatLastRequestInTransactionCommand
     * @brief Get the command of try to repeat last request in transaction.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command of try to repeat last request in transaction.
     */
    public static CommandExtended tryToRepeatLastRequestInTransactionCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // Repeats the last request of the transaction held in the given ProcessDataHolder, so it
        // must be the same holder the transaction used.
        return new CommandExtended(new TryToRepeatLastRequestInTransactionCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  SET APPLICATION IDENTIFIER  ******************//

    /**
     * @fn setApplicationIdentifierCommand
     * @brief Get the command to set Application Identifier.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to set Application Identifier.
     */
    public static CommandExtended setApplicationIdentifierCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // Writes the application identifier through the dispatcher into the shared data holder.
        return new CommandExtended(new SetApplicationIdentifierCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  GET RECONCILIATION DETAILS  ******************//

    /**
     * @fn getReconciliationDetailsCommand
     * @brief Initiates reconciliation details procedure.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to initiate reconciliation details procedure.
     */
    public static CommandExtended getReconciliationDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetReconciliationDetailsCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  GET RECONCILIATION LIST  ******************//

    /**
     * @fn getReconciliationsListCommand
     * @brief Get the command to get the list of reconciliations.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @return Command to get the list of reconciliations.
     */
    public static CommandExtended getReconciliationsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        return new CommandExtended(new GetReconciliationsListCommand(serviceDispatcher, processDataHolder), null);
    }


    //******************  START LOADING TERMINAL KEYS  ******************//

    /**
     * @fn startLoadingTerminalKeysCommand
     * @brief Get the command of the start loading of terminal keys.
     * @param processDataHolder Holder of transaction data.
     * @return Command of the start loading of terminal keys.
     */
    public static CommandExtended startLoadingTerminalKeysCommand(ProcessDataHolder processDataHolder) {
        // Starts the terminal key flow with the data holder only; the dispatcher and key type come
        // in later with the send and load commands.
        return new CommandExtended(new StartLoadingTerminalKeysCommand(processDataHolder), null);
    }


    //******************  START GET SN  ******************//

    /**
     * @fn startGetSNCommand
     * @brief Get the command of the start get S/N of terminal.
     * @param processDataHolder Transaction data holder.
     * @return Command of the start get S/N of terminal.
     */
    public static CommandExtended startGetSNCommand(ProcessDataHolder processDataHolder) {
        // Built from the data holder alone.
        return new CommandExtended(new StartGetSNCommand(processDataHolder), null);
    }


    //******************  SEND LOAD TERMINAL KEYS  ******************//

    /**
     * @fn sendLoadTerminalKeysCommand
     * @brief Get the command to send request of terminal keys loading to server.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @param handler Data screen handler.
     * @param terminalKeyType Type of terminal key.
     * @return Command to send request of terminal keys loading to server.
     */
    public static CommandExtended sendLoadTerminalKeysCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler, TerminalKeyType terminalKeyType) {
        // The key type is passed into the request command, so each call targets one
        // TerminalKeyType; loading several types needs one command per type.
        return new CommandExtended(new SendLoadTerminalKeysRequestCommand(serviceDispatcher, processDataHolder, terminalKeyType), handler);
    }


    //******************  LOAD TERMINAL KEYS  ******************//

    /**
     * @fn loadTerminalKeysCommand
     * @brief Get the command to load terminal keys.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Holder of transaction data.
     * @param handler Data screen handler.
     * @param terminalKeyType Type of terminal key.
     * @return Command to load terminal keys.
     */
    public static CommandExtended loadTerminalKeysCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, Handler handler, TerminalKeyType terminalKeyType) {
        // The same key type should be used here as in the preceding send request, since each
        // command only knows the type it was built with.
        return new CommandExtended(new LoadTerminalKeysCommand(serviceDispatcher, processDataHolder, terminalKeyType), handler);
    }

    //******************  START SCANNING BAR CODE  ******************//

    /**
     * @fn startBarCodeCommand
     * @brief Start scanning barcode.
     * @param processDataHolder Transaction data holder.
     * @return Command to start scanning barcode
     */
    public static CommandExtended startBarCodeCommand(ProcessDataHolder processDataHolder) {
        // Starts barcode scanning without a dispatcher; sending the scanned data is done by
        // scanBarCodeCommand.
        return new CommandExtended(new StartScanningBarCodeCommand(processDataHolder), null);
    }

    //******************  SCAN BAR CODE  ******************//

    /**
     * @fn scanBarCodeCommand
     * @brief Get the command to send barcode data to server.
     * @param dispatcher Dispatcher.
     * @param processDataHolder Transaction data holder.
     * @param handler Data screen handler.
     * @param data Scanned bar code read data.
     * @return Command to request sending scanned barcode data to server.
     */
    public static CommandExtended scanBarCodeCommand(ServiceDispatcher dispatcher, ProcessDataHolder processDataHolder, Handler handler, ScanBarCodeScreenDataInput data) {
        // ScanBarCodeCommand comes from the handling package, not command.impl, and takes the
        // scanned data at construction; the data is bound when the command is built, not when it
        // runs.
        return new CommandExtended(new ScanBarCodeCommand(dispatcher, processDataHolder, data), handler);
    }
    
    //******************  COMPLETE CARD READER OPERATION  ******************//

    /**
     * @fn completeCardReaderOperationCommand
     * @brief Get command to complete the card reader operation.
     * @param dispatcher Dispatcher.
     * @param processDataHolder Transaction data holder.
     * @param handler Data screen handler.
     * @return Command to complete the card reader operation.
     */
    public static CommandExtended completeCardReaderOperationCommand(ServiceDispatcher dispatcher, ProcessDataHolder processDataHolder, Handler handler) {
        // The handler is forwarded so completing the reader operation can update the caller's
        // screen.
        return new CommandExtended(new CompleteCardReaderOperationCommand(dispatcher, processDataHolder), handler);
    }

    //******************  IS INCLUDED FISCAL MODULE  ******************//

    /**
     * @fn isIncludedFiscalModuleCommand
     * @brief Get the command to check whether the fiscal module device is included.
     * @param serviceDispatcher Dispatcher.
     * @param processDataHolder Transaction data holder (not used).
     * @return Command to check whether the fiscal module device is included.
     */
    public static CommandExtended isIncludedFiscalModuleCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        // Only the dispatcher reaches IncludedFiscalModuleCommand; processDataHolder is accepted
        // so the signature matches the other factories but is never passed on.
        return new CommandExtended(new IncludedFiscalModuleCommand(serviceDispatcher), null);
    }


    //******************  COMMON CARD READING  ******************//

    /**
     * @fn commonCardReadingCommand
     * @brief Получить команду обработки считывания карты
     * @param processDataHolder Transaction data holder.
     * @return Command to processing card reading
     */
    public static CommandExtended commonCardReadingCommand(ProcessDataHolder processDataHolder) {
        // Card reading processing takes only the data holder and no handler.
        return new CommandExtended(new CommonCardReadingCommand(processDataHolder), null);
    }
    //******************  SEND INTRODUCTION COMMAND  ******************//

    /**
     * @fn sendIntroductionCommand
     * @brief Create an command to send money to the cash devise (cashbox)
     * @param dispatcher Dispatcher.
     * @param externalIntroductionData External Introduction data holder.
     * @return Command wrapping SendIntroductionCommand
     */
    public static CommandExtended sendIntroductionCommand(ServiceDispatcher dispatcher, ExternalIntroductionData externalIntroductionData) {
        // Introduction data goes straight into the command with no ProcessDataHolder; this command
        // does not share state with a running transaction.
        return new CommandExtended(new SendIntroductionCommand(dispatcher, externalIntroductionData), null);
    }

    //******************  SEND PAYOUT COMMAND  ******************//

    /**
     * @fn sendPayoutCommand
     * @brief Create an command to receive money from the cash devise (cashbox).
     * @param dispatcher Dispatcher.
     * @param externalPayoutData External Payout data holder.
     * @return Command wrapping SendPayoutCommand
     */
    public static CommandExtended sendPayoutCommand(ServiceDispatcher dispatcher, ExternalPayoutData externalPayoutData) {
        // Payout data is likewise bound at construction and no ProcessDataHolder is involved.
        return new CommandExtended(new SendPayoutCommand(dispatcher, externalPayoutData), null);
    }
}
