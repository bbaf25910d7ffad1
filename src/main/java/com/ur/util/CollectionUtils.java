package com.ur.util;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {
  private CollectionUtils() {
  }

  /**
   * The items that are instances of the type, in iteration order.
   */
  public static <T> List<T> filter(Iterable<?> items, Class<T> type) {
    List<T> matches = new ArrayList<>();
    for (Object item : items) {
      if (type.isInstance(item)) {
        matches.add(type.cast(item));
      }
    }
    return matches;
  }
}
