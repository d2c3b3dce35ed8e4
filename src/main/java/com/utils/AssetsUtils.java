/*
 * Reads a bundled asset completely into memory and decodes it as UTF-8 text, turning any read
 * failure into an empty string after printing the stack trace.
 */
package com.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * Returns the whole text of the named asset, or "" when it cannot be read.
     */
    public static String getJson(Context context, String name) {
        // Try-with-resources closes the asset stream on both the normal return and the IOException
        // path.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 only at end of stream and may fill less than the buffer, so only
            // count bytes are copied each time.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
