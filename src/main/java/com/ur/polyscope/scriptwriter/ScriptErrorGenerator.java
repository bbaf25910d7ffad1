/*
 * Contract for setting an error at a script position, and for reading, testing and clearing it.
 */
package com.ur.polyscope.scriptwriter;

public interface ScriptErrorGenerator {
  void setScriptError(ScriptWriter.ScriptPosition scriptPosition);

  ScriptError getScriptError();

  boolean hasScriptError();

  void clearScriptError();
}
