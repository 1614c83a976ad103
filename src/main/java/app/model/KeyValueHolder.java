/*
 * Serializable key and value strings, both null until their setters run; only the value has a
 * getter.
 */
package app.model;

import java.io.Serializable;

public class KeyValueHolder implements Serializable {

    private String key;
    private String value;

    public KeyValueHolder() {

    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
