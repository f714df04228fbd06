/*
 * Checks that entity types survive a round trip through their colon-separated text and their wire
 * encoding. It also checks how a decoded modulation type holding codes outside its enumeration
 * compares, hashes and prints.
 */
package com.teltelio.vrlj.datatype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class EntityTypeTest {

    @Test
    void stringAndWireFormsGiveBackWhatWentIn() {
        // The second type has every field at -1, so negative values must survive both the text
        // form and the encoding.
        for (EntityType type : new EntityType[] { new EntityType(1, 2, 225, 1, 9, 0, 0),
                new EntityType(-1, -1, -1, -1, -1, -1, -1) }) {
            assertEquals(type, new EntityType(type.toString()));

            ByteBuffer buffer = ByteBuffer.allocate(64);
            type.encode(buffer);
            // The int written after the encoding shows that decode reads exactly the bytes encode
            // wrote, so 42 is what comes next.
            buffer.putInt(42);
            buffer.flip();
            EntityType decoded = new EntityType();
            decoded.decode(buffer);
            assertEquals(type, decoded);
            assertEquals(42, buffer.getInt());
        }
        assertEquals("1:2:225:1:9:0:0", new EntityType("1:2:225:1:9:0:0").toString());
    }

    @Test
    void aModulationTypeWithAnUnlistedCodeComparesHashesAndPrints() {
        ByteBuffer buffer = ByteBuffer.allocate(10);
        // Both int fields carry 99, which the test treats as an unlisted code; they decode to null
        // while detail keeps its value of 2.
        buffer.putInt(99).putShort((short) 2).putInt(99).flip();
        ModulationType decoded = new ModulationType();
        decoded.decode(buffer);
        ModulationType unset = new ModulationType();
        unset.setDetail((short) 2);
        assertEquals(unset, decoded);
        assertEquals(unset.hashCode(), decoded.hashCode());
        assertEquals("ModulationType [   Major=null Detail=2 System=null ]", decoded.toString());

        unset.setMajor(ModulationMajorType.AMPLITUDE);
        // Inequality is checked in both directions, so equals stays symmetric when only one side
        // has a null major.
        assertNotEquals(unset, decoded);
        assertNotEquals(decoded, unset);
    }
}
