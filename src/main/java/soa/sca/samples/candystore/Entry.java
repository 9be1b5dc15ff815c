/*
 * A serializable key and data pair with no setters; the cart tests read each one back as an id
 * with its Item.
 */
package soa.sca.samples.candystore;

import java.io.Serializable;

public class Entry<K, D> implements Serializable {
    private K key;
    private D data;

    public Entry(K key, D data) {
        this.key = key;
        this.data = data;
    }

    public K getKey() {
        return key;
    }

    public D getData() {
        return data;
    }
}
