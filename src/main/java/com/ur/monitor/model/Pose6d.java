package com.ur.monitor.model;

import com.ur.lang.StringUtils;

/**
 * A Cartesian pose: position in metres, rotation vector in radians.
 */
public class Pose6d {
  private final double[] values;

  public Pose6d(double x, double y, double z, double rx, double ry, double rz) {
    this.values = new double[] { x, y, z, rx, ry, rz };
  }

  /**
   * A script pose, for example "p[0.0, 0.0, 0.1, 0.0, 0.0, 0.0]".
   */
  @Override
  public String toString() {
    return new StringBuilder("p[").append(StringUtils.joinStringsWith(", ", values)).append("]").toString();
  }
}
