package app.result;

import i5.t_2;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable exception;
    public FailureResult(Throwable exception) {
        // The exception is passed to t_2.j before it is stored.
        t_2.j(exception, "exception");
        this.exception = exception;
    }
    @Override
    public final boolean equals(Object other) {
        return (other instanceof FailureResult)
                && t_2.d(this.exception, ((FailureResult)other).exception);
    }
    @Override
    public final int hashCode() {
        // Delegates to the exception, so this hash follows the exception's own hashCode.
        return this.exception.hashCode();
    }
    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
