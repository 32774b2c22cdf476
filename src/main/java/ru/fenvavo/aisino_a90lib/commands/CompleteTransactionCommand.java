/*
 * Finishes a transaction once the host has answered. execute derives an approval flag and a
 * response code from the host data. It then gets an outcome code either from the host answer alone
 * (stripe) or from the kernel. The codes 0 and -9 become a CompleteType plus a follow-up action
 * from getAction; any other code becomes a COMPLETE_TRANSACTION device error.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.vanstone.trans.api.EmvApi;

import java.nio.charset.StandardCharsets;

import ru.fenvavo.aisino_a90lib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.CompleteAction;
import ru.fenvavo.aisino_common.enums.CompleteType;
import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;

/**
 * Hands the host answer to the card (second GENERATE AC for a chip card) and reports how the card
 * finished: approved (0) or declined (-9); any other kernel code is an error. A stripe card has no
 * card step: the host answer decides.
 */
public class CompleteTransactionCommand extends BaseCommand<CompleteTransactionCallbackHandler, CommandError,
        CompleteTransactionCommandResultData, CompleteTransactionCommandData> {

    public CompleteTransactionCommand(CompleteTransactionCallbackHandler callbackReceiver,
                                      CompleteTransactionCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        PaymentCompleteTransactionData complete = data.getCompleteData();
        HostResponse host = complete == null ? null : complete.getHostResponseCode();
        boolean hostApproved = host == HostResponse.ONLINE_APPROVE;
        // When no response code is given, one is made from the host decision: "00" for
        // ONLINE_APPROVE and "05" for anything else, including no completion data at all.
        String rspCode = complete == null || complete.getRspCode() == null ? (hostApproved ? "00" : "05") : complete.getRspCode();
        int result;
        if (data.getCardInteractionType() == CardInteractionType.MAGNETIC_STRIPE) {
            // A stripe approval needs both an approving host and code "00". For example,
            // ONLINE_APPROVE with rspCode "51" gives -9, which getAction then turns into a
            // reversal.
            result = hostApproved && "00".equals(rspCode) ? 0 : -9;
        } else {
            // Every type other than MAGNETIC_STRIPE, including a null type, takes the kernel path.
            // Without issuer authentication data, a null array and length 0 are passed.
            byte[] iad = complete == null || complete.getiAuthData() == null ? null : ByteUtils.fromHex(complete.getiAuthData());
            result = EmvApi.EmvComplete_Api(hostApproved ? 0 : 1, rspCode.getBytes(StandardCharsets.US_ASCII),
                    iad, iad == null ? 0 : iad.length);
        }
        if (result != 0 && result != -9) {
            onResult(new CommandResult<>(null, deviceError(result, ErrorType.COMPLETE_TRANSACTION)));
        } else {
            onResult(new CommandResult<>(new CompleteTransactionCommandResultData(CompleteType.getByCode(result),
                    getAction(host, result)), null));
        }
    }

    /**
     * A reversal is needed only when the host approved or referred but the card declined, so the
     * host and card outcomes differ.
     */
    static CompleteAction getAction(HostResponse hostCode, int result) {
        // A card approval never needs a follow-up, and without a host code there is nothing to
        // reverse.
        if (result == 0 || hostCode == null) {
            return CompleteAction.NO_REQUIRES;
        }
        switch (hostCode) {
            case ONLINE_APPROVE:
            case ONLINE_REFER:
                // Example: the host sent ONLINE_APPROVE but the card returned -9, so the host
                // holds an approval that the card refused.
                return CompleteAction.REVERSAL;
            default:
                return CompleteAction.NO_REQUIRES;
        }
    }

    @Override
    protected void onSuccess(CompleteTransactionCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onTransactionCompleted(result);
    }
}
