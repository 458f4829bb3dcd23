/*
 * Callbacks for a selected index, a removed index, and progress at an index.
 */
package com.brivorio.birthdayreelmaker;

public interface SelectionListener {

    void onSelected(int index);

    void onRemoved(int index);

    void onProgress(int index, float progress);
}
