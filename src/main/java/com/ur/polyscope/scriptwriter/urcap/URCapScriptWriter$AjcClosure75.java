/*
 * Resumes a boolean-register set_io call for around advice, passing the writer, BooleanRegister
 * and value held in the closure state.
 */
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.urcap.api.domain.io.BooleanRegister;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class URCapScriptWriter$AjcClosure75 extends AroundClosure
{

    public URCapScriptWriter$AjcClosure75(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // Slot order is fixed: 0 is the writer, 1 the register, 2 the boxed boolean and 3 the join
        // point, and each cast fails if its slot holds another type.
        URCapScriptWriter.set_io_aroundBody74((URCapScriptWriter)state[0], (BooleanRegister)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
