package com.brivorio.birthdayreelmaker;

import java.util.ArrayList;

/**
 * A name with an optional list of values.
 */
public class NamedList {
    public String name;
    public ArrayList items;
}
