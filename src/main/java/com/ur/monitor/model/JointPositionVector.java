package com.ur.monitor.model;

import com.ur.lang.StringUtils;

/**
 * The six joint angles of the arm, in radians.
 */
public class JointPositionVector {
  private final double[] angles;

  public JointPositionVector(double base, double shoulder, double elbow, double wrist1, double wrist2, double wrist3) {
    this.angles = new double[] { base, shoulder, elbow, wrist1, wrist2, wrist3 };
  }

  /**
   * A script list, for example "[0.0, -1.57, 0.0, -1.57, 0.0, 0.0]".
   */
  @Override
  public String toString() {
    return new StringBuilder("[").append(StringUtils.joinStringsWith(", ", angles)).append("]").toString();
  }
}
