package app.usage.support;

import java.security.SecureRandom;

/** Random bytes for cipher keys and IVs: a SecureRandom. */
public final class KeyRandom extends SecureRandom {
}
