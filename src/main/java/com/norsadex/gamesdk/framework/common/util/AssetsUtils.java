/*
 * Reads one bundled asset whole into a String. NorsaDexHandler uses it to load
 * tb_game_config.json.
 */
package com.norsadex.gamesdk.framework.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * The asset's whole text as UTF-8, or null when it can't be read.
     */
    public static String getAssetsFileData(String fileName, Context context) {
        // Try-with-resources closes the stream on both paths. A missing asset makes open throw an
        // IOException, so the method returns null.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until every chunk is collected, so a multi-byte character split
            // across two 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
