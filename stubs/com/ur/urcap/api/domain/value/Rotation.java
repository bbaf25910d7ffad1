/* Stand-in for the robot plug-in API, which cannot be had here: only what URCapScriptWriter uses. */
package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.Angle;

public interface Rotation {
  double getRX(Angle.Unit unit);

  double getRY(Angle.Unit unit);

  double getRZ(Angle.Unit unit);
}
