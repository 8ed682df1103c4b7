package jalnoza.games.engine.ai;

/**
 * State machine transition does not exist.
 */
public class StateMachineInvalidTransitionException extends Exception
{
	private static final long serialVersionUID = -6828496151502552246L;
}
