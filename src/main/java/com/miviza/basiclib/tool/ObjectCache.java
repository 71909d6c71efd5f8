/*
 * Keeps Serializable objects as Java-serialized files, one per key, in a folder under the app's
 * files dir. The instance is for set-up only: setDirName then init fix the static folder that
 * every static method uses, so those two must run first. save names each file after a class. Every
 * read overload ends in read(String), which deserializes that file or returns null.
 */
package com.miviza.basiclib.tool;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Serializable objects kept in files under the app's files dir, one per key. The key of an object
 * is its class name; a list is kept under the class name of its elements.
 */
public class ObjectCache {

    private static final String TAG = "ObjectCache";
    /**
     * Null until init() runs, and shared by every static method.
     */
    private static File dir;
    private final Application application;
    private String dirName;

    public ObjectCache(Application application) {
        this.application = application;
    }

    public ObjectCache setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    public ObjectCache init() {
        dir = new File(application.getFilesDir(), dirName);
        dir.mkdirs();
        return this;
    }

    public static void save(Object object) {
        Object keyed = object;
        // An empty list gives no element to key on, so nothing is written and any earlier file
        // stays.
        if (object instanceof List) {
            if (((List<?>) object).isEmpty()) {
                return;
            }
            keyed = ((List<?>) object).get(0);
        }
        // A list and a single object of one class share a file. A saved List of Account goes under
        // Account's class name, so read(Account.class) returns the list, and a later save of one
        // Account replaces it.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, keyed.getClass().getName())))) {
            out.writeObject(object);
        } catch (Exception e) {
            // Failures, such as an object that isn't Serializable, are only logged; the caller is
            // not told.
            Log.e(TAG, "save " + keyed.getClass().getName(), e);
        }
    }

    /** Drops every cached object. */
    static void clear() {
        // Deletes the files inside the folder but keeps the folder itself.
        CacheCleaner.deleteContents(dir);
    }

    public static void saveAccount(Object account) {
        save(account);
    }

    public static void saveAccountInfo(Object accountInfo) {
        save(accountInfo);
    }

    /**
     * Null means either that there is no file or that the read failed; the two can't be told
     * apart.
     */
    public static Object read(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "read " + key, e);
            return null;
        }
    }

    public static Object read(Class<?> cls) {
        return read(cls.getName());
    }

    public static Object load(Class<?> cls) {
        return read(cls);
    }

    public static Object loadByClass(Class<?> cls) {
        return read(cls);
    }

    public static Object get(Class<?> cls) {
        return read(cls);
    }

    public static Object getByClass(Class<?> cls) {
        return read(cls);
    }

    public static Object readByKey(String key) {
        return read(key);
    }

    public static Object readObject(String key) {
        return read(key);
    }

    public static Object load(String key) {
        return read(key);
    }

    public static Object loadByKey(String key) {
        return read(key);
    }

    public static Object get(String key) {
        return read(key);
    }

    public static Object getByKey(String key) {
        return read(key);
    }
}
