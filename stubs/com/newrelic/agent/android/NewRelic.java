package com.newrelic.agent.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the New Relic mobile agent: keeps the user id, attributes and breadcrumbs it is
 * given so they can be read back, and crashNow throws as a crash does. Nothing is sent anywhere.
 */
public final class NewRelic {
    private static String userId;
    private static final Map<String, Object> attributes = new HashMap<>();
    private static final List<Breadcrumb> breadcrumbs = new ArrayList<>();

    private NewRelic() {
    }

    public static synchronized boolean setUserId(String userId) {
        NewRelic.userId = userId;
        return true;
    }

    /** An attribute needs a name and a value; otherwise nothing is kept and false is returned. */
    public static synchronized boolean setAttribute(String name, String value) {
        if (name == null || name.isEmpty() || value == null) {
            return false;
        }
        attributes.put(name, value);
        return true;
    }

    public static boolean recordBreadcrumb(String name) {
        return recordBreadcrumb(name, null);
    }

    /** A breadcrumb needs a name; its attributes are copied as they are at the call. */
    public static synchronized boolean recordBreadcrumb(String name, Map<String, Object> attributes) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        breadcrumbs.add(new Breadcrumb(name, attributes == null ? new HashMap<>() : new HashMap<>(attributes)));
        return true;
    }

    public static void crashNow(String message) {
        throw new RuntimeException(message);
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributes);
    }

    public static synchronized List<Breadcrumb> getBreadcrumbs() {
        return Collections.unmodifiableList(new ArrayList<>(breadcrumbs));
    }

    /** One recorded breadcrumb. */
    public static final class Breadcrumb {
        public final String name;
        public final Map<String, Object> attributes;

        Breadcrumb(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }
}
