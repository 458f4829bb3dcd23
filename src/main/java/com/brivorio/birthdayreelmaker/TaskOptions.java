package com.brivorio.birthdayreelmaker;

/**
 * Options of a task a TaskCanceller serves.
 */
public final class TaskOptions {
}
