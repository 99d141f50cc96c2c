/*
 * Holds two strings that the constructor routes through the setters, so both stay changeable
 * afterwards and no null check is made.
 */
package com.services.model;

/**
 * Plain key/value pair.
 */
public class KeyValue {
    private String key;
    private String value;

    public KeyValue(String key, String value) {
        setKey(key);
        setValue(value);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
