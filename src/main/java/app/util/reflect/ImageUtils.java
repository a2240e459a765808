package app.util.reflect;

import java.io.File;

/**
 * File size helpers for picked images.
 */
public class ImageUtils {

    /**
     * Size of the file at path in the unit that type names: 1 bytes, 2 KB, 3 MB, 4 GB; a missing
     * file is 0.
     */
    public static double formatSize(String path, int type) {
        double size = new File(path).length();
        // Divides type minus one times: type 3 on 3,145,728 bytes gives 3.0. A type of 1 or lower
        // returns the byte count unchanged.
        for (int i = 1; i < type; i++) {
            size /= 1024;
        }
        return size;
    }
}
