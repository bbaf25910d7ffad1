/*
 * Builds controller script text one indented line at a time and returns the accumulated text from
 * generateScript. Each public emitter formats one statement and passes it to writeText, which adds
 * two spaces per indentation level and a newline, then advances the tracked line. Block openers
 * (if, while, def, thread, sec) raise the indentation, and end, elif and else lower it, but never
 * below the floor set by setMinimumIndentation, so callers must pair each opener with end. Program
 * nodes get this writer through generateScriptCode in writeNode and writeChildren. ScriptPosition
 * holds 1-based line and column points, compares them and maps them to string offsets.
 */
package com.ur.polyscope.scriptwriter;

import com.ur.lang.Defense;
import com.ur.lang.StringUtils;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.util.CollectionUtils;

import java.util.Map;

import javax.vecmath.Vector3d;

public class ScriptWriter {

	/**
	 * Passed to stopl right after end_force_mode, so ending force mode always also writes a linear
	 * stop with this deceleration.
	 */
	private static final double END_FORCE_MODE_DECELERATION = 5.0;

	/**
	 * The constants build the same popup call and differ only in the two flags after the title:
	 * ERROR writes False, True; WARNING writes True, False; INFO writes False, False. For example,
	 * INFO.generateText("Done", "Info", true) gives popup("Done", "Info", False, False,
	 * blocking=True).
	 */
	public enum PopupLevel {
		ERROR {
			@Override
			public String generateText(String popupMessage, String title, boolean isBlocking) {
				return new StringBuilder("popup(\"").append(
						popupMessage).append("\", \"").append(
						title).append("\", False, True, blocking=").append(
						PopupLevel.getBoolean(isBlocking)).append(")").toString();
			}
		}, WARNING {
			@Override
			public String generateText(String popupMessage, String title, boolean isBlocking) {
				return new StringBuilder("popup(\"").append(
						popupMessage).append("\", \"").append(
						title).append("\", True, False, blocking=").append(
						PopupLevel.getBoolean(isBlocking)).append(")").toString();
			}
		}, INFO {
			@Override
			public String generateText(String popupMessage, String title, boolean isBlocking) {
				return new StringBuilder("popup(\"").append(
						popupMessage).append("\", \"").append(
						title).append("\", False, False, blocking=").append(
						PopupLevel.getBoolean(isBlocking)).append(")").toString();
			}
		};

		/**
		 * Maps a Java boolean to the script literals True and False.
		 */
		private static String getBoolean(boolean isBlocking) {
			return isBlocking ? "True" : "False";
		}

		public abstract String generateText(String popupMessage, String title, boolean isBlocking);
	}

	/**
	 * The single output buffer: writeText and appendRaw append to it, and generateScript, equals,
	 * hashCode and toString read it.
	 */
	private final StringBuilder scriptBuilder = new StringBuilder();
	/**
	 * Floor for decreaseIndentation, so end, elif and else never move the level below it.
	 */
	private int minimumIndentationLevel = 0;
	/**
	 * Number of two-space units put before each line that writeText writes.
	 */
	private int indentationLevel = 0;
	/**
	 * Line number of the next line to be written, starting at 1; writeText resets the column to 1,
	 * and appendRaw does not move this position.
	 */
	private ScriptPosition currentPosition = new ScriptPosition(1, 1);

	public ScriptWriter() {

	}

	/**
	 * Returns a copy, so the result stays fixed while later writes advance the writer's own
	 * position.
	 */
	public ScriptPosition getCurrentPosition() {
		return new ScriptPosition(currentPosition);
	}

	/**
	 * Null text writes nothing. The line check uses the trimmed text, so a trailing newline still
	 * passes; only trailing whitespace is then removed, and any leading whitespace follows the
	 * indentation.
	 */
	public void appendLine(String text) {
		if (text != null) {
			Defense.isCondition(StringUtils.split("\n", text.trim()).length == 1,
					"Should be only a single line, but was:\n\n\t" + text);
			writeText(StringUtils.trimTrailing(text));
		}
	}

	/**
	 * Appends the text exactly as given, with no indentation or newline and without moving
	 * currentPosition, so positions reported later do not count lines added here.
	 */
	public void appendRaw(String script) {
		this.scriptBuilder.append(script);
	}

