/*
 * Contract for types that can turn themselves into a key-value map.
 */
package com.android.registrodegastos.model;

import java.util.Map;

public interface Mappable {
    Map<String, Object> toMap();
}
