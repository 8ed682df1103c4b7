/*
 * Thrown by StateMachine.transition when no transition was ever added.
 */
package jalnoza.games.engine.ai;

/**
 * State machine transition error. 
 */
public class StateMachineTransitionsNotEnabledException extends Exception
{
	private static final long serialVersionUID = -845865699900831248L;
}
