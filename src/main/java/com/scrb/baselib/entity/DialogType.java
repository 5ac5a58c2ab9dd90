/*
 * Chooses MyDialog's layout: two buttons, or only the confirm button.
 */
package com.scrb.baselib.entity;

public enum DialogType {
    NORMAL_DIALOG,
    ONLY_BTN_DIALOG
}
