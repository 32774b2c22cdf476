/*
 * Bridges transaction outcome listeners in both directions between SoftPayTransactionListener and
 * the SoftPay library's TransactionListener. forward and backward each build a fresh anonymous
 * delegate that relays the five no-argument events (successful, online referral, declined,
 * application ended, cancelled) to the listener it captured, one to one and under the same name,
 * so neither side needs the other's type.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayTransactionListener;
import ru.fenvavo.softpaylibrary.TransactionListener;

public class SoftPayTransactionListenerConverter implements ConverterDuo <SoftPayTransactionListener, TransactionListener> {

    @Override
    public TransactionListener forward(SoftPayTransactionListener softPayTransactionListener) {
        // No event is filtered, reordered or remapped; a new abstract method on either listener
        // interface needs its own pass-through in both anonymous classes here before this
        // compiles.
        return new TransactionListener() {
            @Override
            public void onTransactionSuccessful() {
                softPayTransactionListener.onTransactionSuccessful();
            }

            @Override
            public void onOnlineReferral() {
                softPayTransactionListener.onOnlineReferral();
            }

            @Override
            public void onTransactionDeclined() {
                softPayTransactionListener.onTransactionDeclined();
            }

            @Override
            public void onApplicationEnded() {
                softPayTransactionListener.onApplicationEnded();
            }

            @Override
            public void onTransactionCancelled() {
                softPayTransactionListener.onTransactionCancelled();
            }
        };
    }

    @Override
    public SoftPayTransactionListener backward(TransactionListener transactionListener) {
        // A null listener is accepted here and only fails, with NullPointerException, once an
        // event is delivered.
        return new SoftPayTransactionListener() {
            @Override
            public void onTransactionSuccessful() {
                transactionListener.onTransactionSuccessful();
            }

            @Override
            public void onOnlineReferral() {
                transactionListener.onOnlineReferral();
            }

            @Override
            public void onTransactionDeclined() {
                transactionListener.onTransactionDeclined();
            }

            @Override
            public void onApplicationEnded() {
                transactionListener.onApplicationEnded();
            }

            @Override
            public void onTransactionCancelled() {
                transactionListener.onTransactionCancelled();
            }
        };
    }
}
