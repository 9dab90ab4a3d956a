// Stand-in for the YouTube Android Player API's base activity (a player service and renderer, not
// rebuilt here): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
