/*
 * Callback that writes child script; NULL supplies a do-nothing instance.
 */
package com.ur.polyscope.scriptwriter;

public interface ChildrenScriptWriter {
  ChildrenScriptWriter NULL = new ChildrenScriptWriter() {
    @Override
    public void writeChildren() {
    }
  };

  void writeChildren();
}
