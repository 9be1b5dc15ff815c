/*
 * Local EJB view of a cart that maps string ids to items. It supports listing, reading, adding,
 * replacing, removing and filtering items, and totalling their prices.
 */
package soa.sca.samples.candystore.ejb3;

import java.util.List;

import javax.ejb.Local;

import soa.sca.samples.candystore.Entry;
import soa.sca.samples.candystore.Item;
import soa.sca.samples.candystore.NotFoundException;

@Local
public interface LocalCart {
	public List<Entry<String, Item>> getAll();
	public Item get(String id) throws NotFoundException;
	public String post(String id, Item item);
	public void put(String id, Item item) throws NotFoundException;
	public void delete(String id) throws NotFoundException;
	public List<Entry<String, Item>> query(String predicate);
	public String getTotal();
}
