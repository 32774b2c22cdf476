/*
 * Static helpers that build outgoing ISO payment messages and parse replies from the host.
 * createMessageFactory sets up a factory with IBM866 character encoding and an XML configuration
 * resource. The same factory is then passed to createPaymentRequest, which starts an Authorization
 * message and lets a BuilderSocketData fill its fields. It is also passed to
 * createPaymentResponse, which parses the raw reply bytes and hands the resulting message to an
 * IsoMessageParser.
 */
package ru.fenvavo.cardreaderlib.socket;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;

import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.socket.builder.BuilderSocketData;
import ru.fenvavo.cardreaderlib.socket.enums.PartMessage;
import ru.fenvavo.cardreaderlib.socket.enums.TietoMessageType;
import ru.fenvavo.cardreaderlib.socket.parser.IsoMessageParser;
import ru.fenvavo.cardreaderlib.socket.parser.SocketParserException;
import ru.fenvavo.modulelibraryiso.IsoMessage;
import ru.fenvavo.modulelibraryiso.MessageFactory;

public class MessageBuilder {

    public static MessageFactory<IsoMessage> createMessageFactory(Context context) {
        MessageFactory<IsoMessage> messageFactory = new MessageFactory<>();
        messageFactory.setCharacterEncoding("ibm866");
        try {
            // A failure to load the configuration is only printed, and the factory is returned
            // whether or not loading worked.
            messageFactory.setConfigPath(context, "res/raw/baitushum.xml");
        } catch (Exception cae) {
            cae.printStackTrace();
        }
        return messageFactory;
    }

    public static IsoMessage createPaymentRequest(MessageFactory<IsoMessage> messageFactory,
                                                  BuilderSocketData builderSocketData) {
        IsoMessage request = messageFactory.newMessage(TietoMessageType.Authorization.getCode());
        // build may return a different instance, so its result replaces the message created above.
        request = builderSocketData.build(request);
        return request;
    }

    public static TransactionCompletionData createPaymentResponse(
            MessageFactory<IsoMessage> messageFactory, IsoMessageParser isoMessageParser, byte[] response)
            throws SocketParserException {
        TransactionCompletionData paymentResponse = null;
        IsoMessage responseIso = messageFactory.newMessage(TietoMessageType.AuthorizationResponse.getCode());
        try {
            // Parsing starts after PartMessage.HEADER.getSize() bytes, so the reply must still
            // hold that header at its front.
            responseIso = messageFactory.parseMessage(response, PartMessage.HEADER.getSize());
            paymentResponse = isoMessageParser.parse(responseIso);
        } catch (ParseException pe) {
            pe.printStackTrace();
            throw new SocketParserException();
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            throw new SocketParserException();
        }
        return paymentResponse;
    }
}
