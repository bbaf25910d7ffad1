/* Stand-in for the robot plug-in API, which cannot be had here: only what URCapScriptWriter uses. */
package com.ur.urcap.api.domain.io;

public interface AnalogIO extends IO {
}
