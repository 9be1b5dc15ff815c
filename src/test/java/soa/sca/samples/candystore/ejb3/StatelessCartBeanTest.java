/*
 * Runs the cart bean inside an embeddable EJB container and checks its operations through the
 * local and remote views. The container starts once per class and closes after all tests. Each
 * test instance is bound into the container context to get its @EJB fields, and the cart is
 * emptied before every test so stored items don't leak between tests. The tests cover id
 * assignment on post, lookups, replacement, deletion, where-clause queries and totals.
 */
package soa.sca.samples.candystore.ejb3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import soa.sca.samples.candystore.Entry;
import soa.sca.samples.candystore.Item;
import soa.sca.samples.candystore.NotFoundException;

public class StatelessCartBeanTest {

    private static EJBContainer container;

    @EJB
    private LocalCart cart;

    @EJB
    private RemoteCart remoteCart;

    @BeforeClass
    public static void start() {
        container = EJBContainer.createEJBContainer();
    }

    @AfterClass
    public static void stop() {
        container.close();
    }

    @Before
    public void inject() throws Exception {
        // The @EJB fields are used right after this, so this bind must run first for them to be
        // filled.
        container.getContext().bind("inject", this);
        // Clears the cart so every test starts from an empty store.
        cart.delete(null);
    }

    @Test
    public void postKeepsGivenIdOrMakesOne() {
        assertEquals("c1", cart.post("c1", new Item("Fudge", "$2.50")));
        // A null id makes the bean generate one that starts with "cart-".
        assertTrue(cart.post(null, new Item("Toffee", "$1.00")).startsWith("cart-"));
    }

    @Test
    public void getAllListsEveryItemWithItsId() {
        cart.post("c1", new Item("Fudge", "$2.50"));
        List<Entry<String, Item>> all = cart.getAll();
        assertEquals(1, all.size());
        assertEquals("c1", all.get(0).getKey());
        assertEquals("Fudge", all.get(0).getData().getName());
        assertEquals("$2.50", all.get(0).getData().getPrice());
    }

    @Test
    public void getFindsItemOrThrows() throws Exception {
        cart.post("c1", new Item("Fudge", "$2.50"));
        assertEquals("Fudge", cart.get("c1").getName());
        try {
            cart.get("nope");
            fail();
        } catch (NotFoundException e) {
            assertTrue(e.getMessage().contains("nope"));
        }
    }

    @Test
    public void putReplacesItemOrThrows() throws Exception {
        cart.post("c1", new Item("Fudge", "$2.50"));
        cart.put("c1", new Item("Toffee", "$1.25"));
        assertEquals("Toffee", cart.get("c1").getName());
        assertEquals("$1.25", cart.get("c1").getPrice());
        try {
            cart.put("nope", new Item("Toffee", "$1.25"));
            fail();
        } catch (NotFoundException expected) {
        }
    }

    @Test
    public void deleteRemovesOneOrAll() throws Exception {
        cart.post("c1", new Item("Fudge", "$2.50"));
        cart.post("c2", new Item("Toffee", "$1.25"));
        cart.delete("c1");
        assertEquals("c2", cart.getAll().get(0).getKey());
        assertEquals(1, cart.getAll().size());
        try {
            // Deleting an id that was already removed throws instead of passing silently.
            cart.delete("c1");
            fail();
        } catch (NotFoundException expected) {
        }
        // An empty key deletes every remaining item.
        cart.delete("");
        assertEquals(0, cart.getAll().size());
    }

    @Test
    public void querySelectsByWhereClause() {
        cart.post("c1", new Item("Fudge", "$2.50"));
        cart.post("c2", new Item("Toffee", "$1.25"));
        // The argument is a where clause over the entity's fields, here matching on name.
        List<Entry<String, Item>> found = cart.query("name = 'Fudge'");
        assertEquals(1, found.size());
        assertEquals("c1", found.get(0).getKey());
    }

    @Test
    public void totalSumsPricesInFirstCurrency() {
        // An empty cart totals "0.0" with no currency symbol; with items, 2.50 + 3.25 gives 5.75,
        // prefixed with the first item's "$".
        assertEquals("0.0", cart.getTotal());
        cart.post("c1", new Item("Fudge", "$2.50"));
        cart.post("c2", new Item("Toffee", "$3.25"));
        assertEquals("$5.75", cart.getTotal());
    }

    @Test
    public void remoteViewCarriesItemsAndEntries() throws Exception {
        // The remote view has to carry the serializable Item and Entry types across its interface.
        remoteCart.post("c1", new Item("Fudge", "$2.50"));
        assertEquals("Fudge", remoteCart.get("c1").getName());
        assertEquals("c1", remoteCart.getAll().get(0).getKey());
    }
}
