package com.services.model;

/**
 * Plain key/value pair; only setters exist.
 */
public class KeyValue {
    private String key;
    private String value;

    public KeyValue(String keyaaa, String valuenor) {
        setKey(keyaaa);
        setValue(valuenor);
    }

    public void setKey(String keyaaa) {
        this.key = keyaaa;
    }

    public void setValue(String valuenor) {
        this.value = valuenor;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
