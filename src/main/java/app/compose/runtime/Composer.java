/*
 * Declares the write side of the slot runtime. It has one append call per primitive type, plus
 * appendProviderValue, which pairs a value with its SerializationStrategy, and group calls keyed
 * by an Element2. beginBranch and beginGroup hand back a GroupWriter, and withKey returns another
 * Composer.
 */
package app.compose.runtime;

import modules.SerializersModule;
import serialization.SerializationStrategy;
import ui.elements.Element2;

public interface Composer {

    GroupWriter beginBranch(Element2 element);

    void startNamedGroup(String value);

    SerializersModule getApplier();

    void appendByte(byte value);

    void appendProviderValue(SerializationStrategy strategy, Object value);

    void appendInt(int value);

    void endNode();

    Composer withKey(Element2 element);

    void appendBoolean(boolean value);

    void appendChar(char value);

    void appendLong(long value);

    GroupWriter beginGroup(int count, Element2 element);

    void appendDouble(double value);

    void appendFloat(float value);

    void appendShort(short value);
}
