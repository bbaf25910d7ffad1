/*
 * Resumes an assign call for around advice, passing the writer, the target Variable and the String
 * value held in the closure state to the body.
 */
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.urcap.api.domain.variable.Variable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class URCapScriptWriter$AjcClosure9 extends AroundClosure
{

    public URCapScriptWriter$AjcClosure9(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // Slot 2 needs no unboxing here, because the String is cast directly.
        URCapScriptWriter.assign_aroundBody8((URCapScriptWriter)state[0], (Variable)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
