/*
 * Holds a serializable name and price, both as strings; the price keeps its currency symbol, as in
 * "$2.50".
 */
package soa.sca.samples.candystore;

import java.io.Serializable;

public class Item implements Serializable {
    private String name;
    private String price;

    public Item(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
