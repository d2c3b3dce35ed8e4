package com.sytera.plugininterface.nativeutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.Keep;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

@Keep // Used for Obfuscation
public class NativeUtilsManager
{
    // Private member variables to be used in multiple functions.
    private static INativeUtilsCallback callback;
    private static int vibrationAvailability = -1;
    private static Vibrator vibration;

    // ADB filter string. Use: ADB shell logcat | grep Unity:*
    private final static String logTag = "Unity";

    /**
     * Tri-state values for vibrationAvailability; -1 means hasVibrator has not been asked yet.
     */
    private final static int NotChecked = -1;
    private final static int IsNotAvailable = 0;
    private final static int IsAvailable = 1;

    @Keep // Used for Obfuscation
    public static void SetCallback(INativeUtilsCallback callbackTemp)
    {
        Log.i(logTag, "SetCallback");
        callback = callbackTemp;
    }

    /**
     * Returns the Android SDK version code as an integer.
    */
    @Keep // Used for Obfuscation
    public static int GetSystemAPI()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Converts pixels unit value into DP.
     */
    @Keep // Used for Obfuscation
    public static float ConvertPixelsToDP(int pixels)
    {
        // Uses the system display density. For example, 300 px at density 2.0 gives 150 dp.
        return pixels / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Converts DP unit value into pixels.
     */
    @Keep // Used for Obfuscation
    public static int ConvertDPToPixels(float dp)
    {
        // The cast truncates: 10.5 dp at density 1.5 is 15.75, which becomes 15 px.
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);

    }

