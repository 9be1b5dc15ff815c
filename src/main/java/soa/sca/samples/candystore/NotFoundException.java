/*
 * A checked exception whose message embeds the missing key and a numeric code.
 */
package soa.sca.samples.candystore;

public class NotFoundException extends Exception {
    public NotFoundException(String key, int code) {
        super("Not found: " + key + " (" + code + ")");
    }
}
