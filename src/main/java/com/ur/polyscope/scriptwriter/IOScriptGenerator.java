/*
 * Produces script text for setting a value from an object and for reading it.
 */
package com.ur.polyscope.scriptwriter;

public interface IOScriptGenerator {
	String generateSetValueScript(Object o);
	String generateGetValueScript();
}
