/*
 * Static string helpers for splitting, trimming, joining, repeating, and counting or locating
 * non-overlapping occurrences of a substring.
 */
package com.ur.lang;

import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

public final class StringUtils {
  private StringUtils() {
  }

  public static boolean isNullOrEmpty(String text) {
    return text == null || text.isEmpty();
  }

  /**
   * Splits on the delimiter taken literally, keeping every part.
   */
  public static String[] split(String delimiter, String text) {
    // Pattern.quote makes a delimiter such as "." match only a literal dot, so splitting "a,," on
    // "," gives three parts.
    return text.split(Pattern.quote(delimiter), -1);
  }

  public static String trimTrailing(String text) {
    int end = text.length();
    while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
      --end;
    }
    return text.substring(0, end);
  }

  /**
   * Each item is written as String.valueOf writes it.
   */
  public static String joinStringsWith(String separator, Object[] items) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < items.length; ++i) {
      // The separator goes before every item but the first. So an empty array gives an empty
      // string, and {0, 2.5} gives "0.0, 2.5".
      sb.append(i == 0 ? "" : separator).append(items[i]);
    }
    return sb.toString();
  }

  public static String joinStringsWith(String separator, int[] items) {
    return joinStringsWith(separator, Arrays.stream(items).boxed().toArray());
  }

  public static String joinStringsWith(String separator, double[] items) {
    return joinStringsWith(separator, Arrays.stream(items).boxed().toArray());
  }

  public static String repeat(String text, int count) {
    // A count of 0 gives an empty string, while a negative count makes Collections.nCopies throw
    // IllegalArgumentException.
    return String.join("", Collections.nCopies(count, text));
  }

  public static int numberOfOccurances(String needle, String text) {
    int count = 0;
    // Each search restarts just past the previous match, so matches never overlap: "aa" occurs
    // twice in "aaaa".
    for (int i = text.indexOf(needle); i != -1; i = text.indexOf(needle, i + needle.length())) {
      ++count;
    }
    return count;
  }

  /**
   * Index of the n-th occurrence, counted from 1, or -1 when there are fewer.
   */
  public static int getIndexOfNthOccurance(int n, String needle, String text) {
    int index = -1;
    for (int found = 0; found < n; ++found) {
      // The first search starts at 0 and each later one past the previous match, so n = 2 for "a"
      // in "banana" finds 1, then 3. An n of 0 or less returns -1.
      index = text.indexOf(needle, index == -1 ? 0 : index + needle.length());
      if (index == -1) {
        return -1;
      }
    }
    return index;
  }
}
