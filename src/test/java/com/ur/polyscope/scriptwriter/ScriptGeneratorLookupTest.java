/*
 * Checks how script positions are tracked, compared and turned into text offsets. It also checks
 * how ScriptGeneratorLookup maps a position, a name or an id back to a node. TestNode marks its
 * span around everything it writes, so nested nodes give nested spans, and a position lookup
 * returns the innermost one.
 */
package com.ur.polyscope.scriptwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup.Range;
import com.ur.polyscope.scriptwriter.ScriptWriter.ScriptPosition;

import org.junit.Test;

public class ScriptGeneratorLookupTest {
  private static ScriptPosition at(int line, int column) {
    return new ScriptPosition(line, column);
  }

  @Test
  public void tracksComparesAndIndexesScriptPositions() {
    ScriptWriter writer = new ScriptWriter();
    writer.writeScript("a");
    writer.writeScript("bb");
    writer.appendRaw("raw\n");
    writer.writeScript("c");
    String script = writer.generateScript();
    // The writer's tracked position and the one recomputed from the finished text agree, with
    // appendRaw text counted like lines from writeScript.
    assertEquals("(4, 1)", writer.getCurrentPosition().toString());
    assertEquals("(4, 1)", ScriptPosition.getEndPostion(script).toString());
    assertEquals(0, at(1, 5).index(script));
    assertEquals(2, at(2, 1).index(script));
    assertEquals(5, at(3, 1).index(script));
    assertEquals(script.length(), at(9, 1).index(script));

    assertTrue(at(2, 9).less(at(3, 1)));
    assertFalse(at(2, 5).less(at(2, 5)));
    assertTrue(at(2, 5).lessEqual(at(2, 5)));
    assertFalse(at(2, 6).lessEqual(at(2, 5)));
    assertTrue(at(3, 1).larger(at(2, 9)));
    assertFalse(at(2, 5).larger(at(2, 5)));
    assertTrue(at(2, 5).largerEqual(at(2, 5)));
    assertFalse(at(2, 4).largerEqual(at(2, 5)));
    assertTrue(at(2, 5).equal(at(2, 5)));
    assertFalse(at(2, 5).equal(at(5, 2)));
    // add sums lines and columns separately: (3, 1) plus (2, 1) gives (5, 2).
    assertEquals("(5, 2)", at(3, 1).add(at(2, 1)).toString());
  }

  @Test
  public void findsTheGeneratorThatWroteAPosition() {
    ScriptGeneratorLookup lookup = new ScriptGeneratorLookup();
    ScriptWriter writer = new ScriptWriter();
    TestNode outer = new TestNode(1, "Outer", lookup);
    TestNode inner = new TestNode(2, "Inner", lookup);
    outer.children.add(inner);
    writer.writeScript("header");
    writer.writeNode(outer);

    assertSame(inner, lookup.findScriptGenerator(at(3, 7)));
    assertSame(outer, lookup.findScriptGenerator(at(2, 0)));
    assertNull(lookup.findScriptGenerator(at(1, 1)));
    // A span excludes its end position, so (4, 1) belongs to no node.
    assertNull(lookup.findScriptGenerator(at(4, 1)));
    // Both nodes are TestNode instances, and the outer one, marked first, is returned.
    assertSame(outer, lookup.findScriptGenerator("TestNode"));
    assertNull(lookup.findScriptGenerator("Missing"));
    assertSame(inner, lookup.findScriptGenerator(2));
    assertNull(lookup.findScriptGenerator(3));
    assertEquals("[(3, 1), (4, 1)]", lookup.findScriptRange(at(3, 1)).toString());
    assertNull(lookup.findScriptRange(at(9, 1)));
    assertEquals("[(2, 1), (4, 1)]", lookup.findScriptGeneratorRange(outer).toString());

    // clear forgets every span, so later lookups find nothing.
    lookup.clear();
    assertNull(lookup.findScriptGenerator(at(3, 1)));
    assertNull(lookup.findScriptGeneratorRange(outer));
  }

  @Test
  public void rangeIncludesItsStartAndExcludesItsNext() {
    Range range = new Range(at(2, 1), at(4, 1));
    assertTrue(range.contains(at(2, 1)));
    assertTrue(range.contains(at(3, 9)));
    assertFalse(range.contains(at(4, 1)));
    assertFalse(range.contains(at(1, 9)));
    // within lets the starts coincide but needs the end strictly before the other range's end.
    assertFalse(new Range(at(2, 1), at(4, 1)).within(range));
    assertTrue(new Range(at(2, 1), at(3, 1)).within(range));
    assertFalse(new Range(at(1, 1), at(3, 1)).within(range));
  }
}
