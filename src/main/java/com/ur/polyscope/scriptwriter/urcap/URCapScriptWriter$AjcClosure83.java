/*
 * Resumes a Modbus set_io call with an int value for around advice, using the writer, ModbusIO and
 * number stored in the closure state.
 */
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.urcap.api.domain.io.ModbusIO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class URCapScriptWriter$AjcClosure83 extends AroundClosure
{

    public URCapScriptWriter$AjcClosure83(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // The int body is chosen by unboxing slot 2 with Conversions.intValue rather than
        // booleanValue.
        URCapScriptWriter.set_io_aroundBody82((URCapScriptWriter)state[0], (ModbusIO)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
