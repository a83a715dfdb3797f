/*
 * Holds a single timestamp fixed at construction.
 */
package app.usage2;

import io.reactivex.z_2;

public final class TimestampSource implements z_2 {

    public final long timestamp;

    public TimestampSource(long timestamp) {
        this.timestamp = timestamp;
    }
}
