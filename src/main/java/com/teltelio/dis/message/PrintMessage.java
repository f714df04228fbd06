/*
 * Carries a text and a count, encoded as a string followed by an int; decode reads them back in
 * that same order.
 */
package com.teltelio.dis.message;

class PrintMessage extends BaseMessage {
    /**
     * These defaults, an empty text and a count of 2, hold until a setter or decode replaces them.
     */
    private String text = "";
    private int count = 2;

    @Override
    public void decode() {
        setText(MessageUtil.decodeString(myMessageBuffer));
        setCount(MessageUtil.decodeInt(myMessageBuffer));
    }

    @Override
    public void encode() {
        MessageUtil.encodeString(myMessageBuffer, getText());
        MessageUtil.encodeInt(myMessageBuffer, getCount());
    }

    @Override
    public String getMessageName() {
        return "PrintMessage";
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setText(String text) {
        this.text = text;
    }
}
