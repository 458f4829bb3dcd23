/*
 * Holds one key and its changeable value for HashMapCache; equality and hashing follow the
 * Map.Entry contract, so a node equals any entry with the same key and value.
 */
package com.brivorio.birthdayreelmaker;

import java.util.Map;
import java.util.Objects;

/**
 * One key and its value in a HashMapCache.
 */
public final class MapNode implements Map.Entry {
    public final Object key;
    public Object value;

    /**
     * The value starts as null until it is set.
     */
    public MapNode(Object key) {
        this.key = key;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return Objects.equals(this.key, other.getKey()) && Objects.equals(this.value, other.getValue());
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0, as Map.Entry requires, so equal entries
        // hash alike.
        return Objects.hashCode(this.key) ^ Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
