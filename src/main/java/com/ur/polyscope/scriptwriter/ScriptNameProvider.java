package com.ur.polyscope.scriptwriter;

public interface ScriptNameProvider {
  /**
   * This is the only method, so a lambda can implement it.
   */
  String getScriptName();
}
