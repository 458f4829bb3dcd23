package com.brivorio.birthdayreelmaker;

/**
 * Fetches the data of one model (an asset path or a content uri).
 */
public interface DataFetcher {
}
