/*
 * Test program node that marks its start in the shared lookup when asked for its code, then writes
 * its optional label, one nodeN() line and its children, then marks its end. This gives the lookup
 * one span per node. Its error hooks do nothing and report no error.
 */
package com.ur.polyscope.scriptwriter;

import java.util.ArrayList;
import java.util.List;

/**
 * A program node as a caller hands one in: it marks its span in the lookup while it writes its
 * label, one line and its children.
 */
public class TestNode implements ScriptGenerator, ControllerInterfaceProgramNode {
  private final int id;
  private final String text;
  private final ScriptGeneratorLookup lookup;
  /**
   * Public so tests can switch the label on and set its properties directly. children may also
   * hold objects that are not nodes.
   */
  public boolean label;
  public String[] labelProperties;
  public final List<Object> children = new ArrayList<>();

  public TestNode(int id, String text, ScriptGeneratorLookup lookup) {
    this.id = id;
    this.text = text;
    this.lookup = lookup;
  }

  @Override
  public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
    lookup.markBeginScript(this, scriptWriter);
    scriptWriter.writeProgramLabel(this);
    scriptWriter.writeScript("node" + id + "()");
    scriptWriter.writeChildren(children);
    // The end is marked after the children, so a parent's span encloses every child span.
    lookup.markEndScript(this, scriptWriter);
    return scriptWriter;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public boolean getGenerateProgramLabel() {
    return label;
  }

  @Override
  public String[] getLabelProperties() {
    return labelProperties;
  }

  @Override
  public String toString() {
    return text;
  }

  @Override
  public void scriptBegin(ScriptWriter scriptWriter) {
  }

  @Override
  public void scriptEnd(ScriptWriter scriptWriter) {
  }

  @Override
  public void setScriptError(ScriptWriter.ScriptPosition scriptPosition) {
  }

  @Override
  public ScriptError getScriptError() {
    return null;
  }

  @Override
  public boolean hasScriptError() {
    return false;
  }

  @Override
  public void clearScriptError() {
  }
}
