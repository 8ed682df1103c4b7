package jalnoza.games.engine.ai;

/**
 * State machine no state action. 
 */
public class StateMachineNoStateActionException extends Exception
{
	private static final long serialVersionUID = 8844986482282766192L;
}
