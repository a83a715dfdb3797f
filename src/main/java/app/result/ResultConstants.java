/*
 * Abstract holder for a single int constant, NONE, equal to 0.
 */
package app.result;

import java.io.Serializable;

public abstract class ResultConstants implements Serializable {
    public static final int NONE = 0;
}
