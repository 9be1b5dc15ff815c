/*
 * Stateless EJB serving both cart interfaces by storing each item as a CartItem entity in the Cart
 * persistence unit. Reads copy entity fields into new Item objects wrapped in Entry pairs keyed by
 * the entity id, so callers never receive entities. Every write flushes and then clears the entity
 * manager. getTotal builds on getAll instead of querying itself.
 */
package soa.sca.samples.candystore.ejb3;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import soa.sca.samples.candystore.Entry;
import soa.sca.samples.candystore.Item;
import soa.sca.samples.candystore.NotFoundException;

@Stateless
public class StatelessCartBean implements RemoteCart, LocalCart {

    @PersistenceContext(unitName="Cart")
    private EntityManager em;

    /**
     * Each price is read as a one-character symbol followed by a number. For example, "$1.50" and
     * "$2.25" give "$3.75", and an empty cart gives "0.0". A remainder that is not numeric makes
     * Double.valueOf throw NumberFormatException.
     */
    @Override
    public String getTotal() {
        List<Entry<String, Item>> entries = this.getAll();
        double total = 0.0;
        String currencySymbol = "";
        // The first character of the first item's price is taken as the currency symbol
        if (entries.size() > 0) {
            Item item = entries.get(0).getData();
            currencySymbol = item.getPrice().substring(0, 1);
        }
        for (Entry<String, Item> entry : entries) {
            Item item = entry.getData();
            total += Double.valueOf(item.getPrice().substring(1));
        }
        return currencySymbol + total;
    }

    @Override
    public void delete(String key) throws NotFoundException {
        // A null or empty key deletes every cart row. Otherwise, zero deleted rows means the id
        // was unknown, which raises NotFoundException with code -2.
        if (key != null && !key.equals("")) {
            Query query = em.createQuery("delete from CartItem c where c.id=:id").setParameter("id", key);
            int count = query.executeUpdate();
            if (count == 0) throw new NotFoundException(key, -2);
        } else {
            Query query = em.createQuery("delete from CartItem");
            query.executeUpdate();
        }
        // Clearing drops any cached entities, so later reads in the same persistence context go
        // back to the database.
        em.flush();
        em.clear();
    }

    @Override
    public Item get(String key) throws NotFoundException {
        // A missing id makes find return null, which is reported as NotFoundException with code
        // -2.
        CartItem cartItem = em.find(CartItem.class, key);
        if (cartItem != null) {
            return new Item(cartItem.getName(), cartItem.getPrice());
        } else {
            throw new NotFoundException(key, -2);
        }
    }

    @Override
    public List<Entry<String, Item>> getAll() {
        Query query = em.createQuery("select c from CartItem c");
        List<CartItem> cartItems = query.getResultList();
        List<Entry<String, Item>> entries = new ArrayList<Entry<String, Item>>();
        for (int i = 0; i < cartItems.size(); i++) {
            Item item = new Item(cartItems.get(i).getName(), cartItems.get(i).getPrice());
            entries.add(new Entry<String, Item>(cartItems.get(i).getId(), item));
        }
        return entries;
    }

    @Override
    public String post(String key, Item item) {
        // Only a null key is replaced by "cart-" plus a random UUID; an empty string is stored as
        // given.
        if (key == null) {
            key = "cart-" + UUID.randomUUID().toString();
        }
        CartItem cartItem = new CartItem(key, item.getName(), item.getPrice());
        em.persist(cartItem);
        em.flush();
        em.clear();
        return cartItem.getId();
    }

    @Override
    public void put(String key, Item item) throws NotFoundException {
        // Changes go onto the managed instance returned by find and are written by the flush
        // below.
        CartItem cartItem = em.find(CartItem.class, key);
        if (cartItem != null) {
            cartItem.setName(item.getName());
            cartItem.setPrice(item.getPrice());
            em.persist(cartItem);
            em.flush();
            em.clear();
        } else {
            throw new NotFoundException(key, -2);
        }
    }

    @Override
    public List<Entry<String, Item>> query(String queryString) {
        // queryString is used as the SQL where clause of the cart table
        Query query = em.createNativeQuery("select * from cart where " + queryString, CartItem.class);
        // Rows come back mapped onto CartItem and are converted to Entry pairs exactly as in
        // getAll.
        List<CartItem> cartItems = query.getResultList();
        List<Entry<String, Item>> entries = new ArrayList<Entry<String, Item>>();
        for (int i = 0; i < cartItems.size(); i++) {
            Item item = new Item(cartItems.get(i).getName(), cartItems.get(i).getPrice());
            entries.add(new Entry<String, Item>(cartItems.get(i).getId(), item));
        }
        return entries;
    }
}
