/*
 * Pins the exact text ScriptWriter produces for control flow, variables, motion, setup calls,
 * popups and program nodes, plus its input checks, minimum indentation and equality. Each test
 * compares generateScript with expected lines. lines() joins them with newlines and ends with one,
 * because every written line is terminated.
 */
package com.ur.polyscope.scriptwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.swing.dialog.MessageDialogType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import javax.vecmath.Vector3d;

import org.junit.Test;

public class ScriptWriterTest {
  private final ScriptWriter writer = new ScriptWriter();

  static String lines(String... lines) {
    return String.join("\n", lines) + "\n";
  }

  @Test
  public void writesControlFlowAndStructureIndentedTwoSpacesALevel() {
    writer.defineFunction("main");
    writer.ifCondition("a");
    writer.sleep(0.5);
    writer.elseIfCondition("b");
    writer.insertBreak();
    writer.elseCondition();
    writer.halt();
    writer.end();
    writer.ifNotCondition("c");
    writer.returnMethod();
    writer.end();
    writer.whileTrue();
    writer.sync();
    writer.end();
    writer.whileNot("d");
    writer.comment("wait");
    writer.end();
    writer.whileCondition("e");
    writer.end();
    writer.end();
    writer.defineFunctionWithParameters("f", "x", "y");
    writer.end();
    writer.defineThread("t");
    writer.end();
    // runThread writes "h = run t()", while runThreadNoParentheses leaves out the parentheses.
    writer.runThread("h", "t");
    writer.runThreadNoParentheses("h", "t");
    writer.killThread("h");
    writer.defineSecondary("s");
    writer.end();
    // Each block opener adds one level of two spaces and each end closes one, so halt in the else
    // branch sits at four spaces.
    assertEquals(lines("def main():", "  if (a):", "    sleep(0.5)", "  elif (b):", "    break", "  else:", "    halt",
        "  end", "  if not(c):", "    return", "  end", "  while (True):", "    sync()", "  end", "  while (not(d)):",
        "    # wait", "  end", "  while (e):", "  end", "end", "def f(x, y):", "end", "thread t():", "end", "h = run t()",
        "h = run t", "kill h", "sec s():", "end"), writer.generateScript());
  }

  @Test
  public void writesVariablesAndText() {
    writer.globalVariable("g", "1");
    writer.localVariable("l", "2");
    writer.assign("g", "3");
    writer.incrementVariable("g");
    writer.assignPinToValue("set_standard_digital_out(0, True)");
    writer.writeScript("x");
    // appendLine drops trailing whitespace, so "y \t " becomes "y". appendRaw adds no newline,
    // which is why "raw" follows the last one.
    writer.appendLine("y \t ");
    writer.appendRaw("raw");
    assertEquals(lines("global g=1", "local l=2", "g = 3", "g = g + 1", "set_standard_digital_out(0, True)", "x", "y")
        + "raw", writer.generateScript());
  }

  @Test
  public void writesMotion() {
    JointPositionVector q = new JointPositionVector(0, -1.57, 0, -1.57, 0, 0);
    writer.movej(q);
    writer.movej(q, 1.2, 0.5);
    // A movej given only a time still writes a=1.4, v=1.05 before t=2.0.
    writer.movej(q, 2.0);
    writer.movel("p1", 1.2, 0.25);
    writer.movel("p1", "a", "v", "0.01");
    writer.movep("p2", 1.0, 0.1);
    writer.movep("p2", "a", "v", "0.02");
    // With a fourth argument, speedl writes it positionally; with three, the last one is written
    // as t=.
    writer.speedl("xd", 0.5, "2", "1.0");
    writer.speedl("xd", 0.5, "2");
    writer.speedj("qd", 1.0, "3");
    writer.stopl(2.0);
    writer.stopj(3.0);
    writer.set_pos(q);
    // The arrays become script lists, so {1, 0, 1} gives [1, 0, 1] and {0, 2.5} gives [0.0, 2.5].
    writer.forceMode("tool", new int[] { 1, 0, 1 }, new double[] { 0, 2.5 }, 2, new double[] { 0.1 });
    // endForceMode writes end_force_mode() followed by stopl(5.0), the last expected line.
    writer.endForceMode();
    String list = "[0.0, -1.57, 0.0, -1.57, 0.0, 0.0]";
    assertEquals(lines("movej(" + list + ")", "movej(" + list + ", a=1.2, v=0.5)",
        "movej(" + list + ", a=1.4, v=1.05, t=2.0)", "movel(p1, a=1.2, v=0.25)", "movel(p1, a=a, v=v, r=0.01)",
        "movep(p2, a=1.0, v=0.1)", "movep(p2, a=a, v=v, r=0.02)", "speedl(xd, 0.5, 2, 1.0)", "speedl(xd, 0.5, t=2)",
        "speedj(qd, 1.0, t=3)", "stopl(2.0)", "stopj(3.0)", "set_pos(" + list + ")",
        "force_mode(tool, [1, 0, 1], [0.0, 2.5], 2, [0.1])", "end_force_mode()", "stopl(5.0)"), writer.generateScript());
  }

