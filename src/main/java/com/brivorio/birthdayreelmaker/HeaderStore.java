package com.brivorio.birthdayreelmaker;

import java.util.HashMap;

public final class HeaderStore {
    /**
     * Raw HashMap, null until assigned. Key and value types are not enforced.
     */
    public HashMap headers;
}
