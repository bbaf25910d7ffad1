/*
 * Program node contract giving an id, label settings and script generation that returns a
 * ScriptWriter.
 */
package com.ur.polyscope.scriptwriter;

public interface ControllerInterfaceProgramNode {

  int getId();

  boolean getGenerateProgramLabel();

  ScriptWriter generateScriptCode(ScriptWriter scriptWriter);

  String[] getLabelProperties();
}
