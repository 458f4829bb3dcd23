package com.brivorio.birthdayreelmaker;

import java.util.HashSet;

/**
 * Lets each handler name through once per dispatch, so a handler reached by two routes runs once.
 */
public class MethodCallsLogger {
    public final HashSet<String> calledMethods = new HashSet<>();

    public boolean approveCall(String name) {
        return calledMethods.add(name);
    }
}
