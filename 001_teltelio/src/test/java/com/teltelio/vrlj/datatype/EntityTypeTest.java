package com.teltelio.vrlj.datatype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class EntityTypeTest {

    @Test
    void stringAndWireFormsGiveBackWhatWentIn() {
        for (EntityType type : new EntityType[] { new EntityType(1, 2, 225, 1, 9, 0, 0),
                new EntityType(-1, -1, -1, -1, -1, -1, -1) }) {
            assertEquals(type, new EntityType(type.toString()));

            ByteBuffer buffer = ByteBuffer.allocate(64);
            type.encode(buffer);
            buffer.putInt(42);
            buffer.flip();
            EntityType decoded = new EntityType();
            decoded.decode(buffer);
            assertEquals(type, decoded);
            assertEquals(42, buffer.getInt());
        }
        assertEquals("1:2:225:1:9:0:0", new EntityType("1:2:225:1:9:0:0").toString());
    }
}
