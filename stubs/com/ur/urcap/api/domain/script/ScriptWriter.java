/* Stand-in for the robot plug-in API, which cannot be had here: only what URCapScriptWriter uses. */
package com.ur.urcap.api.domain.script;

import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.io.BooleanRegister;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.IntegerRegister;
import com.ur.urcap.api.domain.io.ModbusIO;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.api.domain.variable.Variable;

/**
 * Declares, without bodies, the calls of a script writer: block openers, assignments, I/O setters,
 * payload and tool settings, and one call that returns a String; all behaviour comes from whatever
 * class implements it.
 */
public interface ScriptWriter {
  void writeChildren();

  void returnMethod();

  void assign(String variableName, String expression);

  void assign(Variable variable, String expression);

  void incrementVariable(Variable variable);

  void globalVariable(String variableName, String assignment);

  void end();

  void ifCondition(String expression);

  void ifNotCondition(String expression);

  void elseIfCondition(String expression);

  void elseCondition();

  void whileTrue();

  void whileNot(String expression);

  void whileCondition(String expression);

  void defineFunction(String name);

  void defineThread(String threadName);

  void runThread(String threadHandle, String threadName);

  void appendLine(String text);

  String getResolvedVariableName(Variable variable);

  void appendRaw(String script);

  void sync();

  @Deprecated
  void set_payload(double payloadMass);

  void set_payload(double payloadMass, double centerOfGravityX, double centerOfGravityY, double centerOfGravityZ);

  void set_tcp(double x, double y, double z, double rx, double ry, double rz);

  void set_tcp(TCP tcp);

  void sleep(double seconds);

  String generateScript();

  void assign(String variableName, IO io);

  void assign(Variable variable, IO io);

  void set_io(AnalogIO io, float value);

  void set_io(AnalogIO io, Current value);

  void set_io(AnalogIO io, Voltage value);

  void set_io(DigitalIO io, boolean value);

  void set_io(BooleanRegister io, boolean value);

  void set_io(FloatRegister io, float value);

  void set_io(IntegerRegister io, int value);

  void set_io(ModbusIO io, boolean value);

  void set_io(ModbusIO io, int value);
}
