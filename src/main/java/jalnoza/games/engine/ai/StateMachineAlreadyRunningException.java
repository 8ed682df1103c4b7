package jalnoza.games.engine.ai;

/**
 * State machine running error.
 */
public class StateMachineAlreadyRunningException extends Exception 
{
	private static final long serialVersionUID = -3021633655352746727L;
}
