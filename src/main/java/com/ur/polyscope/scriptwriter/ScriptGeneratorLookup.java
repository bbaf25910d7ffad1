/*
 * Records which generator wrote which span of script, then maps a script position back to its
 * generator. markBeginScript appends an entry whose range starts at the writer's current position;
 * markEndScript finds the latest entry for that same generator object and sets its end, so begin
 * must come before end for each generator. Position queries pick the innermost containing range,
 * while lookups by class simple name, program node id or identity return the first match in
 * insertion order. The list is copy-on-write, so each loop iterates a snapshot while entries are
 * being added.
 */
package com.ur.polyscope.scriptwriter;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScriptGeneratorLookup {
  protected class GeneratorPositionPair {
    protected final ScriptGenerator scriptGenerator;
    protected Range range;

    protected GeneratorPositionPair(ScriptGenerator scriptGenerator, Range range) {
      this.scriptGenerator = scriptGenerator;
      this.range = range;
    }

    protected ScriptGenerator getKey() {
      return this.scriptGenerator;
    }

    protected Range getValue() {
      return this.range;
    }
  }

  /**
   * Start is inclusive and next is the exclusive end, as contains checks start lessEqual p and
   * next larger p.
   */
  public static class Range {
    private final ScriptWriter.ScriptPosition start;
    private ScriptWriter.ScriptPosition next;

    // The end position is filled in later through updateLast
    Range(ScriptWriter.ScriptPosition first) {
      this.start = first;
      this.next = new ScriptWriter.ScriptPosition(0, 0);
    }

    public Range(ScriptWriter.ScriptPosition first, ScriptWriter.ScriptPosition next) {
      this.start = first;
      this.next = next;
    }

    public void updateLast(ScriptWriter.ScriptPosition last) {
      this.next = last;
    }

    public boolean equal(Range range) {
      if (this.start.equal(range.start) && this.next.equal(range.next)) {
        return true;
      } else {
        return false;
      }
    }

    /**
     * Strict nesting: equal ranges give false; otherwise this start must be largerEqual the other
     * start and this next lessEqual the other next.
     */
    public boolean within(Range range) {
      if (!equal(range) &&
          this.start.largerEqual(range.start) &&
          this.next.lessEqual(range.next)) {
        return true;
      } else {
        return false;
      }
    }

    public boolean contains(ScriptWriter.ScriptPosition scriptPosition) {
      // Because next is exclusive, a position equal to next does not fall in this range.
      if (this.start.lessEqual(scriptPosition) && this.next.larger(scriptPosition)) {
        return true;
      } else {
        return false;
      }
    }

    public ScriptWriter.ScriptPosition getStart() {
      return start;
    }

    public ScriptWriter.ScriptPosition getNext() {
      return next;
    }

    @Override
    public String toString() {
      return new StringBuilder("[").append(this.start.toString()).append(", ").append(this.next.toString()).append("]").toString();
    }
  }

  /**
   * Insertion-ordered entries; CopyOnWriteArrayList lets the lookup loops and the backward
   * ListIterator in markEndScript walk a snapshot while markBeginScript appends.
   */
  List<GeneratorPositionPair> generators = new CopyOnWriteArrayList<>();

  public void clear() {
    this.generators.clear();
  }

  private GeneratorPositionPair findScriptGeneratorEntry(ScriptWriter.ScriptPosition originalScriptPosition) {
    // A column of 0 is taken as no column, and the position is rebuilt through the line-only
    // constructor before matching.
    ScriptWriter.ScriptPosition scriptPosition = createLinePositionIfNoColumnValue(originalScriptPosition);
    GeneratorPositionPair best = null;
    // Prefer the innermost (or latest equal) range containing the position
    for (GeneratorPositionPair entry : this.generators) {
      Range range = entry.getValue();
      if (range.contains(scriptPosition)) {
        // A later entry replaces best when its range is strictly nested in best's or equal to it,
        // so among identical ranges the last added wins; a later range that only overlaps keeps
        // the earlier choice.
        if (best == null || range.within(best.getValue()) || range.equal(best.getValue())) {
          best = entry;
        }
      }
    }
    return best;
  }

  private ScriptWriter.ScriptPosition createLinePositionIfNoColumnValue(ScriptWriter.ScriptPosition scriptPosition) {
    return scriptPosition.getColumn() == 0 ? new ScriptWriter.ScriptPosition(scriptPosition.getLine()) : scriptPosition;
  }

  /**
   * Returns null when no recorded range contains the position.
   */
  public ScriptGenerator findScriptGenerator(ScriptWriter.ScriptPosition scriptPosition) {
    GeneratorPositionPair entry = findScriptGeneratorEntry(scriptPosition);
    ScriptGenerator best = null;
    if (entry != null) {
      best = entry.getKey();
    }
    return best;
  }

  /**
   * Same search as findScriptGenerator, returning the range instead; null when nothing contains
   * the position.
   */
  public Range findScriptRange(ScriptWriter.ScriptPosition scriptPosition) {
    GeneratorPositionPair entry = findScriptGeneratorEntry(scriptPosition);
    Range best = null;
    if (entry != null) {
      best = entry.getValue();
    }
    return best;
  }

  /**
   * Matches on the runtime class's simple name, without package; the first inserted match wins,
   * null if none.
   */
  public ScriptGenerator findScriptGenerator(String className) {
    ScriptGenerator match = null;
    for (GeneratorPositionPair entry : this.generators) {
      ScriptGenerator generator = entry.getKey();
      if (generator.getClass().getSimpleName().equals(className)) {
        match = generator;
        break;
      }
    }

    return match;
  }

  /**
   * Skips generators that are not program nodes; returns the first whose id matches, or null.
   */
  public ScriptGenerator findScriptGenerator(int id) {
    ScriptGenerator match = null;
    for (GeneratorPositionPair entry : this.generators) {
      ScriptGenerator generator = entry.getKey();
      if (!(generator instanceof ControllerInterfaceProgramNode)) {
        continue;
      }
      ControllerInterfaceProgramNode programNode = (ControllerInterfaceProgramNode) generator;
      if (programNode.getId() == id) {
        match = generator;
        break;
      }
    }

    return match;
  }

  /**
   * Uses identity (==), not equals; returns the first range recorded, while markEndScript updates
   * the last, so a generator marked twice answers with its earlier range.
   */
  public Range findScriptGeneratorRange(ScriptGenerator scriptGenerator) {
    Range range = null;
    for (GeneratorPositionPair entry : this.generators) {
      if (entry.getKey() == scriptGenerator) {
        range = entry.getValue();
        break;
      }
    }

    return range;
  }

  public void markBeginScript(ScriptGenerator scriptGenerator, ScriptWriter scriptWriter) {
    // The end stays at (0,0) until markEndScript runs for the same generator.
    Range range = new Range(scriptWriter.getCurrentPosition());
    this.generators.add(new GeneratorPositionPair(scriptGenerator, range));
  }

  public void markEndScript(ScriptGenerator scriptGenerator, ScriptWriter scriptWriter) {
    // Searches backwards so a repeated begin for the same generator gets the most recent range
    // closed; with no matching entry nothing changes.
    ListIterator<GeneratorPositionPair> listIterator = this.generators.listIterator(this.generators.size());
    while (listIterator.hasPrevious()) {
      GeneratorPositionPair generatorPositionPair = listIterator.previous();
      if (generatorPositionPair.getKey() == scriptGenerator) {
        generatorPositionPair.getValue().updateLast(scriptWriter.getCurrentPosition());
        break;
      }
    }
  }
}