	/**
	 * Unlike appendLine, there is no single-line check or trimming; multi-line text gets
	 * indentation only before its first line and counts as one line.
	 */
	public void writeScript(String script) {
		writeText(script);
	}

	public void returnMethod() {
		writeText("return");
	}

	public void globalVariable(String name, String value) {
		writeText(new StringBuilder("global ").append(name).append("=").append(value).toString());
	}

	public void localVariable(String name, String value) {
		writeText(new StringBuilder("local ").append(name).append("=").append(value).toString());
	}

	/**
	 * For example, incrementVariable("i") writes "i = i + 1".
	 */
	public void incrementVariable(String variableName) {
		assign(variableName, new StringBuilder().append(variableName).append(" + 1").toString());
	}

	public void assign(String variableName, String expression) {
		writeText(new StringBuilder().append(variableName).append(" = ").append(expression).toString());
	}

	/**
	 * Dedents before writing, so "end" lines up with the line that opened the block.
	 */
	public void end() {
		decreaseIndentation();
		writeText("end");
	}

	public void ifCondition(String expression) {
		writeText(new StringBuilder("if (").append(expression).append("):").toString());
		increaseIndentation();
	}

	public void ifNotCondition(String expression) {
		writeText(new StringBuilder("if not(").append(expression).append("):").toString());
		increaseIndentation();
	}

	/**
	 * Dedents to write the branch at the level of its if, then indents again for the branch body,
	 * so the net level is unchanged.
	 */
	public void elseIfCondition(String expression) {
		decreaseIndentation();
		writeText(new StringBuilder("elif (").append(expression).append("):").toString());
		increaseIndentation();
	}

	public void elseCondition() {
		decreaseIndentation();
		writeText("else:");
		increaseIndentation();
	}

	public void whileTrue() {
		whileCondition("True");
	}

	/**
	 * For example, whileNot("done") writes "while (not(done)):".
	 */
	public void whileNot(String expression) {
		whileCondition(new StringBuilder("not(").append(expression).append(")").toString());
	}

	public void whileCondition(String expression) {
		writeText(new StringBuilder("while (").append(expression).append("):").toString());
		increaseIndentation();
	}

	public void defineThread(String threadName) {
		writeText(new StringBuilder("thread ").append(threadName).append("():").toString());
		increaseIndentation();
	}

	/**
	 * Same as runThread but adds no "()" after the thread name, e.g. "t = run worker".
	 */
	public void runThreadNoParentheses(String variableName, String threadName) {
		writeText(new StringBuilder().append(variableName).append(" = run ").append(threadName).toString());
	}

	public void runThread(String variableName, String threadName) {
		writeText(new StringBuilder().append(variableName).append(" = run ").append(threadName).append("()").toString());
	}

	public void killThread(String threadName) {
		writeText(new StringBuilder("kill ").append(threadName).toString());
	}

	public void defineFunction(String name) {
		writeText(new StringBuilder("def ").append(name).append("():").toString());
		increaseIndentation();
	}

	/**
	 * Parameters are joined with ", ", so defineFunctionWithParameters("f", "a", "b") writes "def
	 * f(a, b):".
	 */
	public void defineFunctionWithParameters(String name, String... params) {
		writeText(new StringBuilder("def ").append(name).append("(").append(StringUtils.joinStringsWith(", ", params)).append("):").toString());
		increaseIndentation();
	}

	public void defineSecondary(String name) {
		writeText(new StringBuilder("sec ").append(name).append("():").toString());
		increaseIndentation();
	}

	/**
	 * Writes nothing unless the node asks for a label. Double quotes in the node's text become
	 * single quotes so the label stays one quoted literal, and properties are added as a second
	 * quoted string only when there are any. For example, id 7, text Move "A" and properties {x,
	 * y} give: $ 7 "Move 'A'" "x, y".
	 */
	public void writeProgramLabel(ControllerInterfaceProgramNode node) {
		if (node.getGenerateProgramLabel()) {
			final String correctedString = node.toString().replace('"', '\'');
			final String[] labelProperties = node.getLabelProperties();
			final String propertiesTextToAppend = labelProperties != null && labelProperties.length > 0 ?
				new StringBuilder(" \"").append(
					StringUtils.joinStringsWith(", ", labelProperties)).append("\"").toString() :
				"";
			writeText(new StringBuilder().append("$ ").append(node.getId()).append(" \"").append(
					correctedString).append("\"").append(propertiesTextToAppend).toString());
		}
	}

