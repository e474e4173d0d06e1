// Stand-in for Tencent MMKV (com.tencent:mmkv is served, but every store operation is native and its
// libraries exist only for Android ABIs, so the dependency is dropped). Each MMKV id is kept in the
// private SharedPreferences file "mmkv.<id>" of the application last given to initialize(); writes
// take effect at once, as in MMKV, and the store is its own editor. The multi-process mode and the
// crypt key are accepted; the key is not applied (the file is app-private).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private static final Map<String, MMKV> opened = new HashMap<>();

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    private SharedPreferences sp() {
        return appContext.getSharedPreferences("mmkv." + id, Context.MODE_PRIVATE);
    }

    public static synchronized String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static void setLogLevel(MMKVLogLevel level) {
    }

    public static MMKV mmkvWithID(String id) {
        return mmkvWithID(id, SINGLE_PROCESS_MODE, null);
    }

    public static MMKV mmkvWithID(String id, int mode) {
        return mmkvWithID(id, mode, null);
    }

    public static synchronized MMKV mmkvWithID(String id, int mode, String cryptKey) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = opened.get(id);
        if (kv == null) {
            kv = new MMKV(id);
            opened.put(id, kv);
        }
        return kv;
    }

    /** Copies every entry of the given preferences into this store; returns how many. */
    public int importFromSharedPreferences(SharedPreferences from) {
        Map<String, ?> all = from.getAll();
        SharedPreferences.Editor e = sp().edit();
        for (Map.Entry<String, ?> en : all.entrySet()) {
            Object v = en.getValue();
            String k = en.getKey();
            if (v instanceof Boolean) e.putBoolean(k, (Boolean) v);
            else if (v instanceof Integer) e.putInt(k, (Integer) v);
            else if (v instanceof Long) e.putLong(k, (Long) v);
            else if (v instanceof Float) e.putFloat(k, (Float) v);
            else if (v instanceof String) e.putString(k, (String) v);
            else if (v instanceof Set) e.putStringSet(k, castSet(v));
        }
        e.apply();
        return all.size();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> castSet(Object v) {
        return (Set<String>) v;
    }

    public boolean containsKey(String key) { return sp().contains(key); }

    public void clearAll() { sp().edit().clear().apply(); }

    // SharedPreferences: as MMKV, a value stored with another type reads as the default
    @Override public Map<String, ?> getAll() { return sp().getAll(); }
    @Override public String getString(String k, String d) { try { return sp().getString(k, d); } catch (ClassCastException e) { return d; } }
    @Override public Set<String> getStringSet(String k, Set<String> d) { try { return sp().getStringSet(k, d); } catch (ClassCastException e) { return d; } }
    @Override public int getInt(String k, int d) { try { return sp().getInt(k, d); } catch (ClassCastException e) { return d; } }
    @Override public long getLong(String k, long d) { try { return sp().getLong(k, d); } catch (ClassCastException e) { return d; } }
    @Override public float getFloat(String k, float d) { try { return sp().getFloat(k, d); } catch (ClassCastException e) { return d; } }
    @Override public boolean getBoolean(String k, boolean d) { try { return sp().getBoolean(k, d); } catch (ClassCastException e) { return d; } }
    @Override public boolean contains(String k) { return sp().contains(k); }
    @Override public Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp().registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp().unregisterOnSharedPreferenceChangeListener(l); }

    // Editor: every write is stored at once
    @Override public Editor putString(String k, String v) { sp().edit().putString(k, v).apply(); return this; }
    @Override public Editor putStringSet(String k, Set<String> v) { sp().edit().putStringSet(k, v).apply(); return this; }
    @Override public Editor putInt(String k, int v) { sp().edit().putInt(k, v).apply(); return this; }
    @Override public Editor putLong(String k, long v) { sp().edit().putLong(k, v).apply(); return this; }
    @Override public Editor putFloat(String k, float v) { sp().edit().putFloat(k, v).apply(); return this; }
    @Override public Editor putBoolean(String k, boolean v) { sp().edit().putBoolean(k, v).apply(); return this; }
    @Override public Editor remove(String k) { sp().edit().remove(k).apply(); return this; }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
