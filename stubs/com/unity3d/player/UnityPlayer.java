// Stand-in for Unity's player (the engine is not to be had): only the member the plug-ins read.
// Unity sets currentActivity to the game's activity; outside Unity the host example or a test does.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
