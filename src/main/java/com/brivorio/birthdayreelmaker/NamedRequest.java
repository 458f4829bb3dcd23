/*
 * Adds a task name to a KeyedElement built around the given target key.
 */
package com.brivorio.birthdayreelmaker;

public final class NamedRequest
        extends KeyedElement
{
    public final String name;

    public NamedRequest(String taskName, ElementKey target)
    {
        super(target);
        this.name = taskName;
    }
}
