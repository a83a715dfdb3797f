/*
 * Keeps a single list, entries, that the methods read in different shapes. getEncoder reads it as
 * ResourceDecoderEntry items, getTranscodeTypes and getTranscoder read it as TranscoderEntry
 * items, and the header methods read it as alternating name and value strings. Every lookup scans
 * in insertion order, so earlier entries win. The three lookups are synchronized on the registry,
 * while remove, replace, append and appendUnchecked take no lock.
 */
package transcode;

import headers.HeaderChecks;

import java.util.ArrayList;
import java.util.Iterator;

import com.bumptech.glide.load.ResourceDecoder;

import registry.ResourceDecoderEntry;

public final class TranscoderRegistry {
    public final ArrayList entries;

    /**
     * kind only sets the starting capacity: 5 gives 20 slots, and any other value gives the
     * ArrayList default.
     */
    public TranscoderRegistry(int kind) {
        switch (kind) {
            case 0:
                this.entries = new ArrayList();
                return;
            case 1:
                this.entries = new ArrayList();
                return;
            case 2:
                this.entries = new ArrayList();
                return;
            case 3:
                this.entries = new ArrayList();
                return;
            case 4:
                this.entries = new ArrayList();
                return;
            case 5:
                this.entries = new ArrayList(20);
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    /**
     * Returns the decoder of the first entry whose dataClass equals or is a supertype of
     * dataClass, or null if no entry matches. For example, an entry for Object matches every
     * class, so if it is registered early it shadows later, narrower entries.
     */
    public final synchronized ResourceDecoder getEncoder(Class dataClass) {
        int size = this.entries.size();

        for(int i = 0; i < size; ++i) {
            ResourceDecoderEntry entry = (ResourceDecoderEntry)this.entries.get(i);
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return entry.decoder;
            }
        }

        return null;
    }

    /**
     * Removes every pair whose name matches, ignoring case. With [a,1,b,2,A,3] and name "a": index
     * 0 matches, two removes leave [b,2,A,3] and index returns to 0. The b pair moves index to 2.
     * A then matches, leaving [b,2]. Index 2 reaches the size and the loop returns.
     */
    public final void remove(String name) {
        int index = 0;

        // entries are stored as name/value pairs, so step by two
        while(true) {
            ArrayList list = this.entries;
            if (index >= list.size()) {
                return;
            }

            if (name.equalsIgnoreCase((String)list.get(index))) {
                list.remove(index);
                list.remove(index);
                // Cancels the coming step so that the pair which slid into this index is checked
                // as well.
                index -= 2;
            }

            index += 2;
        }
    }

    /**
     * Both checks run before remove, so the list is changed only after they return. Afterwards
     * exactly one pair with this name remains, and it sits at the end of the list.
     */
    public final void replace(String name, String value) {
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        this.remove(name);
        this.appendUnchecked(name, value);
    }

    /**
     * Unlike replace, this keeps existing pairs with the same name, so names can repeat.
     */
    public final void append(String name, String value) {
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        this.appendUnchecked(name, value);
    }

    /**
     * If toClass already accepts fromClass, the result is just [toClass] and the entries are not
     * read. Otherwise it collects the toType of every entry that accepts fromClass and produces a
     * subtype of toClass, in registration order and without duplicates. The list is empty when
     * nothing matches.
     */
    public final synchronized ArrayList getTranscodeTypes(Class fromClass, Class toClass) {
        ArrayList types = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            types.add(toClass);
            return types;
        } else {
            Iterator iterator = this.entries.iterator();

            while(iterator.hasNext()) {
                TranscoderEntry entry = (TranscoderEntry)iterator.next();
                if (entry.fromType.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toType) && !types.contains(entry.toType)) {
                    types.add(entry.toType);
                }
            }

            return types;
        }
    }

    /**
     * Skips the checks; the value is trimmed, but the name is stored exactly as given.
     */
    public final void appendUnchecked(String name, String value) {
        this.entries.add(name);
        this.entries.add(value.trim());
    }

    /**
     * Returns the shared identity transcoder when no conversion is needed. Otherwise it returns
     * the first entry whose fromType accepts fromClass and whose toType fits toClass, and it
     * throws IllegalArgumentException naming both classes when there is no such entry.
     */
    public final synchronized Transcoder getTranscoder(Class fromClass, Class toClass) {
        if (toClass.isAssignableFrom(fromClass)) {
            return IdentityTranscoder.INSTANCE;
        } else {
            Iterator iterator = this.entries.iterator();

            TranscoderEntry entry;
            do {
                if (!iterator.hasNext()) {
                    StringBuilder message = new StringBuilder("No transcoder registered to transcode from ");
                    message.append(fromClass);
                    message.append(" to ");
                    message.append(toClass);
                    throw new IllegalArgumentException(message.toString());
                }

                entry = (TranscoderEntry)iterator.next();
            } while(!entry.fromType.isAssignableFrom(fromClass) || !toClass.isAssignableFrom(entry.toType));

            return entry.transcoder;
        }
    }
}
