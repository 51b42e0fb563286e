/*
 * Persists each entry as a JSON file, built with Gson from the given Type and named by its key
 * under StoragePath.cacheDir. get parses the file back with the Type it is handed, so a key must
 * be read with the Type it was written with. Errors in get, put and clear are printed and become
 * null or false rather than exceptions.
 */
package com.dorvimex.yueding.cache;

import com.google.gson.Gson;
import com.dorvimex.yueding.main.AppConfig.StoragePath;
import com.dorvimex.yueding.utils.FileUtils;

import java.io.File;
import java.lang.reflect.Type;

public class FileCache implements Cache {
    public String getBasePath() {
        return StoragePath.cacheDir + "/";
    }

    @Override
    public boolean contains(String key, boolean isMemoryOnly) {
        // isMemoryOnly plays no part here; presence is just whether the file exists.
        return FileUtils.exists(getBasePath() + key);
    }

    @Override
    public Object get(String key, Type type) {
        Object obj = null;
        try {
            // A missing or unparsable file ends in the catch, so obj stays null.
            obj = new Gson().fromJson(new String(FileUtils.readFile(getBasePath() + key)), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public boolean put(String key, Object value, Type type) {
        boolean result = true;
        try {
            FileUtils.writeToFile(new Gson().toJson(value, type).getBytes(), getBasePath() + key);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean remove(String key) {
        return FileUtils.deleteFile(getBasePath() + key);
    }

    @Override
    public boolean clear() {
        boolean result = true;
        try {
            // Deletes the whole cache directory, including files not written through this class.
            FileUtils.deleteDirectory(new File(getBasePath()));
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
