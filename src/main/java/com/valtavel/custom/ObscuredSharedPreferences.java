/*
 * Wraps a SharedPreferences: each getter returns the delegate's value for the same key and
 * default. edit wraps a new delegate editor whose put calls chain and whose commit passes through.
 * Values are stored under their own keys as their own types, unchanged.
 */
package com.valtavel.custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and stores the game's values through the SharedPreferences it is given, under the same
 * keys and with the values' own types.
 */
public class ObscuredSharedPreferences {

    private final SharedPreferences delegate;

    public ObscuredSharedPreferences(Context context, SharedPreferences delegate) {
        this.delegate = delegate;
    }

    public int getInt(String key, int defValue) {
        return delegate.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return delegate.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return delegate.getFloat(key, defValue);
    }

    /**
     * Each call wraps a new delegate editor, so puts made on one Editor are written only by that
     * Editor's commit.
     */
    public Editor edit() {
        return new Editor(delegate.edit());
    }

    public class Editor {

        private final SharedPreferences.Editor delegate;

        public Editor(SharedPreferences.Editor delegate) {
            this.delegate = delegate;
        }

        public Editor putInt(String key, int value) {
            delegate.putInt(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            delegate.putBoolean(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            delegate.putFloat(key, value);
            return this;
        }

        /**
         * Synchronous write; returns the delegate's result, false if the write failed.
         */
        public boolean commit() {
            return delegate.commit();
        }
    }
}
