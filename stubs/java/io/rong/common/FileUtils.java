// Stand-in for RongCloud common utilities (not served by any registry): in-process replacement.
package io.rong.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Copies src to destDir/newFileName (creating destDir); the new file, or null on failure. */
    public static File copyFile(File src, String destDir, String newFileName) {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File dest = new File(dir, newFileName);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return dest;
        } catch (IOException e) {
            return null;
        }
    }
}
