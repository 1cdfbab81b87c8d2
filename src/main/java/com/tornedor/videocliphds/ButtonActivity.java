/*
 * Subclasses Activity without overriding anything, so it behaves exactly as Activity does.
 */
package com.tornedor.videocliphds;

import android.app.Activity;

public class ButtonActivity extends Activity {
}
