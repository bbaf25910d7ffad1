/*
 * Declares one preamble generation method that takes and returns a ScriptWriter.
 */
package com.ur.polyscope.scriptwriter;

public interface HackToGenerateScript {
  ScriptWriter generatePreambleScript(ScriptWriter scriptWriter);
}
