package com.brivorio.birthdayreelmaker;

/**
 * The type of MyApplication.configStore, a slot nothing fills.
 */
public class ConfigStore {
}
