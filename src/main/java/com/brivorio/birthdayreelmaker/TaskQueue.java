package com.brivorio.birthdayreelmaker;

/**
 * The queue a TaskCanceller's task runs on.
 */
public final class TaskQueue {
}