  @Test
  @SuppressWarnings("deprecation")
  public void writesSetup() {
    writer.set_gravity(new Vector3d(0, 0, 9.82));
    writer.set_payload(1.5);
    writer.set_payload(1.5, new Vector3d(0, 0, 0.05));
    writer.set_payload_mass(2.0);
    writer.set_tcp(new Pose6d(0, 0, 0.1, 0, 0, 3.14));
    assertEquals(lines("set_gravity([0.0, 0.0, 9.82])", "set_payload(1.5)", "set_payload(1.5, [0.0, 0.0, 0.05])",
        "set_payload_mass(2.0)", "set_tcp(p[0.0, 0.0, 0.1, 0.0, 0.0, 3.14])"), writer.generateScript());
  }

  @Test
  public void writesPopups() {
    // The two flags after the title come out as False, True for ERROR, True, False for WARNING and
    // False, False for INFO. The boolean becomes blocking=.
    writer.popup("m", "t", ScriptWriter.PopupLevel.ERROR, true);
    writer.popup("m", "t", ScriptWriter.PopupLevel.WARNING, false);
    writer.popup("m", "t", ScriptWriter.PopupLevel.INFO, true);
    Map<MessageDialogType, String> formats = new EnumMap<>(MessageDialogType.class);
    formats.put(MessageDialogType.WARNING, "popup(\"%s\", \"Warning\", True, False, blocking=%s)");
    // The map supplies one format per type, and the message and blocking flag fill its two %s
    // slots.
    writer.popup(formats, MessageDialogType.WARNING, "hot", false);
    assertEquals(lines("popup(\"m\", \"t\", False, True, blocking=True)", "popup(\"m\", \"t\", True, False, blocking=False)",
        "popup(\"m\", \"t\", False, False, blocking=True)", "popup(\"hot\", \"Warning\", True, False, blocking=False)"),
        writer.generateScript());
  }

  @Test
  public void writesProgramNodes() {
    ScriptGeneratorLookup lookup = new ScriptGeneratorLookup();
    TestNode quoted = new TestNode(7, "Move \"home\"", lookup);
    quoted.label = true;
    quoted.labelProperties = new String[] { "a", "b" };
    TestNode plain = new TestNode(8, "Wait", lookup);
    plain.label = true;
    TestNode unlabelled = new TestNode(9, "Hidden", lookup);
    // A label is "$", the id, then the text in quotes with double quotes turned into single ones,
    // then any properties joined with ", " in quotes. A node whose getGenerateProgramLabel is
    // false gets no label.
    writer.writeProgramLabel(quoted);
    writer.writeProgramLabel(plain);
    writer.writeProgramLabel(unlabelled);
    // A null node or child list writes nothing.
    writer.writeNode(null);
    writer.writeNode(unlabelled);
    writer.writeChildren(null);
    // Entries that are not program nodes are skipped, and the plain node writes its label again
    // before node8().
    writer.writeChildren(Arrays.asList(plain, "not a node", unlabelled));
    assertEquals(lines("$ 7 \"Move 'home'\" \"a, b\"", "$ 8 \"Wait\"", "node9()", "$ 8 \"Wait\"", "node8()", "node9()"),
        writer.generateScript());
  }

  @Test
  public void appendLineRefusesMoreThanOneLine() {
    // Text holding an inner line break is refused. Null writes nothing, and a single trailing
    // newline is accepted with the leading spaces kept.
    assertThrows(IllegalArgumentException.class, () -> writer.appendLine("a\nb"));
    writer.appendLine(null);
    writer.appendLine("  a\n");
    assertEquals("  a\n", writer.generateScript());
  }

  @Test
  public void indentationNeverDropsBelowTheMinimum() {
    writer.defineFunction("f");
    // Set after the def line, a minimum of 2 lifts x from two spaces to four and keeps both end
    // lines there instead of dropping back.
    writer.setMinimumIndentation(2);
    writer.writeScript("x");
    writer.end();
    writer.end();
    assertEquals(lines("def f():", "    x", "    end", "    end"), writer.generateScript());
  }

  @Test
  public void equalityAndHashUseTheGeneratedTextAlone() {
    ScriptWriter other = new ScriptWriter();
    other.setMinimumIndentation(3);
    other.appendRaw("x\n");
    writer.writeScript("x");
    // Equal text is enough despite a different minimum indentation and raw instead of scripted
    // text.
    assertEquals(writer, other);
    assertEquals(writer.hashCode(), other.hashCode());
    other.appendRaw("y");
    assertNotEquals(writer, other);
    ScriptWriter subclass = new ScriptWriter() {
    };
    subclass.writeScript("x");
    // A subclass with the same text is not equal, so the class must match exactly.
    assertNotEquals(writer, subclass);
  }
}
