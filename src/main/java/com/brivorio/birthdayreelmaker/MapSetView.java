/*
 * Set view over a HashMapCache, with kind 0 acting on map entries and any other kind acting on
 * keys. Every operation reads or changes the backing map directly, so changes show both ways. size
 * reports the map's nodeCount and clear empties the whole map for either kind. Iteration is handed
 * to MapIterator with a matching kind.
 */
package com.brivorio.birthdayreelmaker;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapSetView extends AbstractSet {
    /**
     * Kind 0 means entries and any other value means keys.
     */
    public final int kind;
    public final HashMapCache map;


    public MapSetView(HashMapCache map, int kind) {

        super();

        this.kind = kind;

        this.map = map;

    }



    @Override
    public final void clear() {
        switch (kind) {
            case 0: {
                map.clear();
                break;
            }

            default: {
                map.clear();
                break;
            }
        }

    }

    @Override
    public final boolean contains(Object obj) {
        switch (kind) {
            case 0: {
                boolean result = false;

                // Anything that is not a Map.Entry gives false without touching the map.
                if (obj instanceof Map.Entry) {
                    MapNode node = null;

                    Map.Entry entry = (Map.Entry) obj;
                    HashMapCache map = this.map;
                    Object key = entry.getKey();


                    // A null key is treated as absent without calling findNode.
                    if (key == null) {
                        node = null;
                    } else {
                        try {
                            node = map.findNode(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }

                    // Objects.equals lets a null value in the entry match a null stored value.
                    if ((node != null) && (Objects.equals(node.value, entry.getValue()))) {

                        result = true;
                    }

                }

                return result;
            }

            default: {
                return map.containsKey(obj);
            }
        }

    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                // The iterator's kind is 0 for entries and 1 for keys, matching this view.
                return new MapIterator(map, 0);
            }

            default: {
                return new MapIterator(map, 1);
            }
        }

    }

    @Override
    public final boolean remove(Object obj) {
        switch (kind) {
            case 0: {
                boolean result = false;

                if (obj instanceof Map.Entry) {
                    MapNode node = null;

                    Map.Entry entry = (Map.Entry) obj;
                    HashMapCache map = this.map;
                    Object key = entry.getKey();


                    // Removal of an entry follows the same lookup as contains: null keys and keys
                    // the map cannot compare count as absent.
                    if (key == null) {
                        node = null;
                    } else {
                        try {
                            node = map.findNode(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }

                    // Only an entry whose value matches counts as present
                    if ((node == null) || !(Objects.equals(node.value, entry.getValue()))) {
                        node = null;
                    }

                    if (node != null) {

                        result = true;
                        map.removeNode(node, true);
                    }

                }

                return result;
            }

            default: {
                HashMapCache map = this.map;

                MapNode node = null;


                // A null key is never looked up, so removing null returns false.
                if (obj == null) {
                    node = null;
                } else {
                    try {
                        node = map.findNode(obj, false);
                    } catch (ClassCastException e) {
                        node = null;
                    }
                }

                if (node != null) {
                    map.removeNode(node, true);
                }

                // The return value is true only when a node was found and removed, so removing an
                // absent key leaves the map unchanged.
                return node != null;
            }
        }

    }

    @Override
    public final int size() {
        switch (kind) {
            case 0: {
                // Both views report the same count, because every entry has exactly one key.
                return map.nodeCount;
            }

            default: {
                return map.nodeCount;
            }
        }

    }
}
