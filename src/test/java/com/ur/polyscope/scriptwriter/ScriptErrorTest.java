/*
 * Checks that ScriptError keeps added labels in insertion order while skipping empty and null
 * values, that addLabel alone sets no error, and that clear drops both the error and the labels.
 */
package com.ur.polyscope.scriptwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScriptErrorTest {
  @Test
  public void keepsLabelsInOrderAndDropsEmptyValues() {
    ScriptError labels = new ScriptError();
    labels.addLabel("node", "Move");
    labels.addLabel("empty", "");
    labels.addLabel("none", null);
    labels.addLabel("line", "3");
    assertEquals("{node=Move, line=3}", labels.getLabels().toString());
    assertFalse(labels.hasError());

    // The two-argument constructor sets an error and stores its pair as the only label.
    ScriptError error = new ScriptError("Move", "home");
    assertTrue(error.hasError());
    assertEquals("{Move=home}", error.getLabels().toString());
    error.clear();
    assertFalse(error.hasError());
    assertTrue(error.getLabels().isEmpty());
  }
}
