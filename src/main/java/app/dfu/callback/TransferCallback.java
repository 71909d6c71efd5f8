/*
 * Listener with onData taking byte arrays and an argument-free onComplete.
 */
package app.dfu.callback;

public interface TransferCallback {
    void onData(byte[] bytes);
    void onComplete();
}
