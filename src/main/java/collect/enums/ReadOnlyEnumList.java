/*
 * Exposes an array of enum constants as a read-only list. It finds elements in constant time by
 * using each constant's ordinal as its index instead of scanning.
 */
package collect.enums;

import collect.base.AbstractEnumList;

import intrinsics.KotlinIntrinsics;

import java.io.Serializable;

public final class ReadOnlyEnumList extends AbstractEnumList implements Serializable {

  /** The constants, each at its ordinal. */
  private final Enum[] entries;

  public ReadOnlyEnumList(Enum[] entries) {
    this.entries = entries;
  }

  @Override
  public final int getSize() {
    return entries.length;
  }

  @Override
  public final boolean contains(Object obj) {
    // Null and non-enum arguments are absent. The identity check rejects a constant of another
    // enum type that shares the ordinal.
    if (!(obj instanceof Enum)) {
      return false;
    }
    Enum element = (Enum) obj;
    KotlinIntrinsics.checkNotNullParameter(element, "element");
    int ordinal = element.ordinal();
    KotlinIntrinsics.checkNotNullParameter(entries, "<this>");
    if (ordinal >= 0 && ordinal < entries.length) {
      return entries[ordinal] == element;
    }
    return false;
  }

  @Override
  public final Object get(int index) {
    // An index outside the array throws ArrayIndexOutOfBoundsException.
    return entries[index];
  }

  @Override
  public final int indexOf(Object obj) {
    if (!(obj instanceof Enum)) {
      return -1;
    }
    Enum element = (Enum) obj;
    KotlinIntrinsics.checkNotNullParameter(element, "element");
    int ordinal = element.ordinal();
    KotlinIntrinsics.checkNotNullParameter(entries, "<this>");
    if (ordinal >= 0 && ordinal < entries.length && entries[ordinal] == element) {
      return ordinal;
    }
    return -1;
  }

  @Override
  public final int lastIndexOf(Object obj) {
    if (!(obj instanceof Enum)) {
      return -1;
    }
    Enum element = (Enum) obj;
    KotlinIntrinsics.checkNotNullParameter(element, "element");
    // Delegates to indexOf, so it returns the same position.
    return indexOf(element);
  }
}
