/*
 * Resumes a float-register set_io call for around advice, using the writer, FloatRegister and
 * value held in the closure state.
 */
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.urcap.api.domain.io.FloatRegister;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class URCapScriptWriter$AjcClosure77 extends AroundClosure
{

    public URCapScriptWriter$AjcClosure77(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // Conversions.floatValue turns the boxed slot-2 value into a primitive float, and run
        // returns null whatever the body does.
        URCapScriptWriter.set_io_aroundBody76((URCapScriptWriter)state[0], (FloatRegister)state[1], Conversions.floatValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
