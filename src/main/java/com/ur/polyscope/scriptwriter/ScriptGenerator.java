/*
 * Adds scriptBegin and scriptEnd hooks, each given a ScriptWriter, to error reporting.
 */
package com.ur.polyscope.scriptwriter;

public interface ScriptGenerator extends ScriptErrorGenerator {

  void scriptBegin(ScriptWriter scriptWriter);

  void scriptEnd(ScriptWriter scriptWriter);
}
