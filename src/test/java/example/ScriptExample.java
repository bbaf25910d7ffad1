package example;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.scriptwriter.ControllerInterfaceProgramNode;
import com.ur.polyscope.scriptwriter.IOScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptError;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptNameProvider;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.scriptwriter.urcap.URCapScriptWriter;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.variable.Variable;

/**
 * The library's one short example, run by the README's example command: a caller's program node,
 * output and variable, written through ScriptWriter and URCapScriptWriter, then a line of the
 * script traced back to the node that wrote it.
 */
public class ScriptExample {
  /** A program node of the caller's: it marks the lines it writes in the lookup. */
  static class MoveHomeNode implements ScriptGenerator, ControllerInterfaceProgramNode {
    private final ScriptGeneratorLookup lookup;

    MoveHomeNode(ScriptGeneratorLookup lookup) {
      this.lookup = lookup;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
      // Everything the node writes lies between the begin and end marks, which gives the span
      // printed at the end.
      lookup.markBeginScript(this, writer);
      writer.writeProgramLabel(this);
      writer.defineFunction("move_home");
      writer.movej(new JointPositionVector(0, -1.57, 1.57, -1.57, -1.57, 0), 1.4, 1.05);
      writer.set_tcp(new Pose6d(0, 0, 0.1, 0, 0, 0));
      writer.ifCondition("get_standard_digital_in(0)");
      // INFO writes False, False for the two flags, and this popup does not block. The WARNING
      // popup below writes True, False and blocks.
      writer.popup("Part present", "Move home", ScriptWriter.PopupLevel.INFO, false);
      writer.elseCondition();
      writer.popup("No part", "Move home", ScriptWriter.PopupLevel.WARNING, true);
      writer.end();
      writer.end();
      lookup.markEndScript(this, writer);
      return writer;
    }

    @Override
    public int getId() {
      return 1;
    }

    @Override
    public boolean getGenerateProgramLabel() {
      return true;
    }

    @Override
    public String[] getLabelProperties() {
      return null;
    }

    @Override
    public String toString() {
      return "Move home";
    }

    @Override
    public void scriptBegin(ScriptWriter writer) {
    }

    @Override
    public void scriptEnd(ScriptWriter writer) {
    }

    @Override
    public void setScriptError(ScriptWriter.ScriptPosition position) {
    }

    @Override
    public ScriptError getScriptError() {
      return new ScriptError();
    }

    @Override
    public boolean hasScriptError() {
      return false;
    }

    @Override
    public void clearScriptError() {
    }
  }

  /** Digital output 0, as the caller's IO: it writes its own script. */
  static class Output0 implements DigitalIO, IOScriptGenerator {
    @Override
    public String generateSetValueScript(Object value) {
      // Any value other than Boolean.TRUE, null included, writes False.
      return "set_standard_digital_out(0, " + (Boolean.TRUE.equals(value) ? "True" : "False") + ")";
    }

    @Override
    public String generateGetValueScript() {
      return "get_standard_digital_out(0)";
    }
  }

  /** The caller's variable, known in the script as "parts". */
  static class PartsVariable implements Variable, ScriptNameProvider {
    @Override
    public String getScriptName() {
      return "parts";
    }
  }

  public static void main(String[] args) {
    ScriptWriter writer = new ScriptWriter();
    ScriptGeneratorLookup lookup = new ScriptGeneratorLookup();
    writer.writeNode(new MoveHomeNode(lookup));

    URCapScriptWriter urcap = new URCapScriptWriter(writer);
    // The output's own generator supplies set_standard_digital_out(0, True).
    urcap.set_io(new Output0(), true);
    // Written as global parts=0 under the variable's script name.
    urcap.assign(new PartsVariable(), "0");
    System.out.print(urcap.generateScript());

    // A position made from the line number alone.
    ScriptWriter.ScriptPosition movej = new ScriptWriter.ScriptPosition(3);
    ScriptGenerator generator = lookup.findScriptGenerator(movej);
    // Concatenation prints the node through toString as Move home, followed by its span.
    System.out.println("line 3 was written by \"" + generator + "\", which wrote " + lookup.findScriptGeneratorRange(generator));
  }
}
