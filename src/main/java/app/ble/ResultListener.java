/*
 * Receives each status-and-payload Pair that a worker reports.
 */
package app.ble;

public interface ResultListener {
    void onResult(Pair result);
}
