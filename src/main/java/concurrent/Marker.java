/*
 * Equality is by identity, so two markers with the same name still differ; the name shows only in
 * toString.
 */
package concurrent;

/**
 * A named marker value, told apart from any real value by identity.
 */
public final class Marker {

    private final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
