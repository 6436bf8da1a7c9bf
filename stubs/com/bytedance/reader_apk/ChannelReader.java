/*
 * Stand-in for the APK channel reader library (not the real one): reads the channel name a packager
 * wrote into the APK as the entry META-INF/channel; null when the APK carries none.
 */
package com.bytedance.reader_apk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    private static final String ENTRY = "META-INF/channel";

    public static String getChannel(Context context) {
        String apk = context == null ? null : context.getPackageCodePath();
        if (apk == null || !new File(apk).isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry(ENTRY);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[256];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                String channel = out.toString(StandardCharsets.UTF_8.name()).trim();
                return channel.isEmpty() ? null : channel;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
