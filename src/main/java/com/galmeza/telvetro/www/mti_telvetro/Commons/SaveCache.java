/*
 * Stores and reads Gson-serialized objects as UTF-8 files whose names come from the key. One key
 * maps to one file, and a write replaces whatever that file held.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * FlowController's file cache: one JSON file per key in the app's cache folder.
 */
public class SaveCache {

    private static File file(Context context, String key) {
        // The key goes into the name unchanged: key "cars" gives cacheDir/flow_cars.json.
        return new File(context.getCacheDir(), "flow_" + key + ".json");
    }

    public static void writeListToFile(Context context, String key, Object object) throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(file(context, key)), "UTF-8");
        try {
            new Gson().toJson(object, writer);
        } finally {
            // Closing in finally releases the file even when serialization throws.
            writer.close();
        }
    }

    /**
     * The object stored under key, or null when nothing is stored.
     */
    public static <T> T readCacher(Context context, String key, Class<T> cls) throws IOException {
        File file = file(context, key);
        if (!file.exists()) {
            return null;
        }
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            return new Gson().fromJson(reader, cls);
        } finally {
            reader.close();
        }
    }

    public static void clear(Context context, String key) {
        // A missing file is not an error, and the result of delete is ignored.
        file(context, key).delete();
    }
}
