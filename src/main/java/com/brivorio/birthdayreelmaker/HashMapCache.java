package com.brivorio.birthdayreelmaker;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * A map that keeps insertion order and refuses null keys; null values only when allowNullValues
 * is set. Its entry and key sets are MapSetView views over the same nodes.
 */
public final class HashMapCache extends AbstractMap {
    public final boolean allowNullValues;
    public final LinkedHashMap nodes = new LinkedHashMap();
    public int nodeCount;

    public HashMapCache(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    /**
     * Returns the node of key, adding an empty one first when create is set; null when absent.
     */
    public MapNode findNode(Object key, boolean create) {
        MapNode node = (MapNode) this.nodes.get(key);
        if (node == null && create) {
            node = new MapNode(key);
            this.nodes.put(key, node);
            this.nodeCount++;
        }
        return node;
    }

    public void removeNode(MapNode node, boolean unlink) {
        if (this.nodes.remove(node.key) != null) {
            this.nodeCount--;
        }
    }

    @Override
    public Object put(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        if (value == null && !this.allowNullValues) {
            throw new NullPointerException("value == null");
        }
        return findNode(key, true).setValue(value);
    }

    @Override
    public Object get(Object key) {
        MapNode node = key != null ? findNode(key, false) : null;
        return node != null ? node.value : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return key != null && findNode(key, false) != null;
    }

    @Override
    public Object remove(Object key) {
        MapNode node = key != null ? findNode(key, false) : null;
        if (node == null) {
            return null;
        }
        removeNode(node, true);
        return node.value;
    }

    @Override
    public void clear() {
        this.nodes.clear();
        this.nodeCount = 0;
    }

    @Override
    public int size() {
        return this.nodeCount;
    }

    @Override
    public Set entrySet() {
        return new MapSetView(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapSetView(this, 1);
    }
}
