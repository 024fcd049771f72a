/*
 * Keeps at most one handler per channel name in a concurrent map, and registering again replaces
 * the old handler. A message to a plain handler runs on the sender's thread. A handler given with
 * a Task is wrapped so each message runs on that Task's executor.
 */
package f6;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import m6.BufferCallback;
import m6.ResultCallback;
import t2.Task;
import x3.RequestOptions;

/** In-process messenger: one handler per channel, run on its task when it has one. */
public final class BridgeClient {
    private final Map<String, ResultCallback> handlers = new ConcurrentHashMap<>();

    public void sendWithCallback(String channel, ResultCallback handler, Task task) {
        if (handler == null) {
            handlers.remove(channel);
        } else if (task == null) {
            handlers.put(channel, handler);
        } else {
            handlers.put(channel, (message, reply) -> task.dispatch(() -> handler.onMessage(message, reply)));
        }
    }

    public void sendBufferWithCallback(String channel, ByteBuffer message, BufferCallback callback) {
        // A null callback becomes a no-op, so a handler can always call reply.
        BufferCallback reply = callback != null ? callback : ignored -> { };
        ResultCallback handler = handlers.get(channel);
        if (handler == null) {
            // For an unknown or removed channel, the sender still gets exactly one null reply.
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    public Task execute(RequestOptions options) {
        return new Task(options.forceRefresh);
    }
}
