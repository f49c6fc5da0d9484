/*
 * Event carried through EvalEventManager's queue; its loop stops when getAction returns 2.
 */
package com.lanvatia.eval;

public interface EvalEvent {


    int getAction();
}
