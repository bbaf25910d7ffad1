/*
 * Resumes an integer-register set_io call for around advice with the writer, IntegerRegister and
 * int value held in the closure state.
 */
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.urcap.api.domain.io.IntegerRegister;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class URCapScriptWriter$AjcClosure79 extends AroundClosure
{

    public URCapScriptWriter$AjcClosure79(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // Conversions.intValue unboxes slot 2, and the join point in slot 3 is passed on to the
        // body unchanged.
        URCapScriptWriter.set_io_aroundBody78((URCapScriptWriter)state[0], (IntegerRegister)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
