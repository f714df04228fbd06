package com.teltelio.vrlj.example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

/**
 * Stands in for the terminal of a program under test: what is typed reaches System.in, and what
 * the program prints is kept as well as shown.
 */
public final class Console implements AutoCloseable {
    private final InputStream oldIn = System.in;
    private final PrintStream oldOut = System.out;
    private final PipedOutputStream keyboard = new PipedOutputStream();
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();

    public Console() throws IOException {
        System.setIn(new PipedInputStream(keyboard));
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                synchronized (screen) {
                    screen.write(b);
                }
                oldOut.write(b);
            }
        }, true));
    }

    public void type(String line) throws IOException {
        keyboard.write((line + "\n").getBytes());
        keyboard.flush();
    }

    public String output() {
        synchronized (screen) {
            return screen.toString();
        }
    }

    /**
     * Waits up to 30 s for the text to be printed; returns whether it was.
     */
    public boolean await(String text) throws InterruptedException {
        for (int i = 0; i < 1500 && !output().contains(text); i++) {
            Thread.sleep(20);
        }
        return output().contains(text);
    }

    @Override
    public void close() throws IOException {
        System.setIn(oldIn);
        System.setOut(oldOut);
        keyboard.close();
    }
}
