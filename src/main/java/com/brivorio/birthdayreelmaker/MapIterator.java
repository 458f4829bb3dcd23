package com.brivorio.birthdayreelmaker;

import java.util.Iterator;

/**
 * Walks a HashMapCache in insertion order. Kind 0 returns the nodes (entries), any other kind the
 * keys. remove takes the last returned node out of the map.
 */
public final class MapIterator implements Iterator {
    public final HashMapCache map;
    public final int kind;
    public final Iterator nodes;

    public MapIterator(HashMapCache map, int kind) {
        this.map = map;
        this.kind = kind;
        this.nodes = map.nodes.values().iterator();
    }

    @Override
    public boolean hasNext() {
        return this.nodes.hasNext();
    }

    @Override
    public Object next() {
        MapNode node = (MapNode) this.nodes.next();
        return this.kind == 0 ? node : node.key;
    }

    @Override
    public void remove() {
        this.nodes.remove();
        this.map.nodeCount--;
    }
}