	public void comment(String text) {
		writeText(new StringBuilder("# ").append(text).toString());
	}

	/**
	 * The map value is a format template that takes the message, then True or False; if the map
	 * has no entry for the type, get returns null and String.format throws NullPointerException.
	 */
	public void popup(Map<MessageDialogType, String> messagePopupToGenerator, MessageDialogType type, String message, boolean isBlocking) {
		writeText(String.format(messagePopupToGenerator.get(type), message, isBlocking ? "True" : "False"));
	}

	public void popup(String message, String title, PopupLevel level, boolean isBlocking) {
		writeText(level.generateText(message, title, isBlocking));
	}

	public void halt() {
		writeText("halt");
	}

	/**
	 * Each array is joined with ", " inside square brackets, and name and forceType are written as
	 * given, e.g. force_mode(p, [0, 0, 1, 0, 0, 0], [0.0, 0.0, 5.0, 0.0, 0.0, 0.0], 2, [...]).
	 */
	public void forceMode(String name, int[] selectionVector, double[] forceModeWrench, int forceType, double[] limits) {
		writeText(new StringBuilder("force_mode(").append(StringUtils.joinStringsWith(", ", new Object[] { name,
			new StringBuilder("[").append(StringUtils.joinStringsWith(", ", selectionVector)).append("]").toString(),
			new StringBuilder("[").append(StringUtils.joinStringsWith(", ", forceModeWrench)).append("]").toString(),
			forceType,
			new StringBuilder("[").append(StringUtils.joinStringsWith(", ", limits)).append("]").toString() })).append(")").toString());
	}

	public void endForceMode() {
		writeText("end_force_mode()");
		stopl(END_FORCE_MODE_DECELERATION);
	}

	public void insertBreak() {
		writeText("break");
	}

	public void sync() {
		writeText("sync()");
	}

	/**
	 * The double is appended in Java form, so sleep(0.5) writes "sleep(0.5)" and sleep(2) writes
	 * "sleep(2.0)".
	 */
	public void sleep(double seconds) {
		writeText(new StringBuilder("sleep(").append(seconds).append(")").toString());
	}

	public void stopl(double cartesianAcceleration) {
		writeText(new StringBuilder("stopl(").append(cartesianAcceleration).append(")").toString());
	}

	public void stopj(double cartesianAcceleration) {
		writeText(new StringBuilder("stopj(").append(cartesianAcceleration).append(")").toString());
	}

	/**
	 * This overload passes time and aRot as positional arguments; the three-argument one passes
	 * time as t=.
	 */
	public void speedl(String xd, double cartesianAcceleration, String time, String aRot) {
		writeText(new StringBuilder("speedl(").append(xd).append(", ").append(cartesianAcceleration).append(
				", ").append(time).append(", ").append(aRot).append(")").toString());
	}

	public void speedl(String xd, double cartesianAcceleration, String time) {
		writeText(new StringBuilder("speedl(").append(xd).append(", ").append(cartesianAcceleration).append(
				", t=").append(time).append(")").toString());
	}

	public void speedj(String qd, double jointAcceleration, String time) {
		writeText(new StringBuilder("speedj(").append(qd).append(", ").append(jointAcceleration).append(
				", t=").append(time).append(")").toString());
	}

	/**
	 * Converts with String.valueOf, so movel("p", 1.2, 0.25) writes "movel(p, a=1.2, v=0.25)".
	 */
	public void movel(String poseVarName, double acc, double speed) {
		movel(poseVarName, String.valueOf(acc), String.valueOf(speed));
	}

	public void movel(String poseVarName, String acc, String spd) {
		writeText(String.format("movel(%s, a=%s, v=%s)", poseVarName, acc, spd));
	}

	public void movel(String poseVarName, String acc, String spd, String blendRadius) {
		writeText(String.format("movel(%s, a=%s, v=%s, r=%s)", poseVarName, acc, spd, blendRadius));
	}

