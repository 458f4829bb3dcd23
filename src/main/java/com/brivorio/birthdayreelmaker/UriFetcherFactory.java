/*
 * Builds a data fetcher for a given uri; UriModelLoader holds one such factory.
 */
package com.brivorio.birthdayreelmaker;

import android.net.Uri;

public interface UriFetcherFactory {
    DataFetcher buildUriFetcher(Uri uri);
}
