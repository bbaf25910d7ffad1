/* Stand-in for the robot plug-in API, which cannot be had here: only what URCapScriptWriter uses. */
package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.Length;

public interface Position {
  double getX(Length.Unit unit);

  double getY(Length.Unit unit);

  double getZ(Length.Unit unit);
}
