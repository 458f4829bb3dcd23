package com.brivorio.birthdayreelmaker;

import java.util.ArrayList;

/**
 * One edge position of a layout run: resolved to a value once the points it targets are known.
 */
public final class DependencyPoint {
    public boolean resolved;
    public boolean locked;
    public boolean percentBased;
    public final ArrayList targets = new ArrayList();
    public final ArrayList dependents = new ArrayList();
    public int value;
    public int margin;

    /**
     * The first resolution wins; later calls keep the value.
     */
    public void resolve(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
    }

    public void clear() {
        this.targets.clear();
        this.dependents.clear();
        this.resolved = false;
        this.value = 0;
    }
}
