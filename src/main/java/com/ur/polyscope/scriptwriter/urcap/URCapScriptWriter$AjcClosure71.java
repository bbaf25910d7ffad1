/*
 * Lets around advice proceed with an analog set_io call, replaying the writer, AnalogIO and
 * Voltage captured in the closure state.
 */
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.value.simple.Voltage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class URCapScriptWriter$AjcClosure71 extends AroundClosure
{

    public URCapScriptWriter$AjcClosure71(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        // run ignores its own args parameter and reads the array given to the constructor, so the
        // call repeats exactly what was captured.
        Object state[] = super.state;
        URCapScriptWriter.set_io_aroundBody70((URCapScriptWriter)state[0], (AnalogIO)state[1], (Voltage)state[2], (JoinPoint)state[3]);
        return null;
    }
}
