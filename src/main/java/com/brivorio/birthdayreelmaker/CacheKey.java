/*
 * Key whose equality and hash come from its own HashMapCache, so two CacheKeys match whenever
 * their maps are equal.
 */
package com.brivorio.birthdayreelmaker;

public final class CacheKey extends BaseKey {
    public final HashMapCache map = new HashMapCache(false);



    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof CacheKey && ((CacheKey) obj).map.equals(map));
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }
}
