/*
 * Wraps a non-null Throwable in a serializable value whose equality, hash code and text all come
 * from that exception.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable exception;
    public FailureResult(Throwable exception) {
        // The exception is passed to Intrinsics.checkNotNullParameter before it is stored.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }
    @Override
    public final boolean equals(Object other) {
        return (other instanceof FailureResult)
                && Intrinsics.areEqual(this.exception, ((FailureResult)other).exception);
    }
    @Override
    public final int hashCode() {
        // Matches equals, which compares only the exception.
        return this.exception.hashCode();
    }
    @Override
    public final String toString() {
        // An IOException with the message timeout prints as Failure(java.io.IOException: timeout).
        return "Failure(" + this.exception + ')';
    }
}
