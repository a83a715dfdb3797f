/*
 * Supplies a persistent cipher key and fresh random IVs through KeySource. cipherKey reads the
 * Base64 key from a SharedPreferences file named after the key strength, or on first use generates
 * keyLength random bytes and stores them, then caches the bytes in memory; newIv draws 12 new
 * random bytes on every call.
 */
package app.usage.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import config.KeyStrength;

import keys.KeySource;

public final class CipherKeyProvider implements KeySource {

    public byte[] cachedKey;
    public boolean loaded;

    public final KeyStrength keySize;
    public final SharedPreferences prefs;
    public final KeyRandom random;


    public CipherKeyProvider(Context context) {
        KeyStrength keySize = KeyStrength.KEY_256;
        this.prefs = context.getSharedPreferences("crypto." + keySize, 0);
        this.random = new KeyRandom();
        this.keySize = keySize;
    }

    @Override
    public final byte[] newIv() {
        this.keySize.getClass();
        byte[] iv = new byte[12];
        this.random.nextBytes(iv);
        return iv;
    }

    @Override
    public final synchronized byte[] cipherKey() {
        if (!this.loaded) {
            int keyLength = this.keySize.keyLength;
            SharedPreferences p = this.prefs;
            String encoded = p.getString("cipher_key", null);
            byte[] bytes;
            if (encoded == null) {
                bytes = new byte[keyLength];
                this.random.nextBytes(bytes);
                // commit writes synchronously, so the key is stored before it is handed out.
                p.edit().putString("cipher_key", Base64.encodeToString(bytes, 0)).commit();
            } else {
                bytes = Base64.decode(encoded, 0);
            }
            this.cachedKey = bytes;
        }
        this.loaded = true;
        return this.cachedKey;
    }
}
