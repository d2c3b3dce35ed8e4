/*
 * Declares the callback that receives application-not-responding reports from NativeUtilsManager
 * as a message string, which the tests show begins "Application Not Responding".
 */
package com.sytera.plugininterface.nativeutils;

import androidx.annotation.Keep;

/**
 * Implemented by the game's Unity scripts and handed in through NativeUtilsManager.SetCallback.
 */
@Keep // Used for Obfuscation
public interface INativeUtilsCallback
{
    void OnAppNotResponding(String message);
}
