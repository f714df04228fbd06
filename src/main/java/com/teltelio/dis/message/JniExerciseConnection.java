package com.teltelio.dis.message;

import com.teltelio.vrlj.vl.ConnectionType;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;
import com.teltelio.vrlj.vl.VrlException;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

/**
 * Connection that exchanges messages through a native library.
 */
public class JniExerciseConnection extends MessagingConnection
    {
    private NativeDelegate nativeDelegate = new NativeDelegate(this);
    private ManagedInterface nativeBridge = null;
    /**
     * Holds -1.0 only until the constructor copies the initializer's timeout.
     */
    private double drainInputTimeout = -1.0;

    static final Logger logger = Logger.getLogger(JniExerciseConnection.class.getName());

    /**
     * Capacity in bytes of each thread's send buffer; name, timestamp and payload together must
     * fit in it.
     */
    protected static final int maxMessageLen = 64000;

    /**
     * Constructor.
     * @param initializer the set of parameters for the connection.
     * @throws VrlException - if the requested protocol is not available.
     */
    public  JniExerciseConnection (ExerciseConnectionInitializer initializer)
     throws VrlException
        {
        super(initializer);
        drainInputTimeout = initializer.getDrainInputTimeout();

        nativeBridge = new ManagedInterface();
        // Opened before the support check because supports queries the loaded library; if the
        // check fails the bridge is closed again.
        ManagedInterface.open(initializer.getDynamicLibraryName(), initializer.getLoadPath(), nativeDelegate);

        ConnectionType connectionType = initializer.getConnectionType();
        ConnectionType protocol = connectionType;

        //Check DIS when no connection type was given
        if (protocol == ConnectionType.UNKNOWN)
            {
            // UNKNOWN is checked as DIS, but initConnection still receives the original
            // connectionType.
            protocol = ConnectionType.DIS;
            }

        //Verify that the native library supports the desired connection
        if (!ManagedInterface.supports(protocol))
            {
            String mess = "Protocol " + protocol + " not available.";
                if (protocol != ConnectionType.DIS)
                {
                    mess += " Verify your C++ RTI is installed and configured correctly.";
                }

            // Errors from close are ignored so the caller sees the VrlException naming the missing
            // protocol.
            try
                {
                nativeBridge.close();
                }
            catch (Exception ex) { }

            throw new VrlException(mess);
            }

        // A failure while the connection is set up closes the bridge as well, so the channel is
        // free for a later connection.
        try
            {
            initConnection(initializer, connectionType);
            }
        catch (RuntimeException ex)
            {
            try
                {
                nativeBridge.close();
                }
            catch (Exception closeEx) { }

            throw ex;
            }
        }

    @Override
    public void close() throws Exception
        {
        nativeBridge.close();
        }

    /**
     * Drain input using a default timeout period. See drainInput.
     */
    @Override
    public void drainInput()
        {
        drainInput(drainInputTimeout);
        }

    /**
     * Read in incoming messages from the network.
     * @param timeoutSeconds - Timeout period for network input.
     */
    @Override
    public void drainInput(double timeoutSeconds)
        {
        // Simulation time is sent before the native tick reads input.
        sendSetSimTime();
        ManagedInterface.tick(timeoutSeconds);
        }

    /**
     * Send a message out over the connection.
     */
    @Override
    public void send(Message message)
        {
        message.setConnection(this);

        // Each thread reuses one buffer; rewind sets the position to 0 so this message overwrites
        // the previous one.
        ByteBuffer buffer = bufferPool.get();
        buffer.rewind();

        //Encode the message to the buffer
        MessageUtil.encodeString(buffer,message.getMessageName());
        MessageUtil.encodeDouble(buffer, message.getTimeStamp());

        message.setBuffer(buffer);
        message.encode();

        logger.fine(" --> " + message.getMessageName());

        ManagedInterface.sendMessage(buffer);
        }


    /**
     * One direct buffer per thread, made on first use, so sends on different threads never share a
     * buffer.
     */
    private static final ThreadLocal<ByteBuffer> bufferPool = new ThreadLocal<ByteBuffer>()
        {
        private ByteBuffer allocateBuffer()
            {
            ByteBuffer buffer = ByteBuffer.allocateDirect(maxMessageLen);
            // Multi-byte fields use MessageUtil's byte order.
            buffer.order(MessageUtil.ORDER);
            return buffer;
            }

        @Override
        protected ByteBuffer initialValue()
            {
            return allocateBuffer();
            }
        };


    }
