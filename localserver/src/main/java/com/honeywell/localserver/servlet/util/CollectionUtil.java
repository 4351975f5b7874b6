/*
 * Lets callers loop over an Iterable that may be null, using an empty list instead.
 */
package com.honeywell.localserver.servlet.util;

import java.util.Collections;

public class CollectionUtil {

    public static <T> Iterable<T> getEmptyIfNull(Iterable<T> iterable) {
        return iterable == null ? Collections.<T>emptyList() : iterable;
    }
}
