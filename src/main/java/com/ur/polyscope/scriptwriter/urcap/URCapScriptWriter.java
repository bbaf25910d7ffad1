/*
 * Adapts the URCap ScriptWriter contract onto an internal polyscope script writer, which
 * accumulates all script text. Most methods forward one-to-one. Variable and IO arguments are cast
 * to internal interfaces: ScriptNameProvider supplies the script name, and IOScriptGenerator
 * supplies get-value and set-value snippets. TCP and payload values are repacked into Pose6d and
 * Vector3d before forwarding. Lines appear in the script in the order the methods are called, and
 * generateScript or toString reads back the text written so far.
 */
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.IOScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptNameProvider;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.io.BooleanRegister;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.IntegerRegister;
import com.ur.urcap.api.domain.io.ModbusIO;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.api.domain.variable.Variable;

import javax.vecmath.Vector3d;

import org.aspectj.lang.JoinPoint;

public class URCapScriptWriter implements ScriptWriter {

	private final com.ur.polyscope.scriptwriter.ScriptWriter writer;

	/**
	 * Only writeChildren uses this object; none of the other methods touch it.
	 */
	private final ChildrenScriptWriter childrenWriter;

	public URCapScriptWriter(com.ur.polyscope.scriptwriter.ScriptWriter writer) {
		// Passing ChildrenScriptWriter.NULL means writeChildren always has an object to call
		// instead of hitting a null field.
		this(writer, ChildrenScriptWriter.NULL);
	}

	public URCapScriptWriter(com.ur.polyscope.scriptwriter.ScriptWriter writer, ChildrenScriptWriter childrenWriter) {
		this.writer = writer;
		this.childrenWriter = childrenWriter;
	}

	@Override public void writeChildren() {
		childrenWriter.writeChildren();
	}

	@Override public void returnMethod() {
		writer.returnMethod();
	}

	@Override public void assign(String variableName, String expression) {
		writer.assign(variableName, expression);
	}

	/**
	 * The cast throws ClassCastException for any Variable that does not implement
	 * ScriptNameProvider; incrementVariable and getResolvedVariableName make the same cast.
	 */
	@Override
	public void assign(@NotNull Variable variable, @NotNull String expression) {
		// Variables are written as global assignments under their resolved script name
		writer.globalVariable(((ScriptNameProvider) variable).getScriptName(), expression);
	}

	@Override
	public void incrementVariable(@NotNull Variable variable) {
		writer.incrementVariable(((ScriptNameProvider) variable).getScriptName());
	}

	@Override public void globalVariable(String variableName, String assignment) {
		writer.globalVariable(variableName, assignment);
	}

	@Override public void end() {
		writer.end();
	}

	@Override public void ifCondition(String expression) {
		writer.ifCondition(expression);
	}

	@Override public void ifNotCondition(String expression) {
		writer.ifNotCondition(expression);
	}

	@Override public void elseIfCondition(String expression) {
		writer.elseIfCondition(expression);
	}

	@Override public void elseCondition() {
		writer.elseCondition();
	}

	@Override public void whileTrue() {
		writer.whileTrue();
	}

	@Override public void whileNot(String expression) {
		writer.whileNot(expression);
	}

	@Override public void whileCondition(String expression) {
		writer.whileCondition(expression);
	}

	@Override public void defineFunction(String name) {
		writer.defineFunction(name);
	}

	@Override public void defineThread(String threadName) {
		writer.defineThread(threadName);
	}

	/**
	 * Maps to runThreadNoParentheses rather than to a method named runThread, with the handle and
	 * thread name kept in the same order.
	 */
	@Override public void runThread(String threadHandle, String threadName) {
		writer.runThreadNoParentheses(threadHandle, threadName);
	}

	@Override public void appendLine(String text) {
		writer.appendLine(text);
	}

	/**
	 * Shares the ScriptNameProvider cast with the Variable-based assign paths, so a variable
	 * written through them and a name read here resolve to the same script identifier.
	 */
	@Override
	public String getResolvedVariableName(@NotNull Variable variable) {
		return ((ScriptNameProvider) variable).getScriptName();
	}

	@Override public void appendRaw(String script) {
		writer.appendRaw(script);
	}

	@Override public void sync() {
		writer.sync();
	}

	@Deprecated @Override public void set_payload(double payloadMass) {
		writer.set_payload(payloadMass);
	}

	/**
	 * The three coordinates are packed into one Vector3d in x, y, z order; for example (2.0, 0, 0,
	 * 0.05) gives mass 2.0 with centre of gravity (0, 0, 0.05).
	 */
	@Override public void set_payload(double payloadMass, double centerOfGravityX, double centerOfGravityY,
			double centerOfGravityZ) {
		writer.set_payload(payloadMass, new Vector3d(centerOfGravityX, centerOfGravityY, centerOfGravityZ));
	}

