/*
 * Immutable pair tying a data class to the DataDecoder that handles it.
 */
package registry;

import load.DataDecoder;

public final class DecoderEntry {

    public final Class dataClass;
    public final DataDecoder decoder;

    public DecoderEntry(Class dataClass, DataDecoder decoder) {
        this.dataClass = dataClass;
        this.decoder = decoder;
    }
}
