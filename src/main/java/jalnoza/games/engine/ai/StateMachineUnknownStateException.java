package jalnoza.games.engine.ai;

/**
 * State machine state error.
 */
public class StateMachineUnknownStateException extends Exception
{
	private static final long serialVersionUID = 4644396261096928953L;
}
