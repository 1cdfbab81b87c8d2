/*
 * Subclasses Activity without overriding anything, so it behaves exactly as Activity does.
 */
package com.ixteren.freecomplete;

import android.app.Activity;

public class ButtonActivity extends Activity {
}
