/*
 * Lets around advice proceed with a digital set_io call, rebuilding the writer, DigitalIO and
 * boolean level from the stored state.
 */
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.urcap.api.domain.io.DigitalIO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class URCapScriptWriter$AjcClosure73 extends AroundClosure
{

    public URCapScriptWriter$AjcClosure73(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // Slot 2 holds a boxed value, and Conversions.booleanValue unboxes it to the primitive
        // boolean the body takes.
        URCapScriptWriter.set_io_aroundBody72((URCapScriptWriter)state[0], (DigitalIO)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
