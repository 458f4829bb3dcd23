/*
 * Wraps one accessibility action as an id, an optional handler, an optional argument class and a
 * platform AccessibilityNodeInfo.AccessibilityAction object. Loading the class runs a static block
 * that builds a catalog of actions, keeping some of them in named static fields. Actions tied to
 * newer platform levels get the platform constant only when SDK_INT is high enough. Below that
 * level the constructor builds a plain AccessibilityAction from the android.R.id value instead.
 * Equality and hashing follow the stored platform object alone, and toString prints a symbolic
 * name or, failing that, the label.
 */
package com.brivorio.birthdayreelmaker;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionCompat {
    /**
     * Id as passed to the constructor; toString looks up its symbolic name with it, while getId2
     * reads the id from platformAction instead.
     */
    public final int actionId;
    /**
     * Handler for the action; every instance created in this class passes null.
     */
    public final ViewActionCommand actionHandler;
    /**
     * Typed as Object; getId2 and toString cast it to AccessibilityNodeInfo.AccessibilityAction
     * without a check, so a non-null action of another type passed to the constructor makes them
     * throw ClassCastException.
     */
    public final Object platformAction;
    /**
     * Argument class paired with the action, such as MoveAtGranularityArguments for ids 256 and
     * 512; null when no argument type is given.
     */
    public final Class commandClass;

    /**
     * focusAction and clearFocusAction are built in field initializers, which run before the
     * static block in textual order; the other named constants are assigned inside the block.
     */
    public static final AccessibilityActionCompat focusAction = new AccessibilityActionCompat(1, null);
    public static final AccessibilityActionCompat clearFocusAction = new AccessibilityActionCompat(2, null);
    public static final AccessibilityActionCompat clickAction;
    public static final AccessibilityActionCompat scrollForwardAction;
    public static final AccessibilityActionCompat scrollBackwardAction;
    public static final AccessibilityActionCompat expandAction;
    public static final AccessibilityActionCompat collapseAction;
    public static final AccessibilityActionCompat dismissAction;
    public static final AccessibilityActionCompat scrollUpAction;
    public static final AccessibilityActionCompat scrollDownAction;

    static {
        // Ids in this run are successive powers of two from 4 up to 2097152, each built with a
        // null label and no handler; only some are kept in fields.
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        clickAction = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // These entries, and those for 131072 and 2097152, also record the argument class, which
        // stays readable through commandClass.
        new AccessibilityActionCompat(256, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(512, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(1024, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(2048, AccessibilityViewCommand.MoveHtmlArguments.class);
        scrollForwardAction = new AccessibilityActionCompat(4096);
        scrollBackwardAction = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, AccessibilityViewCommand.SetSelectionArguments.class);
        expandAction = new AccessibilityActionCompat(262144);
        collapseAction = new AccessibilityActionCompat(524288);
        dismissAction = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, AccessibilityViewCommand.SetTextArguments.class);
        // Read once and reused by every version check below.
        int sdkInt = Build.VERSION.SDK_INT;
        // From here on each entry passes a platform constant plus an android.R.id value; the
        // resource id lands in actionId, while platformAction keeps the constant.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
        scrollUpAction = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        scrollDownAction = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Stays null and serves as the fallback operand of the last ternary.
        AccessibilityNodeInfo.AccessibilityAction accessibilityActionAccessibilityAction = null;
        // Below SDK 29 the ternary yields null, so the constructor builds an unlabeled
        // AccessibilityAction from the android.R.id value; each later gated entry falls back the
        // same way below its own level (24, 26, 28, 30, 32, 33, 34).
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, AccessibilityViewCommand.MoveWindowArguments.class);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 34 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION : accessibilityActionAccessibilityAction, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Id-only form: with no platform action, label, handler or argument class, platformAction
     * becomes a new unlabeled AccessibilityAction for i.
     */
    public AccessibilityActionCompat(int i) {
        this(null, i, null, null, null);
    }

    /**
     * A non-null action is stored as given and label is then ignored; with null, label goes into
     * the new AccessibilityAction. Example: (null, 16, "Tap", null, null) yields an action with id
     * 16 labelled Tap.
     */
    public AccessibilityActionCompat(Object action, int i, String label, ViewActionCommand command, Class cls) {
        this.actionId = i;
        this.actionHandler = command;
        if (action == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(i, label);
        } else {
            this.platformAction = action;
        }
        this.commandClass = cls;
    }

    /**
     * Same as the id-only form but records an argument class.
     */
    public AccessibilityActionCompat(int i, Class cls) {
        this(null, i, null, null, cls);
    }

    /**
     * Reads the id from the platform object rather than actionId; the two match for instances
     * built with a null action.
     */
    public final int getId2() {
        return ((AccessibilityNodeInfo.AccessibilityAction)this.platformAction).getId();
    }

    /**
     * Compares only platformAction, so two instances holding equal platform objects are equal even
     * if their handlers or argument classes differ; hashCode uses the same field, keeping the two
     * consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) other).platformAction;
        Object ownAction = this.platformAction;
        if (ownAction == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!ownAction.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object action = this.platformAction;
        if (action != null) {
            return action.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        String name = AccessibilityInfoHelper.actionSymbolicName(this.actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            Object action;
            Object sameAction = action = this.platformAction;
            if (((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
                name = ((AccessibilityNodeInfo.AccessibilityAction) sameAction).getLabel().toString();
            }
        }
        sb.append(name);
        return sb.toString();
    }
}