	public void movep(String poseVarName, double acc, double speed) {
		movep(poseVarName, String.valueOf(acc), String.valueOf(speed));
	}

	public void movep(String poseVarName, String acc, String spd) {
		writeText(String.format("movep(%s, a=%s, v=%s)", poseVarName, acc, spd));
	}

	public void movep(String poseVarName, String acc, String spd, String blendRadius) {
		writeText(String.format("movep(%s, a=%s, v=%s, r=%s)", poseVarName, acc, spd, blendRadius));
	}

	public void movej(JointPositionVector pos) {
		writeText(String.format("movej(%s)", pos.toString()));
	}

	public void movej(JointPositionVector pos, double acceleration, double speed) {
		writeText(String.format("movej(%s, a=%s, v=%s)", pos.toString(), acceleration, speed));
	}
	
	/**
	 * Acceleration and speed are fixed at a=1.4 and v=1.05; only the time t varies.
	 */
	public void movej(JointPositionVector pos, double time) {
		writeText(String.format("movej(%s, a=1.4, v=1.05, t=%s)", pos.toString(), time));
	}

	public void set_pos(JointPositionVector startPos) {
		writeText(new StringBuilder("set_pos(").append(startPos.toString()).append(")").toString());
	}

	public void set_gravity(Vector3d gravity) {
		writeText(new StringBuilder("set_gravity([").append(
				gravity.x).append(", ").append(gravity.y).append(", ").append(gravity.z).append("])").toString());
	}
	
	/**
	 * Passes a null center of gravity, so only "set_payload(mass)" is written.
	 */
	@Deprecated
	public void set_payload(double payloadValue) {
		set_payload(payloadValue, null);
	}
	
	/**
	 * For example, a mass of 1.5 with center (0, 0, 0.1) writes "set_payload(1.5, [0.0, 0.0,
	 * 0.1])".
	 */
	public void set_payload(double toolPayload, Vector3d centerOfGravity) {
		StringBuilder sb = new StringBuilder();
		sb.append("set_payload(");
		
		// Tool payload mass is a floating value
		sb.append(toolPayload);
		
		if (centerOfGravity != null) {
			// The center of gravity is optional, but must appear as a
			// three value vector surrounded by square brackets
			sb.append(", [");
			sb.append(StringUtils.joinStringsWith(", ", new Double[] { centerOfGravity.x,
					centerOfGravity.y, centerOfGravity.z }));
			sb.append("]");
		}
		
		sb.append(")");
		
		writeText(sb.toString());
	}

	public void set_payload_mass(double mass) {
		writeText(new StringBuilder("set_payload_mass(").append(mass).append(")").toString());
	}

	public void set_tcp(Pose6d offset) {
		writeText(new StringBuilder("set_tcp(").append(offset.toString()).append(")").toString());
	}

	/**
	 * Every line-based emitter ends here: indentation, text and newline are appended, then the
	 * line count goes up by one and the column returns to 1.
	 */
	private void writeText(String text) {
		this.scriptBuilder.append(tabLevel());
		this.scriptBuilder.append(text);
		this.scriptBuilder.append("\n");

		++this.currentPosition.line;
		this.currentPosition.column = 1;
	}

	/**
	 * Two spaces per level, so level 2 gives four spaces.
	 */
	private String tabLevel() {
		return StringUtils.repeat("  ", indentationLevel);
	}

	/**
	 * Requests at or below the floor are ignored, so an unmatched end leaves the level at the
	 * floor instead of lowering it.
	 */
	private void decreaseIndentation() {
		if (indentationLevel > minimumIndentationLevel) {
			--indentationLevel;
		}
	}

	private void increaseIndentation() {
		++indentationLevel;
	}

	/**
	 * Raises the current level to the new floor if it is below it, e.g. level 0 with minimum 2
	 * becomes 2; lowering the floor does not lower the current level.
	 */
	public void setMinimumIndentation(int minimumIndentation) {
		minimumIndentationLevel = minimumIndentation;
		indentationLevel = Math.max(indentationLevel, minimumIndentationLevel);
	}

