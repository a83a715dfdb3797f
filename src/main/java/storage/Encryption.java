/*
 * A two-way text transform keyed by a context string that both directions take.
 */
package storage;

/**
 * Encodes values before they are stored and decodes them when read back.
 */
public interface Encryption {

    String encodeBase64(String context, String plainText);

    String decodeBase64(String context, String cipherText);
}
