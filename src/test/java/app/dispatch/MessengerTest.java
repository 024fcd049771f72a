/*
 * Robolectric tests of ObjectWrapper wrapping a BridgeClient as a channel messenger. A registered
 * handler gets every sent buffer, and its replies return to the sender. A removed or unknown
 * channel replies null. A handler bound to the default task runs the messages in order on one
 * other thread.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import f6.BridgeClient;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessengerTest {
    private final ObjectWrapper messenger = new ObjectWrapper(new BridgeClient());
    private final List<ByteBuffer> replies = new ArrayList<>();

    @Test
    public void handlerGetsMessagesAndItsReplyReturns() {
        List<ByteBuffer> received = new ArrayList<>();
        messenger.registerListener("echo", (message, reply) -> {
            received.add(message);
            reply.reply(message);
        });
        ByteBuffer ping = ByteBuffer.wrap(new byte[] {1});
        messenger.sendBuffer("echo", ping);
        // sendBuffer passes no reply callback, so only this second send adds to replies.
        messenger.sendBufferWithCallback("echo", ping, replies::add);
        assertEquals(List.of(ping, ping), received);
        assertEquals(List.of(ping), replies);
    }

    @Test
    public void channelWithoutHandlerRepliesNull() {
        messenger.registerListener("gone", (message, reply) -> reply.reply(message));
        // Registering null removes the handler, so each of the two sends below gets one null
        // reply.
        messenger.registerListener("gone", null);
        messenger.sendBufferWithCallback("gone", ByteBuffer.allocate(1), replies::add);
        messenger.sendBufferWithCallback("never", ByteBuffer.allocate(1), replies::add);
        assertEquals(2, replies.size());
        assertNull(replies.get(0));
        assertNull(replies.get(1));
    }

    @Test
    public void defaultTaskRunsHandlersInOrderOffTheCallersThread() throws InterruptedException {
        List<Object> seen = new ArrayList<>();
        // The handler runs asynchronously, so the test waits for both messages before checking.
        CountDownLatch done = new CountDownLatch(2);
        messenger.sendWithCallback("queued", (message, reply) -> {
            seen.add(message.get(0));
            seen.add(Thread.currentThread());
            done.countDown();
        }, messenger.fetchDefault());
        messenger.sendBuffer("queued", ByteBuffer.wrap(new byte[] {1}));
        messenger.sendBuffer("queued", ByteBuffer.wrap(new byte[] {2}));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals((byte) 1, seen.get(0));
        // Indexes 0 and 2 hold the payloads and 1 and 3 the threads, which checks that message 1
        // ran before message 2.
        assertEquals((byte) 2, seen.get(2));
        // Both messages on the same thread, in strict order, match a serial single-thread task.
        assertSame(seen.get(1), seen.get(3));
        assertNotEquals(Thread.currentThread(), seen.get(1));
    }
}
