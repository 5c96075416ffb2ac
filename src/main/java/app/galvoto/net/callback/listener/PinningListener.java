/*
 * Single-method callback that receives one boolean result, pinsMatched.
 */
package app.galvoto.net.callback.listener;

public interface PinningListener {
    void onResult(boolean pinsMatched);
}
