/*
 * Lists cipher key sizes, each constant carrying its length in bytes.
 */
package config;

/** Length of a generated cipher key. */
public enum KeyStrength {
    /** 256-bit key (32 bytes). */
    KEY_256(32);

    /** Key length in bytes. */
    public final int keyLength;

    KeyStrength(int keyLength) {
        // 32 bytes times 8 bits gives the 256 bits in the constant's name.
        this.keyLength = keyLength;
    }
}
