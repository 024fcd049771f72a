/*
 * Single-method callback for a ByteBuffer reply, which BridgeClient may pass as null.
 */
package m6;

import java.nio.ByteBuffer;

public interface BufferCallback {
    void reply(ByteBuffer reply);
}
