/*
 * Reports whether script can be generated, and generates preamble given a writer and lookup.
 */
package com.ur.polyscope.scriptwriter;

public interface PreambleScript {

  boolean canGenerateScriptCode();

  void generatePreambleScript(ScriptWriter scriptWriter, ScriptGeneratorLookup scriptGeneratorLookup);
}