	/**
	 * Sets the level directly and ignores the floor; if it is set below the floor,
	 * decreaseIndentation will not lower it further.
	 */
	public void forceIndentation(int indentation) {
		indentationLevel = indentation;
	}

	public String generateScript() {
		return this.scriptBuilder.toString();
	}

	/**
	 * Consistent with equals: both depend only on the generated text, not on indentation or
	 * position.
	 */
	@Override
	public int hashCode() {
		return this.generateScript().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Requires the exact class ScriptWriter, so an instance of a subclass is never equal to
		// one.
		if (obj != null && ScriptWriter.class.equals(obj.getClass())) {
			final ScriptWriter otherWriter = (ScriptWriter) obj;
			return generateScript().equals(otherWriter.generateScript());
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return generateScript();
	}

	/**
	 * A null argument is a no-op. Each child that CollectionUtils.filter returns as a
	 * ControllerInterfaceProgramNode writes its code into this writer, in iteration order.
	 */
	public void writeChildren(Iterable<?> children) {
		if (children == null) {
			return;
		}
		for (ControllerInterfaceProgramNode child : CollectionUtils.filter(children, ControllerInterfaceProgramNode.class)) {
			child.generateScriptCode(this);
		}
	}

	/**
	 * Writes the value as a whole indented line, like writeScript.
	 */
	public void assignPinToValue(String value) {
		writeText(value);
	}

	public void writeNode(ControllerInterfaceProgramNode node) {
		if (node != null) {
			node.generateScriptCode(this);
		}
	}

	public static class ScriptPosition {
		private int line;
		private int column;

		/**
		 * The column defaults to 1, the start of the line.
		 */
		public ScriptPosition(int line) {
			this.line = line;
			this.column = 1;
		}

		public ScriptPosition(int line, int column) {
			this.line = line;
			this.column = column;
		}

		ScriptPosition(ScriptPosition scriptPosition) {
			this.line = scriptPosition.line;
			this.column = scriptPosition.column;
		}

		/**
		 * The line equals the number of newlines, with the column at 1; for example, "a\nb\n"
		 * gives (2, 1).
		 */
		public static ScriptPosition getEndPostion(String string) {
			final int lines = StringUtils.numberOfOccurances("\n", string);
			return new ScriptPosition(lines);
		}

		public int getLine() {
			return line;
		}

		public int getColumn() {
			return column;
		}

		public boolean equal(ScriptPosition scriptPosition) {
			if (this.line == scriptPosition.line && this.column == scriptPosition.column) {
				return true;
			}
			return false;
		}

		/**
		 * Compares the line first and the column only when the lines match: (2, 5) is less than
		 * (3, 1), but (3, 1) is not less than (3, 1).
		 */
		public boolean less(ScriptPosition scriptPosition) {
			if (this.line >= scriptPosition.line && (this.line != scriptPosition.line || this.column >= scriptPosition.column)) {
				return false;
			}
			return true;
		}

		public boolean lessEqual(ScriptPosition scriptPosition) {
			if (!less(scriptPosition) && !equal(scriptPosition)) {
				return false;
			}
			return true;
		}

		/**
		 * Mirror of less: (3, 1) is larger than (2, 9), and equal positions are not larger.
		 */
		public boolean larger(ScriptPosition scriptPosition) {
			if (this.line <= scriptPosition.line && (this.line != scriptPosition.line || this.column <= scriptPosition.column)) {
				return false;
			}
			return true;
		}

		/**
		 * Adds each component separately, so (2, 3) plus (1, 1) gives (3, 4).
		 */
		public ScriptPosition add(ScriptPosition offset) {
			return new ScriptPosition(this.line + offset.line, this.column + offset.column);
		}

		public boolean largerEqual(ScriptPosition scriptPosition) {
			if (!larger(scriptPosition) && !equal(scriptPosition)) {
				return false;
			}
			return true;
		}

		@Override
		public String toString() {
			return new StringBuilder("(").append(line).append(", ").append(column).append(")").toString();
		}

		public int index(String string) {
			if (this.line == 1) {
				return 0;
			}
			int index = StringUtils.getIndexOfNthOccurance(this.line - 1, "\n", string);
			return index == -1 ? string.length() : index + 1;
		}
	}
}
