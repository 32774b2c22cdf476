// Stand-in for m4bank.ru.wangposlib.handlers.StopCallbackHandler (WangPos smart-POS card SDK).
package m4bank.ru.wangposlib.handlers;

public interface StopCallbackHandler {
    void onStopped();
}