	/**
	 * The six numbers go into Pose6d unchanged in x, y, z, rx, ry, rz order; unlike set_tcp(TCP),
	 * no conversion to metres and radians happens here.
	 */
	@Override public void set_tcp(double x, double y, double z, double rx, double ry, double rz) {
		writer.set_tcp(new Pose6d(x, y, z, rx, ry, rz));
	}

	@Override public void set_tcp(@NotNull TCP tcp) {
		Pose offset = tcp.getOffset();
		// A TCP without an offset writes nothing, so no set_tcp line appears in the script for it.
		if (offset == null) {
			return;
		}

		// Each component is read in metres and radians before packing; for example a 150 mm Z
		// offset is written as z = 0.15.
		Position pos = offset.getPosition();
		Rotation rot = offset.getRotation();

		writer.set_tcp(new Pose6d(
				pos.getX(Length.Unit.M), pos.getY(Length.Unit.M), pos.getZ(Length.Unit.M),
				rot.getRX(Angle.Unit.RAD), rot.getRY(Angle.Unit.RAD), rot.getRZ(Angle.Unit.RAD)));
	}

	@Override public void sleep(double seconds) {
		writer.sleep(seconds);
	}

	@Override public String generateScript() {
		return writer.generateScript();
	}

	/**
	 * Returns the same text as generateScript, so logging this object or concatenating it into a
	 * string yields the script so far.
	 */
	@Override public String toString() {
		return writer.generateScript();
	}

	@Override
	public void assign(@NotNull String variableName, @NotNull IO io) {
		// The IO's get-value snippet becomes the right-hand side of a plain assignment; an IO that
		// does not implement IOScriptGenerator throws ClassCastException here.
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		String getValueScript = ioScriptGenerator.generateGetValueScript();
		writer.assign(variableName, getValueScript);
	}

	@Override
	public void assign(@NotNull Variable variable, @NotNull IO io) {
		// Resolves the script name first and then reuses the String overload. This path therefore
		// ends in writer.assign, not writer.globalVariable as assign(Variable, String) does.
		String variableName = getResolvedVariableName(variable);
		assign(variableName, io);
	}

	@Override
	public void set_io(@NotNull AnalogIO io, float value) {
		// Every set_io overload follows this pattern: cast to IOScriptGenerator, then pass the
		// generated line through this class's appendLine. The static type of value picks which
		// generateSetValueScript overload runs.
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	@Override
	public void set_io(@NotNull AnalogIO io, @NotNull Current value) {
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	@Override
	public void set_io(@NotNull AnalogIO io, @NotNull Voltage value) {
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	@Override
	public void set_io(@NotNull DigitalIO io, boolean value) {
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	@Override
	public void set_io(@NotNull BooleanRegister io, boolean value) {
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	@Override
	public void set_io(@NotNull FloatRegister io, float value) {
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	@Override
	public void set_io(@NotNull IntegerRegister io, int value) {
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	@Override
	public void set_io(@NotNull ModbusIO io, boolean value) {
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	@Override
	public void set_io(@NotNull ModbusIO io, int value) {
		// Differs from the boolean ModbusIO overload only in which generateSetValueScript overload
		// the int argument selects.
		IOScriptGenerator ioScriptGenerator = (IOScriptGenerator) io;
		appendLine(ioScriptGenerator.generateSetValueScript(value));
	}

	/*
	 * Around bodies, run by the URCapScriptWriter$AjcClosure* classes with the receiver and arguments
	 * that they captured; each writes what its public method writes.
	 */
	static void assign_aroundBody8(URCapScriptWriter ajc$this, Variable variable, String expression, JoinPoint joinPoint) {
		// The JoinPoint argument is never read; only the captured receiver and arguments decide
		// what gets written.
		ajc$this.assign(variable, expression);
	}

	static void set_io_aroundBody70(URCapScriptWriter ajc$this, AnalogIO io, Voltage value, JoinPoint joinPoint) {
		ajc$this.set_io(io, value);
	}

	static void set_io_aroundBody72(URCapScriptWriter ajc$this, DigitalIO io, boolean value, JoinPoint joinPoint) {
		ajc$this.set_io(io, value);
	}

	static void set_io_aroundBody74(URCapScriptWriter ajc$this, BooleanRegister io, boolean value, JoinPoint joinPoint) {
		ajc$this.set_io(io, value);
	}

	static void set_io_aroundBody76(URCapScriptWriter ajc$this, FloatRegister io, float value, JoinPoint joinPoint) {
		ajc$this.set_io(io, value);
	}

	static void set_io_aroundBody78(URCapScriptWriter ajc$this, IntegerRegister io, int value, JoinPoint joinPoint) {
		ajc$this.set_io(io, value);
	}

	static void set_io_aroundBody80(URCapScriptWriter ajc$this, ModbusIO io, boolean value, JoinPoint joinPoint) {
		ajc$this.set_io(io, value);
	}

	static void set_io_aroundBody82(URCapScriptWriter ajc$this, ModbusIO io, int value, JoinPoint joinPoint) {
		ajc$this.set_io(io, value);
	}
}
