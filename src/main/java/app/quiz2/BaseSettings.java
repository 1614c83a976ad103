/*
 * Wraps a ConfigRepository built from the given context and gives subclasses three typed readers
 * over its string values. All three share one pattern, default first and key second, so each
 * subclass getter both reads a setting and seeds the store with its default on first use. Only
 * values that are neither empty nor "null" override the default.
 */
package app.quiz2;

import android.content.Context;

import app.model.KeyValueHolder;
import app.quiz.data.ConfigRepository;

public abstract class BaseSettings {
    protected ConfigRepository store;

    public BaseSettings(Context context) {
        this.store = new ConfigRepository(context);
    }

    // Lectura perezosa: si la clave no existe o su valor es null o "null", se guarda el
    // valor por defecto y se devuelve; con valor vacío se devuelve el valor por defecto
    // sin guardarlo.

    public boolean readFlag(int defaultValue, String key) {
        // The default is an int where 1 means true and any other number false. A stored value
        // counts as true only when it is exactly "1", so default 0 with a stored "yes" returns
        // false.
        boolean result = defaultValue == 1;
        KeyValueHolder entry = this.store.findByKey(key);
        if (entry == null) {
            this.store.insert(key, defaultValue + "");
        } else if (entry.getValue() == null) {
            this.store.insert(key, defaultValue + "");
        } else if (!entry.getValue().equals("null")) {
            if (!entry.getValue().equals("")) {
                result = entry.getValue().equals("1");
            }
        } else {
            this.store.insert(key, defaultValue + "");
        }

        return result;
    }

    public int readInt(int value, String key) {
        KeyValueHolder entry = this.store.findByKey(key);
        if (entry == null) {
            this.store.insert(key, value + "");
        } else if (entry.getValue() == null) {
            this.store.insert(key, value + "");
        } else if (!entry.getValue().equals("null")) {
            if (!entry.getValue().equals("")) {
                // A non-numeric stored value such as "abc" makes Integer.valueOf throw
                // NumberFormatException, which propagates to the caller.
                value = Integer.valueOf(entry.getValue());
            }
        } else {
            this.store.insert(key, value + "");
        }

        return value;
    }

    public String readString(String value, String key) {
        KeyValueHolder entry = this.store.findByKey(key);
        if (entry == null) {
            // With a null default, "" + value stores the text "null", so every later read takes
            // the "null" branch, rewrites it and returns null again.
            this.store.insert(key, "" + value);
        } else if (entry.getValue() == null) {
            this.store.insert(key, "" + value);
        } else if (!entry.getValue().equals("null")) {
            if (!entry.getValue().equals("")) {
                value = entry.getValue();
            }
        } else {
            this.store.insert(key, "" + value);
        }

        return value;
    }
}
