/*
 * An empty PopupWindow subclass that adds no behaviour of its own.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.widget.PopupWindow;

public class ContactDialog extends PopupWindow {
}
