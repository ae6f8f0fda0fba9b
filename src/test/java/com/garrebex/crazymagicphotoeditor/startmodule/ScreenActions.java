/*
 * Helpers shared by the screen tests. They press a dialog button, read a view's text, and run all
 * pending main-looper work so that posted tasks take effect before a test asserts.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/** Presses and reads shared by the screen tests. */
final class ScreenActions {

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
