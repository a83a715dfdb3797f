/*
 * Empty abstract base that makes every record subtype Serializable, so records can go through Java
 * serialization.
 */
package provider;

import java.io.Serializable;

public abstract class AbstractRecord implements Serializable {
}