    /**
     * Returns whether the Device has adblock in use or not.
     *
     * Note: Not guarenteed to work on all hardware and/or Android versions.
     *
     * */
    @Keep // Used for Obfuscation
    public static boolean IsAdblockInUse()
    {


        boolean returnValue = false;

        // Any failure to open or read the hosts file makes the method return false instead of
        // throwing.
        try (BufferedReader _lineReader = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts"))))
        {
            String _line;
            boolean _success = false;

            Log.i(logTag, "IsAdblockInUse: Pre-While" );
            while ((_line = _lineReader.readLine()) != null)
            {
                Log.i(logTag, "IsAdblockInUse: _line = " + _line );
                // A case-sensitive substring match on any line, comments included; the first hit
                // ends the scan.
                if (_line.contains("admob"))
                {
                    // Have found a trace of admob in the default hosts file. Add break.
                    _success = true;
                    break;
                }
            }
            Log.i(logTag, "IsAdblockInUse: Post-While" );

            returnValue = _success;
        }
        catch (Exception e)
        {
            Log.e(logTag, "IsAdblockInUse Exception. Message = " + e);
        }

        Log.i(logTag, "IsAdblockInUse: return value = " + returnValue);

        return returnValue;
    }

    /**
     * Instructs the phone to vibrate.
     *
     * @param vibrationLength  Duration of the vibration in seconds.
     * @param amplitude        Clamped to [1 - 255]. Indicates the vibration strength.
     *                         Note: Only does something on Android Oreo and up.
     */
    @Keep // Used for Obfuscation
    public static void Vibrate(float vibrationLength, int amplitude)
    {
        if (vibration == null)
        {
            Log.i(logTag, "Vibrate: Getting vibrator service");
            // Needs UnityPlayer.currentActivity to be set on the first call; the service is then
            // reused.
            vibration = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (vibrationAvailability == NotChecked)
        {
            // hasVibrator is asked once per process and the answer is cached in the tri-state
            // field.
            vibrationAvailability = vibration.hasVibrator() ? IsAvailable : IsNotAvailable;
        }

        if (vibrationAvailability != IsAvailable)
        {
            Log.i(logTag, "Vibrate: The hardware does not have vibration capability!");
        }
        else
        {
            // Seconds to milliseconds, truncated: 0.25 becomes 250 ms, and anything under 0.001
            // becomes 0.
            long vibrationDuration = (long)(vibrationLength * 1000);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // Range [1 - 255]
                // Magic number 255: Swap with Android constant if one could/should exists.
                //
                // Note: If the device doesn't support amplitude control, the value will be ignored.
                if (amplitude > 255)
                {
                    // createOneShot throws IllegalArgumentException for amplitudes outside 1 to
                    // 255, so out-of-range values are clamped. As a result,
                    // VibrationEffect.DEFAULT_AMPLITUDE (-1) can never reach it.
                    amplitude = 255;
                }
                else if (amplitude < 1)
                {
                    amplitude = 1;
                }

                Log.i(logTag, "Vibrate: with vibrationEffect");
                vibration.vibrate(VibrationEffect.createOneShot(vibrationDuration, amplitude));
            }
            else
            {
                Log.i(logTag, "Vibrate: basic vibration");
                // Before Oreo there is no amplitude, so the amplitude argument is dropped here.
                vibration.vibrate(vibrationDuration);
            }
        }
    }

    /**
     * Print out all the stored hardware information to the Android logcat.
     */
    @Keep // Used for Obfuscation
    public static void PrintHardwareInfo()
    {
        Log.i(logTag, "HardwareInfo - SERIAL: "            + Build.SERIAL);
        Log.i(logTag, "HardwareInfo - MODEL: "             + Build.MODEL);
        Log.i(logTag, "HardwareInfo - ID: "                + Build.ID);
        Log.i(logTag, "HardwareInfo - Manufacture: "       + Build.MANUFACTURER);
        Log.i(logTag, "HardwareInfo - brand: "             + Build.BRAND);
        Log.i(logTag, "HardwareInfo - type: "              + Build.TYPE);
        Log.i(logTag, "HardwareInfo - user: "              + Build.USER);
        Log.i(logTag, "HardwareInfo - BASE: "              + Build.VERSION_CODES.BASE);
        Log.i(logTag, "HardwareInfo - INCREMENTAL "        + Build.VERSION.INCREMENTAL);
        Log.i(logTag, "HardwareInfo - BOARD: "             + Build.BOARD);
        Log.i(logTag, "HardwareInfo - HARDWARE: "          + Build.HARDWARE);
        Log.i(logTag, "HardwareInfo - BRAND "              + Build.BRAND);
        Log.i(logTag, "HardwareInfo - HOST "               + Build.HOST);
        Log.i(logTag, "HardwareInfo - FINGERPRINT: "       + Build.FINGERPRINT);
        Log.i(logTag, "HardwareInfo - Version Code: "      + Build.VERSION.RELEASE);
    }


    /**
     * Logs and returns the hardware name as a string.
     */
    @Keep // Used for Obfuscation
    public static String GetHardwareName()
    {
        Log.i(logTag, "HardwareInfo - HARDWARE: "          + Build.HARDWARE);
        return Build.HARDWARE;
    }

    /**
     * Starts an ANR watchdog that reports application-not-responding events to the callback.
     *
     * @param timeout The timechunk to check in milliseconds
     * @param reportMainThreadOnly Whether to report only the main thread instead of all threads.
     * @param reportThreadNamePrefix Prefix to the reported threads.
     * @param ignoreDebugger Whether the watchdog ignores the debugger.
     */
    @Keep // Used for Obfuscation
    public static void StartAnrWatchDog( int timeout, final boolean reportMainThreadOnly, String reportThreadNamePrefix, boolean ignoreDebugger)
    {
        final ANRWatchDog anrWatchDog = new ANRWatchDog(timeout);
        anrWatchDog.setANRListener(new ANRWatchDog.ANRListener()
        {
            public void onAppNotResponding(ANRError error)
            {
                // Forward the error message to the registered callback.
                callback.OnAppNotResponding(error.getMessage());
            }
        });

        if (reportMainThreadOnly)
        {
            anrWatchDog.setReportMainThreadOnly();
        }
        else
        {
            anrWatchDog.setReportAllThreads();
        }

        anrWatchDog.setIgnoreDebugger(ignoreDebugger);
        anrWatchDog.setReportThreadNamePrefix(reportThreadNamePrefix);
        // Each call starts another watchdog thread, and no reference is kept, so it cannot be
        // stopped from this class.
        anrWatchDog.start();

        Log.i(logTag, "ANR WatchDog started... woof!");
    }

    /**
     * Restarts the app
     */
    @Keep // Used for Obfuscation
    public static void RestartApp(String packageName)
    {
        Activity activity = UnityPlayer.currentActivity;

        // The package must have a launcher activity; otherwise no intent is returned and setFlags
        // throws before anything starts.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // CLEAR_TASK only takes effect together with NEW_TASK; together they replace the existing
        // task instead of stacking on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
        activity.finish();
        // Ending the process makes the relaunched activity start in a fresh process, so static
        // state such as the callback and the cached vibrator starts over.
        Process.killProcess(Process.myPid());
    }
}
