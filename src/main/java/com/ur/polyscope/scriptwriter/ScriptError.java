/*
 * Holds an error flag plus labels kept in insertion order; only the two-argument constructor sets
 * the flag, and clear resets both flag and labels.
 */
package com.ur.polyscope.scriptwriter;

import com.ur.lang.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScriptError {
  private final Map<String, String> labels = new LinkedHashMap<>();
  private boolean error = false;

  public ScriptError() {
  }

  public ScriptError(String nodeType, String name) {
    this.labels.put(nodeType, name);
    this.error = true;
  }

  /**
   * Null or empty values are skipped; a repeated label overwrites its value but keeps its first
   * position in the order.
   */
  public void addLabel(String label, String value) {
    if (!StringUtils.isNullOrEmpty(value)) {
      this.labels.put(label, value);
    }
  }

  public Map<String, String> getLabels() {
    return this.labels;
  }

  public boolean hasError() {
    return this.error;
  }

  public void clear() {
    this.error = false;
    this.labels.clear();
  }
}
