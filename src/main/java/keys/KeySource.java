package keys;

/**
 * Where an encrypting store gets its key material (Conceal's KeyChain, under a made-up name): the
 * cipher key, kept between runs, and a fresh random IV for each encryption.
 */
public interface KeySource {
    byte[] cipherKey();

    byte[] newIv();
}
