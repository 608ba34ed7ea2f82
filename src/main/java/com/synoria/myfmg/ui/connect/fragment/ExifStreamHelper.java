/*
 * Builds an ExifInterface over an open stream so EXIF tags can be read from it.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

final class ExifStreamHelper {
    static ExifInterface readExif(InputStream stream) throws IOException {
        return new ExifInterface(stream);
    }
}
