/*
 * Checks that URCapScriptWriter writes through to the ScriptWriter it wraps, names variables by
 * their script name, reads and sets IO through the IO's own script generator, and writes TCP and
 * payload calls. Every URCap writer here wraps the one writer field, so all output lands in the
 * same text.
 */
package com.ur.polyscope.scriptwriter.urcap;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.scriptwriter.IOScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptNameProvider;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.io.BooleanRegister;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IntegerRegister;
import com.ur.urcap.api.domain.io.ModbusIO;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.api.domain.variable.Variable;

import org.junit.Test;

public class URCapScriptWriterTest {
  /** An IO of every kind, as the program hands one in: it is also its own IOScriptGenerator. */
  static class TestIO implements AnalogIO, DigitalIO, BooleanRegister, FloatRegister, IntegerRegister, ModbusIO,
      IOScriptGenerator {
    /**
     * The value is appended by string concatenation, so a boolean shows as true and a Voltage as
     * its toString.
     */
    @Override
    public String generateSetValueScript(Object o) {
      return "set_out(" + o + ")";
    }

    @Override
    public String generateGetValueScript() {
      return "get_out()";
    }
  }

  static class TestVariable implements Variable, ScriptNameProvider {
    @Override
    public String getScriptName() {
      return "count_1";
    }
  }

  /** A TCP offset of 0.1 m along z and 1.5 rad about z. */
  static class TestOffset implements Pose, Position, Rotation {
    /**
     * Pose, position and rotation are all this one object, and every getter ignores its unit
     * argument.
     */
    public Position getPosition() {
      return this;
    }

    public Rotation getRotation() {
      return this;
    }

    public double getX(Length.Unit unit) {
      return 0;
    }

    public double getY(Length.Unit unit) {
      return 0;
    }

    public double getZ(Length.Unit unit) {
      return 0.1;
    }

    public double getRX(Angle.Unit unit) {
      return 0;
    }

    public double getRY(Angle.Unit unit) {
      return 0;
    }

    public double getRZ(Angle.Unit unit) {
      return 1.5;
    }
  }

  /**
   * Only toString matters, because the IO's generator writes the value through it.
   */
  static final Voltage VOLTS = new Voltage() {
    @Override
    public String toString() {
      return "5V";
    }
  };

  private final ScriptWriter writer = new ScriptWriter();
  private final URCapScriptWriter urcap = new URCapScriptWriter(writer);
  private final TestIO io = new TestIO();

  private static String lines(String... lines) {
    return String.join("\n", lines) + "\n";
  }

  @Test
  public void passesScriptThroughToTheWrappedWriter() {
    // writeChildren runs the runnable passed here, which writes children() at the current indent.
    URCapScriptWriter withChildren = new URCapScriptWriter(writer, () -> writer.writeScript("children()"));
    withChildren.defineFunction("f");
    withChildren.ifCondition("a");
    withChildren.elseIfCondition("b");
    withChildren.elseCondition();
    withChildren.end();
    withChildren.ifNotCondition("c");
    withChildren.returnMethod();
    withChildren.end();
    withChildren.whileTrue();
    withChildren.sync();
    withChildren.end();
    withChildren.whileNot("d");
    withChildren.sleep(1.0);
    withChildren.end();
    withChildren.whileCondition("e");
    withChildren.writeChildren();
    // The writer built without a child runner writes nothing for writeChildren.
    urcap.writeChildren();
    withChildren.end();
    withChildren.end();
    withChildren.defineThread("t");
    withChildren.end();
    // Unlike ScriptWriter.runThread, this writes the call without parentheses.
    withChildren.runThread("h", "t");
    withChildren.assign("x", "1");
    withChildren.globalVariable("g", "2");
    withChildren.appendLine("y ");
    withChildren.appendRaw("raw");
    assertEquals(lines("def f():", "  if (a):", "  elif (b):", "  else:", "  end", "  if not(c):", "    return", "  end",
        "  while (True):", "    sync()", "  end", "  while (not(d)):", "    sleep(1.0)", "  end", "  while (e):",
        "    children()", "  end", "end", "thread t():", "end", "h = run t", "x = 1", "global g=2", "y") + "raw",
        withChildren.generateScript());
    // The URCap writer's toString gives the wrapped writer's script.
    assertEquals(writer.generateScript(), urcap.toString());
  }

