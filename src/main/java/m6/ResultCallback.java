/*
 * Handler called with each incoming message and a callback for replying.
 */
package m6;

import java.nio.ByteBuffer;

/** A channel's handler. */
public interface ResultCallback {
    void onMessage(ByteBuffer message, BufferCallback reply);
}
