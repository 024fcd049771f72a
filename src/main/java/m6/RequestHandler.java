/*
 * Channel-based messaging contract: send buffers with or without a reply callback, register plain
 * or task-bound handlers, and create tasks from options or by default.
 */
package m6;

import java.nio.ByteBuffer;

import t2.Task;
import x3.RequestOptions;

public interface RequestHandler {
    void sendBuffer(String channel, ByteBuffer message);

    void sendBufferWithCallback(String channel, ByteBuffer message, BufferCallback callback);

    void registerListener(String channel, ResultCallback handler);

    void sendWithCallback(String channel, ResultCallback handler, Task task);

    Task execute(RequestOptions options);

    Task fetchDefault();
}
