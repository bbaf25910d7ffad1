/*
 * Dialog kinds, used by ScriptWriterTest as keys of popup format maps.
 */
package com.ur.swing.dialog;

public enum MessageDialogType {
  ERROR, WARNING, INFO
}
