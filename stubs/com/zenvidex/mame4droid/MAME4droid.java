// Stand-in for the emulator's game screen, which this project does not hold: the Start button on
// the welcome screen opens it.
package com.zenvidex.mame4droid;

import android.app.Activity;

public class MAME4droid extends Activity {
}
