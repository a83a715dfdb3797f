/*
 * Immutable record tying a data class and a resource class to a Glide ResourceEncoder; all three
 * fields are final.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class EncoderEntry {
    public final Class dataClass;

    public final ResourceEncoder encoder;

    public final Class resourceClass;

    /**
     * Arguments come in the order data class, resource class, encoder, which differs from the
     * order the fields are declared in.
     */
    public EncoderEntry(Class dataClass, Class resourceClass, ResourceEncoder encoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }

}
