/*
 * A JPA entity that stores one row of the cart table, keyed by a string id, with the name and
 * price kept as strings.
 */
package soa.sca.samples.candystore.ejb3;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "cart")
public class CartItem {

    /**
     * The id has no setter, so it is fixed once the entity is constructed.
     */
    @Id
    private String id;
    private String name;
    private String price;

    /**
     * JPA needs this no-argument constructor to create rows when it loads them.
     */
    public CartItem() {
    }

    public CartItem(String id, String name, String price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
