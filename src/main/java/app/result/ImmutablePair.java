/*
 * Holds two nullable values as a serializable pair with value equality, a 31-based combined hash
 * and (first, second) text.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ImmutablePair implements Serializable {
    public final Object first;
    public final Object second;

    public ImmutablePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object object) {
        boolean bool;
        if (this == object) {
            bool = true;
        } else {
            if (!(object instanceof ImmutablePair)) {
                return false;
            }
            ImmutablePair other = (ImmutablePair) object;
            // Compares first, then second, with Intrinsics.areEqual, which treats two nulls as
            // equal and otherwise calls equals.
            if (!Intrinsics.areEqual(this.first, other.first)) {
                return false;
            }
            bool = Intrinsics.areEqual(this.second, other.second);
        }
        return bool;
    }

    public final int hashCode() {
        int result;
        Object value = this.first;
        int hash;
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }

        // A null half counts as 0, so a first hashing to 7 and a second hashing to 2 give 7 * 31 +
        // 2 = 219.
        result = hash * 31;
        value = this.second;
        hash = 0;
        if (value != null) {
            hash = value.hashCode();
        }

        return result + hash;
    }

    public final String toString() {
        // The pair 1, null prints as (1, null).
        return "(" + this.first + ", " + this.second + ')';
    }
}