  @Test
  public void writesVariablesByTheirScriptName() {
    TestVariable variable = new TestVariable();
    // assign on a variable writes a global declaration under its script name.
    urcap.assign(variable, "5");
    urcap.incrementVariable(variable);
    assertEquals("count_1", urcap.getResolvedVariableName(variable));
    assertEquals(lines("global count_1=5", "count_1 = count_1 + 1"), writer.generateScript());
  }

  @Test
  public void readsAndSetsIOThroughItsScriptGenerator() {
    // Reading IO puts the generator's get script on the right of the assignment.
    urcap.assign("x", io);
    urcap.assign(new TestVariable(), io);
    // The casts pick the overload: TestIO is every IO kind, so a float or boolean value alone
    // would match several set_io methods.
    urcap.set_io((AnalogIO) io, 0.5f);
    // Current and Voltage have only the AnalogIO overload, so no cast is needed.
    urcap.set_io(io, new Current() {
      @Override
      public String toString() {
        return "4mA";
      }
    });
    urcap.set_io(io, VOLTS);
    urcap.set_io((DigitalIO) io, true);
    urcap.set_io((BooleanRegister) io, false);
    urcap.set_io((FloatRegister) io, 1.5f);
    urcap.set_io((IntegerRegister) io, 3);
    urcap.set_io((ModbusIO) io, true);
    urcap.set_io((ModbusIO) io, 7);
    assertEquals(lines("x = get_out()", "count_1 = get_out()", "set_out(0.5)", "set_out(4mA)", "set_out(5V)",
        "set_out(true)", "set_out(false)", "set_out(1.5)", "set_out(3)", "set_out(true)", "set_out(7)"),
        writer.generateScript());
  }

  @Test
  @SuppressWarnings("deprecation")
  public void writesTcpAndPayload() {
    urcap.set_tcp(0, 0, 0.2, 0, 3.14, 0);
    // The TCP's offset pose gives the p[...] values, and a TCP whose offset is null writes no line
    // at all.
    urcap.set_tcp(() -> new TestOffset());
    urcap.set_tcp(() -> null);
    urcap.set_payload(2.0);
    // The centre of gravity goes into a list after the mass.
    urcap.set_payload(2.0, 0, 0, 0.1);
    assertEquals(lines("set_tcp(p[0.0, 0.0, 0.2, 0.0, 3.14, 0.0])", "set_tcp(p[0.0, 0.0, 0.1, 0.0, 0.0, 1.5])",
        "set_payload(2.0)", "set_payload(2.0, [0.0, 0.0, 0.1])"), writer.generateScript());
  }

  @Test
  public void aroundClosuresWriteWhatTheirMethodsWrite() {
    // Each around closure is built from an array holding the URCap writer, the call's arguments
    // and a trailing null. run then writes exactly the line the matching assign or set_io call
    // writes.
    new URCapScriptWriter$AjcClosure9(new Object[] { urcap, new TestVariable(), "5", null }).run(null);
    new URCapScriptWriter$AjcClosure71(new Object[] { urcap, io, VOLTS, null }).run(null);
    new URCapScriptWriter$AjcClosure73(new Object[] { urcap, io, true, null }).run(null);
    new URCapScriptWriter$AjcClosure75(new Object[] { urcap, io, false, null }).run(null);
    new URCapScriptWriter$AjcClosure77(new Object[] { urcap, io, 1.5f, null }).run(null);
    new URCapScriptWriter$AjcClosure79(new Object[] { urcap, io, 3, null }).run(null);
    new URCapScriptWriter$AjcClosure81(new Object[] { urcap, io, true, null }).run(null);
    new URCapScriptWriter$AjcClosure83(new Object[] { urcap, io, 7, null }).run(null);
    assertEquals(lines("global count_1=5", "set_out(5V)", "set_out(true)", "set_out(false)", "set_out(1.5)",
        "set_out(3)", "set_out(true)", "set_out(7)"), writer.generateScript());
  }
}
