package com.teltelio.dis.message;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyDouble;

import com.teltelio.vrlj.vl.ConnectionType;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.mockito.MockedStatic;
import org.mockito.Mockito;

/**
 * Takes the native host's part in tests. Each node is one thread with its own static mock of
 * ManagedInterface, as the native library is one per process; everything else is the project's
 * own code. Object and interaction messages go to the other nodes, and a node's tick hands them to
 * its delegate stamped with its own simulation time, as the native library stamps what it
 * receives. Messages meant for the native library itself go no further.
 */
public final class SimulatedNetwork implements AutoCloseable {

    private final List<Node> nodes = new CopyOnWriteArrayList<>();

    /**
     * Starts a node on a thread of its own; every call into its connection goes through it.
     */
    public Node join() throws Exception {
        Node node = new Node();
        node.call(() -> {
            node.host = Mockito.mockStatic(ManagedInterface.class);
            node.host.when(() -> ManagedInterface.open(any(), any(), any())).thenAnswer(inv -> {
                node.delegate = inv.getArgument(2);
                return null;
            });
            node.host.when(() -> ManagedInterface.supports(any()))
                    .thenAnswer(inv -> inv.getArgument(0) == ConnectionType.DIS);
            node.host.when(() -> ManagedInterface.sendMessage(any())).thenAnswer(inv -> {
                node.send(inv.getArgument(0));
                return null;
            });
            node.host.when(() -> ManagedInterface.tick(anyDouble())).thenAnswer(inv -> {
                node.deliver();
                return null;
            });
            return null;
        });
        nodes.add(node);
        return node;
    }

    @Override
    public void close() throws Exception {
        for (Node node : nodes) {
            node.close();
        }
    }

    public final class Node implements AutoCloseable {
        private final ExecutorService thread = Executors.newSingleThreadExecutor();
        private final Queue<byte[]> inbox = new ConcurrentLinkedQueue<>();
        private MockedStatic<ManagedInterface> host;
        private JniMessageDelegate delegate;
        private double simTime;

        public <T> T call(Callable<T> work) throws Exception {
            return thread.submit(work).get(60, TimeUnit.SECONDS);
        }

        public Future<?> start(Runnable program) {
            return thread.submit(program);
        }

        private void send(ByteBuffer buffer) {
            byte[] bytes = new byte[buffer.position()];
            buffer.duplicate().position(0).get(bytes);
            ByteBuffer read = ByteBuffer.wrap(bytes).order(MessageUtil.ORDER);
            String name = MessageUtil.decodeString(read);
            if (name.equals("SetSimTimeMessage")) {
                read.getDouble();
                simTime = read.getDouble();
            } else if (!name.startsWith("Init") && !name.startsWith("Subscribe") && !name.startsWith("Print")
                    && !(name.startsWith("Set") && !name.equals("SetDataMessage"))) {
                for (Node other : nodes) {
                    if (other != this) {
                        other.inbox.add(bytes);
                    }
                }
            }
        }

        private void deliver() {
            byte[] bytes;
            while ((bytes = inbox.poll()) != null) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).order(MessageUtil.ORDER);
                buffer.put(bytes).flip();
                String name = MessageUtil.decodeString(buffer);
                buffer.putDouble(buffer.position(), simTime);
                if (name.equals("EntityStateMessage")) {
                    // The time of validity follows the header and four strings in the body.
                    ByteBuffer body = buffer.duplicate().order(MessageUtil.ORDER);
                    body.position(buffer.position() + Double.BYTES);
                    for (int i = 0; i < 4; i++) {
                        MessageUtil.decodeString(body);
                    }
                    body.putDouble(body.position(), simTime);
                }
                buffer.rewind();
                delegate.invoke(buffer);
            }
        }

        @Override
        public void close() throws Exception {
            thread.submit(() -> host.close()).get();
            thread.shutdownNow();
            nodes.remove(this);
        }
    }
}
