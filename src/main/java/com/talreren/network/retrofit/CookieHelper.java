/*
 * Keeps HTTP cookies in memory, keyed by cookie domain, and backs them with a JSON copy in the
 * app's default SharedPreferences and optionally with the network config. Writes go through
 * saveCookies, which merges incoming cookies into the domain's list and rewrites the whole store
 * to preferences. Reads lazily load the preferences copy when the in-memory map is found empty.
 * storeUnavailable records that the preferences copy was missing or unreadable, so later reads
 * skip reloading until the next save clears it. Mutators and loadIfEmpty are synchronized, and
 * lists in the map are replaced rather than edited in place.
 */
package com.talreren.network.retrofit;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.talreren.network.ZANetwork;
import com.talreren.network.config.IConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;
import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public final class CookieHelper {
    /**
     * Set when preferences yielded no usable store; loadIfEmpty then skips reading, and
     * saveToPreferences clears it again.
     */
    public volatile boolean storeUnavailable = false;
    /**
     * Maps a key from getCookieDomain to that domain's cookies; volatile because loadIfEmpty swaps
     * in a whole new map that unsynchronized readers must see.
     */
    public volatile ConcurrentHashMap<String, ArrayList<Cookie>> cookieStore = new ConcurrentHashMap<>();

    /**
     * Reduces a host name to its registrable domain through the public suffix list, e.g.
     * "a.b.example.com" gives "example.com". IP addresses, and names for which the lookup returns
     * null, come back unchanged, and null becomes "".
     */
    public static String getEffectiveDomain(String domain) {
        String target = null;
        if (domain != null) {
            if (!Util.verifyAsIpAddress(domain)) {
                target = PublicSuffixDatabase.get().getEffectiveTldPlusOne(domain);
            }
            if (target != null) {
                domain = target;
            }
        } else {
            domain = target;
        }
        if (domain == null) {
            domain = "";
        }
        return domain;
    }

    public static String getCookieDomain(HttpUrl url) {
        String target = null;
        if (url != null) {
            target = url.topPrivateDomain();
            if (target == null) {
                target = url.host();
            }
        }
        if (target == null) {
            target = "";
        }
        return target;
    }

    /**
     * Returns null when no config is installed, which getCookiesForUrl treats the same as an empty
     * list.
     */
    public final List<Cookie> loadCookiesFromConfig(HttpUrl url) {
        IConfig config = ZANetwork.getConfig();
        if (config != null) {
            return config.loadCookies(url);
        }
        return null;
    }

    public final void saveCookiesToConfig(HttpUrl url, List<Cookie> cookies) {
        IConfig config = ZANetwork.getConfig();
        if (config != null) {
            config.saveCookies(cookies, url);
        }
    }

    /**
     * Removes only the first cookie named key. The list is copied, edited and put back, so readers
     * iterating the old list without the lock are undisturbed, and preferences are rewritten only
     * when a match was removed.
     */
    public synchronized void removeCookie(String key, String domain) {
        try {
            if (key != null && domain != null) {
                List<Cookie> cookieList = cookieStore.get(domain);
                if (cookieList == null || cookieList.isEmpty()) {
                    return;
                }
                Iterator<Cookie> iterator = cookieList.iterator();
                Cookie cookie;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    cookie = iterator.next();
                } while (!key.equals(cookie.name()));
                ArrayList<Cookie> remaining = new ArrayList<>(cookieList);
                remaining.remove(cookie);
                cookieStore.put(domain, remaining);
                saveToPreferences();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first cookie in the domain's list whose name equals key, loading from
     * preferences first if memory is empty. Null arguments, a missing list or no match give null,
     * and expiry is not checked.
     */
    public Cookie getCookie(String key, String domain) {
        try {
            if (key != null) {
                if (domain != null) {
                    loadIfEmpty();

                    List<Cookie> cookies = cookieStore.get(domain);
                    if (cookies != null && !cookies.isEmpty()) {
                        Iterator<Cookie> iterator = cookies.iterator();
                        Cookie cookie;
                        do {
                            if (!iterator.hasNext()) {
                                return null;
                            }
                            cookie = iterator.next();
                        } while (!key.equals(cookie.name()));
                        return cookie;
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A non-empty map is never reloaded, and after a failed read an empty map stays empty until
     * saveToPreferences runs.
     */
    public final synchronized void loadIfEmpty() {
        if (this.cookieStore.isEmpty() && !this.storeUnavailable) {
            ConcurrentHashMap<String, ArrayList<Cookie>> store = readStoreFromPreferences();
            if (store != null) {
                this.cookieStore = store;
            }

        }
    }

    /**
     * Sets storeUnavailable when the key is absent or the JSON holds no valid store; an exception
     * returns null without setting it, so the next loadIfEmpty tries again.
     */
    public final ConcurrentHashMap<String, ArrayList<Cookie>> readStoreFromPreferences() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZANetwork.getAppContext());
            // saveToPreferences writes under the same preference key, so both must change
            // together.
            String json = preferences.getString("$jL3TC5hUSmn9NaawD6AbT*JfLkFVXG@", null);
            ConcurrentHashMap<String, ArrayList<Cookie>> store = Data.deserialize(json);
            if (store == null) {
                this.storeUnavailable = true;
            }
            return store;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCookieValue(String key, String domain) {
        try {
            if (key != null) {
                if (domain != null) {
                    Cookie cookie = getCookie(key, domain);
                    if (cookie != null) {
                        return cookie.value();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the cookies in Cookie.toString form, and null rather than an empty list when the
     * domain has none.
     */
    public List<String> getCookieStrings(String domain) {
        try {
            if (domain != null) {
                loadIfEmpty();

                List<Cookie> cookies = cookieStore.get(domain);
                if (cookies != null && !cookies.isEmpty()) {
                    List<String> result = new ArrayList();

                    for (Cookie cookie : cookies) {
                        result.add(cookie.toString());
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries three sources and stops at the first non-empty result: the config's cookies for the
     * URL (unfiltered), then the in-memory list for the URL's cookie domain filtered by
     * matchingCookies, then the same after loading from preferences. It never returns null, so
     * OkHttp always gets a list.
     */
    public List<Cookie> getCookiesForUrl(HttpUrl url) {
        try {
            if (url != null) {
                List<Cookie> cookieList = loadCookiesFromConfig(url);
                if (cookieList == null || cookieList.size() == 0) {
                    cookieList = matchingCookies(url, cookieStore.get(getCookieDomain(url)));
                }
                if (cookieList == null || cookieList.size() == 0) {
                    loadIfEmpty();

                    // If loading left the map empty, a second lookup would find nothing either, so
                    // it is skipped.
                    if (!cookieStore.isEmpty()) {
                        cookieList = matchingCookies(url, cookieStore.get(getCookieDomain(url)));
                    }
                }
                if (cookieList == null) {
                    return new ArrayList();
                }
                return cookieList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Keeps cookies that have not yet expired and that Cookie.matches accepts for the URL's host,
     * path and scheme. For example, a cookie with expiresAt 1000 is dropped when now is 1001. A
     * null list passes through as null.
     */
    private static List<Cookie> matchingCookies(HttpUrl url, List<Cookie> cookies) {
        if (cookies == null) {
            return null;
        }
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() >= now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * Serializes the whole map, not only the changed domain, and writes it with apply(), which
     * stores asynchronously. Clearing storeUnavailable lets a later empty map reload from this
     * copy.
     */
    public final void saveToPreferences() {
        try {
            String json = Data.serialize(new Data(this.cookieStore));
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZANetwork.getAppContext());
            preferences.edit().putString("$jL3TC5hUSmn9NaawD6AbT*JfLkFVXG@", json).apply();
            this.storeUnavailable = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new list holds the incoming cookies first, then each cached cookie whose name no
     * incoming cookie shares, and finally incoming cookies with empty values are dropped. Example:
     * cached [a=1, b=2] with incoming [a=3, c=""] gives [a=3, b=2]. An empty incoming value
     * therefore still evicts a cached cookie of that name. The result replaces the stored list and
     * is persisted.
     */
    public synchronized List<Cookie> mergeCookies(String key, List<Cookie> cookies) {
        loadIfEmpty();
        ArrayList<Cookie> cookieList = new ArrayList<>(cookies);
        List<Cookie> cachedCookieList = this.cookieStore.get(key);
        if (cachedCookieList != null) {
            List<Cookie> removeList = new ArrayList();

            for (Cookie cookie : cachedCookieList) {
                for (Cookie news : cookies) {
                    if (news.name() != null && cookie.name() != null && news.name().equals(cookie.name())) {
                        removeList.add(cookie);
                        break;
                    }
                }
            }

            if (!removeList.isEmpty()) {
                // This edits a copy of the cached list before it is appended, so replaced cookies
                // are not carried over.
                cachedCookieList = new ArrayList<>(cachedCookieList);
                cachedCookieList.removeAll(removeList);
            }

            cookieList.addAll(cachedCookieList);
        }

        // incoming cookies with an empty value are dropped
        for (int i = cookies.size() - 1; i >= 0; --i) {
            // Indices 0 to cookies.size()-1 of cookieList hold the incoming cookies. Walking
            // downward means a removal never shifts an index still to be visited.
            Cookie cookie = cookieList.get(i);
            String value = cookie.value();
            if (value == null || value.isEmpty()) {
                cookieList.remove(cookie);
            }
        }

        this.cookieStore.put(key, cookieList);
        saveToPreferences();
        return cookieList;
    }

    /**
     * Handles cookies from responses. The config receives the full merged list for the URL's
     * cookie domain, not only the new cookies.
     */
    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && url != null) {
            cookies = mergeCookies(getCookieDomain(url), cookies);
            saveCookiesToConfig(url, cookies);
        }
    }

    /**
     * Wrapper so Gson writes and reads the store as an object with a single cookieStore field.
     */
    public static class Data implements Serializable {
        public ConcurrentHashMap<String, ArrayList<Cookie>> cookieStore;

        public static String serialize(Data data) {
            return data.toJson();
        }

        public final String toJson() {
            return new Gson().toJson(this);
        }

        public static ConcurrentHashMap deserialize(String json) {
            return parseStore(json);
        }

        /**
         * Returns null for null or unparseable JSON, or when any list element is not a Cookie, so
         * loadIfEmpty keeps the current map. An empty store is returned as it is.
         */
        public static ConcurrentHashMap<String, ArrayList<Cookie>> parseStore(String json) {
            if (json == null) {
                return null;
            }
            try {
                Data data = new Gson().fromJson(json, Data.class);
                ConcurrentHashMap<String, ArrayList<Cookie>> store = data.cookieStore;
                if (store != null && !store.isEmpty()) {
                    for (Map.Entry<String, ArrayList<Cookie>> entry : store.entrySet()) {
                        ArrayList<Cookie> cookies = entry.getValue();
                        if (cookies != null && !cookies.isEmpty()) {
                            for (Object cookie : cookies) {
                                if (!(cookie instanceof Cookie)) {
                                    return null;
                                }
                            }
                        }
                    }
                }
                return store;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private Data(ConcurrentHashMap<String, ArrayList<Cookie>> cookieStore) {
            this.cookieStore = cookieStore;
        }
    }
}
