package jalnoza.games.engine.ai;

/**
 * State machine transition error.
 */
public class StateMachineAmbiguousTransitionException extends Exception
{
	private static final long serialVersionUID = 8611414720056216366L;
}
